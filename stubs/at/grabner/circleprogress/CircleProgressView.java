// Stand-in for the CircleProgressView library's view (at.grabner.circleprogress, not served): keeps
// its value and draws a plain ring filled clockwise from the top in proportion to value/maximum.
// The maximum comes from the layout's app:cpv_maxValue (default 100).
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float maxValue;
    private float value;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float max = 100f;
        // Only cpv_maxValue is read here. Every other cpv_ attribute the library reads, such as
        // its bar and rim colours and widths, is ignored.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("cpv_maxValue".equals(attrs.getAttributeName(i))) {
                max = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        maxValue = max;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setValue(float value) {
        this.value = Math.max(0f, Math.min(maxValue, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float stroke = size / 10f;
        float radius = (size - stroke) / 2;
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xC0, 0x10, 0x20));
        canvas.drawArc(oval, -90, 360 * value / maxValue, false, paint);
    }
}
