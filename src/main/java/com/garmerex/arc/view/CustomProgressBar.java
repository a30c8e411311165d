/*
 * Draws a vertical column of evenly spaced, filled grey bricks with a corner-rounding path effect
 * down the height of the view. onMeasure fixes the width to the brick_width dimension and keeps
 * the height the parent measured. onDraw then stacks bricks from a top inset until the next brick
 * would pass that height. The measured size is cached in fields that the drawing step reads, so
 * drawing depends on measuring having run first.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;

public class CustomProgressBar extends View
{
    private float viewHeight;
    private float viewWidth;
    private int primaryColor;

    public CustomProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        primaryColor = ContextCompat.getColor(context, R.color.medium_light_grey);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        populateProgressBricks(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        // The width comes only from the dimension resource, so any width the layout requests
        // through widthMeasureSpec is ignored.
        viewWidth = Math.round(getResources().getDimension(R.dimen.brick_width));
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    private void populateProgressBricks(Canvas canvas)
    {
        float brickHeight = getResources().getDimension(R.dimen.brick_height);
        float brickSpacingHeight = getResources().getDimension(R.dimen.brick_spacing_height);
        float cornerRadius = getResources().getDimension(R.dimen.radius_small);
        float initialSpacing = getResources().getDimension(R.dimen.brick_initial_spacing);
        float drawHeightFrom = initialSpacing;

        CornerPathEffect effect = new CornerPathEffect(cornerRadius);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(primaryColor);
        paint.setPathEffect(effect);

        // A brick is drawn only if it fits completely. With inset 4, brick 10, gap 2 and height
        // 30, bricks cover 4–14 and 16–26, and 28–38 is skipped. If the height is below inset plus
        // one brick, nothing is drawn.
        while ((drawHeightFrom + brickHeight) <= viewHeight)
        {
            RectF rectangle = new RectF(0, drawHeightFrom, viewWidth, drawHeightFrom + brickHeight);
            canvas.drawRect(rectangle, paint);
            drawHeightFrom += brickHeight + brickSpacingHeight;
        }
    }
}
