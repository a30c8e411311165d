/*
 * Draws a thin vertical column of stacked rectangles whose fill shows how far progress has gone
 * past a reward tier's donation count. The host sets the brick count, then progress, tier and
 * state. Measuring fixes the column size, and each draw splits that height evenly and paints every
 * brick gold, faded gold or grey. The setters only store values, so a change shows on the next
 * draw.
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
import com.garmerex.arc.model.models.rewards.RewardState;
import com.garmerex.arc.model.models.rewards.RewardTier;

public class BrickBar extends View
{
	private float viewHeight;
	private float viewWidth;

	private int numberOfBricks;
	private int progress;
	private int primaryColor;
	private int secondaryColor;
	private RewardTier rewardTier;
	private RewardState rewardState;

	public BrickBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context);
	}

	public BrickBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init(context);
	}

	private void init(Context context)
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

		// Height is twice what the parent-driven measure gave, and width comes from the
		// spacing_tiny dimension rather than from the spec.
		viewHeight = (desiredHeight * 2);
		viewWidth = Math.round(getResources().getDimension(R.dimen.spacing_tiny));

		setMeasuredDimension((int)viewWidth, (int)viewHeight);
	}

	public void setNumberOfBricks(int numberOfBricks)
	{
		this.numberOfBricks = numberOfBricks;
	}

	public void setProgress(int progress, RewardTier rewardTier, RewardState rewardState)
	{
		this.progress = progress;
		this.rewardTier = rewardTier;
		this.rewardState = rewardState;
	}

	/**
	 * Divides the measured height evenly, so 200 px over 4 bricks gives 50 px each; zero bricks
	 * yields 0 instead of dividing by zero.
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
	 * Bricks run top to bottom, brick i spans (i-1)*h to i*h and needs progress of donationCount +
	 * i, so donationCount 5 with progress 6 fills only the top brick. rewardTier must be set
	 * through setProgress before any draw with bricks.
	 */
	private void populateProgressBricks(Canvas canvas)
	{
		float marginBrickStart = 0.0f;
		float brickHeight = getBrickHeight();

		for(int i = 1; i <= numberOfBricks; i++)
		{
			float brickStart = marginBrickStart + (brickHeight * (i - 1));
			float brickEnd = brickStart + brickHeight;

			RectF rectF = new RectF(0, brickStart, viewWidth, brickEnd);
			canvas.drawRect(rectF, getPrimaryPaint(progress, i + rewardTier.getDonationCount()));

			// Each unreached brick gets a white 4 px separator along its bottom edge.
			if (progress < i + rewardTier.getDonationCount())
			{
				canvas.drawLine(0, brickEnd, viewWidth, brickEnd, getLine());
			}
		}
	}

	private Paint getPrimaryPaint(int progress, int requiredProgress)
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);

		// A reached brick here needs progress of at least donationCount + 1, so the first test
		// always holds and only the state decides: faded gold (alpha 108 of 255) unless the tier
		// is CURRENT.
		if (progress >= requiredProgress)
		{
			if (progress > rewardTier.donationCount && !(rewardState == RewardState.CURRENT))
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

	private Paint getLine()
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);
		primaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		primaryPaint.setStrokeWidth(4);

		return primaryPaint;
	}
}
