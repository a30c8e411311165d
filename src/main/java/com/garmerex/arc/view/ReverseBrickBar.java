/*
 * Draws a thin vertical column of stacked rectangles counting toward a reward tier's donation
 * count, with required values rising from the bottom brick to the top. The host sets the brick
 * count, then progress with the tier. Measuring fixes the size, and each draw paints bricks gold,
 * faded gold or grey. Setters only store values, which show on the next draw.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.garmerex.arc.blood.R;
import com.garmerex.arc.model.models.rewards.RewardTier;

public class ReverseBrickBar extends View
{
	private float viewHeight;
	private float viewWidth;
	
	private int numberOfBricks;
	private int progress;
	private int primaryColor;
	private int secondaryColor;
	private RewardTier rewardTier;
	
	public ReverseBrickBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		init(context, attrs);
	}
	
	public ReverseBrickBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs)
	{
		primaryColor = ContextCompat.getColor(context, R.color.gold);
		secondaryColor = ContextCompat.getColor(context, R.color.medium_light_grey);
		
		this.numberOfBricks = 0;
		this.progress = 0;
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
		
		int desiredHeight = getMeasuredHeight();
		
		// Height is twice the parent-driven measured height, and width comes from spacing_tiny
		// rather than from the spec.
		viewHeight = (desiredHeight * 2);
		viewWidth = Math.round(getResources().getDimension(R.dimen.spacing_tiny));
		
		setMeasuredDimension((int)viewWidth, (int)viewHeight);
	}
	
	public void setNumberOfBricks(int numberOfBricks)
	{
		this.numberOfBricks = numberOfBricks;
	}
	
	public void setProgress(int progress, RewardTier rewardTier)
	{
		this.progress = progress;
		this.rewardTier = rewardTier;
	}
	
	/**
	 * Splits the height evenly over the bricks; zero bricks gives 0 instead of dividing by zero.
	 */
	private float getBrickHeight()
	{
		float brickHeight = 0.0f;
		
		if(numberOfBricks > 0)
		{
			brickHeight = viewHeight / numberOfBricks;
		}
		
		return brickHeight;
	}
	
	/**
	 * Brick i still spans (i-1)*h to i*h but needs donationCount - i. With donationCount 10 and 4
	 * bricks, the top needs 9 and the bottom 6, so progress 7 fills the lower two. The loop runs
	 * bottom up, so a separator at a brick's lower edge is drawn over the already painted brick
	 * below. rewardTier must be set through setProgress before any draw with bricks.
	 */
	private void populateProgressBricks(Canvas canvas)
	{
		float marginBrickStart = 0.0f;
		float brickHeight = getBrickHeight();
		
		for(int i = numberOfBricks; i >= 1; i--)
		{
			float brickStart = marginBrickStart + (brickHeight * (i - 1));
			float brickEnd = brickStart + brickHeight;
			
			RectF rectF = new RectF(0, brickStart, viewWidth, brickEnd);
			canvas.drawRect(rectF, getPrimaryPaint(progress, rewardTier.getDonationCount() - i));
			
			if(progress < rewardTier.getDonationCount() - i)
			{
				canvas.drawLine(0, brickEnd, viewWidth, brickEnd, getLine());
			}
		}
	}
	
	private Paint getPrimaryPaint(int progress, int requiredProgress)
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);
		
		// Every brick needs less than donationCount, so once progress reaches donationCount the
		// whole column is reached and drawn faded (alpha 108 of 255).
		if(progress >= requiredProgress)
		{
			if(progress >= rewardTier.donationCount)
			{
				primaryPaint.setColor(ColorUtils.setAlphaComponent(primaryColor, 108));
			}
			else
			{
				primaryPaint.setColor(primaryColor);
			}
		}
		else
		{
			primaryPaint.setColor(secondaryColor);
		}
		
		return primaryPaint;
	}
	
	/**
	 * Stroke paint, gold for reached values and white otherwise, 2 px wide.
	 */
	private Paint getBorderPaint(int progress, int requiredProgress)
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.STROKE);
		
		if(progress >= requiredProgress)
		{
			primaryPaint.setColor(primaryColor);
		}
		else
		{
			primaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		}
		
		primaryPaint.setStrokeWidth(2);
		
		return primaryPaint;
	}
	
	/**
	 * White separator paint with a 2 px stroke, drawn under unreached bricks.
	 */
	private Paint getLine()
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);
		primaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		primaryPaint.setStrokeWidth(2);
		
		return primaryPaint;
	}
}
