/*
 * Draws a horizontal progress track: a dot or star icon at each progress point with its number
 * printed below, and small bricks between points that turn coloured once progress reaches their
 * value. init reads settings from styled attributes and onMeasure fixes the sizes, and onDraw
 * works only from those cached values. With equalSpacing the points sit evenly across the width
 * and each gap is shared by the values between two points. Otherwise every value from 0 to
 * maxProgress gets a fixed slot pointSpacing wide.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garmerex.arc.blood.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class BrickProgressBar extends View
{
	private int primaryColor;
	private int secondaryColor;
	private int maxProgress;
	private int progress;

	private int textColor;

	private float brickYPosition;
	private float brickHeight;
	private float margin = 0.0f;

	private Bitmap starIcon;
	private Bitmap starIconIncomplete;

	private Bitmap dotIcon;
	private Bitmap dotIconIncomplete;

	private boolean equalSpacing;
	private ArrayList<Integer> progressPoints;
	private float textYPosition;
	private float pointSpacing;

	public BrickProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init(context, attrs);
	}

	public BrickProgressBar(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs)
	{
		// Attributes are read by index into the BrickProgressBar styleable, and the array is
		// recycled at the end of init.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BrickProgressBar, 0, 0);

		primaryColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.gold));
		// The fill colour and the unreached colour are read from separate attribute indices.
		secondaryColor = typedArray.getColor(5, ContextCompat.getColor(context, R.color.medium_light_grey));
		textColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.black));

		progress = typedArray.getInt(3, 0);
		equalSpacing = typedArray.getBoolean(1, false);

		maxProgress = typedArray.getInt(2, 24);

		// Default points
		int resourceId = typedArray.getResourceId(4, 0);
		if (resourceId != 0)
		{
			int[] intArray = getResources().getIntArray(resourceId);

			progressPoints = convertIntArrayToArrayList(intArray);
		}
		else
		{
			progressPoints = new ArrayList<>(Arrays.asList(1, 24));
		}

		// Raising maxProgress to the largest point keeps the last point inside the fixed-slot
		// layout, so attribute 20 with points [1, 24] gives 24.
		maxProgress = Math.max(maxProgress, Collections.max(progressPoints));

		starIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.small_star);
		starIconIncomplete = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.small_star_incomplete);

		dotIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dot);
		dotIconIncomplete = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.dot_incomplete);

		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if(equalSpacing)
		{
			populateProgressBricks(canvas);
			populateEqualSpacingProgressPoints(canvas);
		}
		else
		{
			populateEqualProgressBricks(canvas);
			populateProgressPoints(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The brick band is a third of the star height and starts one band below the top, so a 30
		// px star gives a band from y 10 to 20, across the icon's middle.
		brickHeight = (int) Math.round(starIcon.getHeight() / 3.0f);
		brickYPosition = brickHeight;
		margin = getResources().getDimension(R.dimen.spacing_medium);

		if(equalSpacing)
		{
			// Equal mode leaves three margins free and divides the rest by the number of gaps. For
			// example, width 1000, margin 20 and four points give 940 / 3, about 313 px per gap.
			pointSpacing = ((float)getMeasuredWidth() - (margin * 3.0f)) / ((float)progressPoints.size() - 1);
		}
		else
		{
			pointSpacing = ((float)getMeasuredWidth() - (margin * 2.0f)) / (float) maxProgress;
		}

		// The view height is twice the star height plus spacing_tiny, and text baselines sit on
		// that bottom edge.
		textYPosition = (starIcon.getHeight() * 2) + getResources().getDimension(R.dimen.spacing_tiny);

		setMeasuredDimension(getMeasuredWidth(), Math.round(textYPosition));
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	/**
	 * Only the list is replaced: maxProgress keeps its init value, and pointSpacing changes only
	 * on the next measure.
	 */
	public void setProgressPoints(ArrayList<Integer> progressPoints)
	{
		this.progressPoints = progressPoints;
	}

	private ArrayList<Integer> convertIntArrayToArrayList(int[] points)
	{
		ArrayList<Integer> pointList = new ArrayList<>(points.length);
		for (int point : points)
		{
			pointList.add(point);
		}

		return pointList;
	}

	/**
	 * In equal mode the first point above currentPoint sets the width: that gap minus one star
	 * width, shared by the values strictly between the two points. For example, points [1, 5, 12],
	 * pointSpacing 300 and a 30 px star give value 7 a width of (300 - 30) / 6 = 45. If no point
	 * is larger, the full pointSpacing is used.
	 */
	private float getBrickWidth(int currentPoint)
	{
		float brickWidth;

		if(equalSpacing)
		{
			brickWidth = pointSpacing;

			for(int i = 1; i < progressPoints.size(); i++)
			{
				if(progressPoints.get(i) > currentPoint)
				{
					float totalBetweenPoints = progressPoints.get(i) - (progressPoints.get(i-1) + 1);

					brickWidth = (pointSpacing - starIcon.getWidth()) / totalBetweenPoints;
					break;
				}
			}
		}
		else
		{
			brickWidth = pointSpacing;
		}

		return brickWidth;
	}

	private void populateEqualSpacingProgressPoints(Canvas canvas)
	{
		Paint paint = getCharsPaint();

		for(int i = 0; i < progressPoints.size(); i++)
		{
			if(i == 0 || i == progressPoints.size() - 1)
			{
				canvas.drawBitmap(getDotIcon(progress, progressPoints.get(i)), margin + (pointSpacing * i), 0, null);
			}
			else
			{
				canvas.drawBitmap(getStarIcon(progress, progressPoints.get(i)), margin + (pointSpacing * i), 0, null);
			}

			// Values of 10 or more shift 2 px left of the icon's left edge, and smaller ones shift
			// 5 px right.
			if (progressPoints.get(i) >= 10)
			{
				canvas.drawText(String.valueOf(progressPoints.get(i)), margin + (pointSpacing * i) - 2, textYPosition, paint);
			}
			else
			{
				canvas.drawText(String.valueOf(progressPoints.get(i)), margin + 5 + (pointSpacing * i), textYPosition, paint);
			}
		}
	}

	/**
	 * Walks values from the first point up to the last, starting at the left margin, and a point
	 * value only advances x by one star width. With points [1, 5], pointSpacing 300 and a 30 px
	 * star, value 1 adds 30 and values 2 to 4 add 90 each. Value 5 therefore begins at margin +
	 * 300, where its icon is drawn.
	 */
	private void populateProgressBricks(Canvas canvas)
	{
		float marginBrickStart = margin;
		float lastPoint = progressPoints.get(progressPoints.size() - 1);
		float firstPoint = progressPoints.get(0);

		for(int i = (int)firstPoint; i < lastPoint; i++)
		{
			if(progressPoints.contains(i))
			{
				marginBrickStart += starIcon.getWidth();
				continue;
			}

			float currentBrickWidth = getBrickWidth(i);
			float brickEnd = marginBrickStart + currentBrickWidth;

			RectF rectF = new RectF(marginBrickStart, brickYPosition, brickEnd, brickHeight + brickYPosition);
			canvas.drawRect(rectF, getPrimaryPaint(progress, i));

			drawLines(canvas, marginBrickStart, i);
			marginBrickStart = brickEnd;
		}
	}

	/**
	 * A white vertical line on the left edge marks each unreached brick off from the one before
	 * it.
	 */
	private void drawLines(Canvas canvas, float marginBrickStart, int i)
	{
		if(progress < i)
		{
			canvas.drawLine(marginBrickStart, brickYPosition, marginBrickStart, brickYPosition + brickHeight, getLine());
		}
	}

	/**
	 * Each non-point value i gets a brick pointSpacing wide starting at pointSpacing * i with no
	 * margin offset. It is filled, then outlined gold when reached or white when not.
	 */
	private void populateEqualProgressBricks(Canvas canvas)
	{
		for(int i = 1; i <= maxProgress; i++)
		{
			if(progressPoints.contains(i))
			{
				continue;
			}

			float currentBrickWidth = getBrickWidth(i);

			RectF rectF = new RectF(pointSpacing * i, brickYPosition, (pointSpacing * i) + currentBrickWidth, brickHeight + brickYPosition);

			canvas.drawRect(rectF, getPrimaryPaint(progress, i));
			canvas.drawRect(rectF, getBorderPaint(progress, i));
		}
	}

	private void populateProgressPoints(Canvas canvas)
	{
		Paint paint = getCharsPaint();

		for(int i = 0; i <= maxProgress; i++)
		{
			if(progressPoints.contains(i))
			{
				// The first and last list entries get a dot and points between them a star;
				// indexOf matches the first entry equal to i.
				if(progressPoints.indexOf(i) == 0 || progressPoints.indexOf(i) == progressPoints.size()-1)
				{
					canvas.drawBitmap(getDotIcon(progress, i), (pointSpacing * i), 0, null);
				}
				else
				{
					canvas.drawBitmap(getStarIcon(progress, i), (pointSpacing * i), 0, null);
				}

				if(i >= 10)
				{
					canvas.drawText(String.valueOf(i), (pointSpacing*i) - 2, textYPosition, paint);
				}
				else
				{
					canvas.drawText(String.valueOf(i), (pointSpacing*i) + 5, textYPosition, paint);
				}
			}
		}
	}

	private Paint getCharsPaint()
	{
		Paint paint = new Paint();
		paint.setColor(textColor);
		paint.setAntiAlias(true);
		// Text size equals the dot bitmap height in pixels.
		paint.setTextSize(dotIcon.getHeight());
		paint.setFakeBoldText(true);
		paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));

		return paint;
	}

	/**
	 * Reached means progress is at least the required value, so progress 6 colours values up to 6
	 * in the primary colour and leaves 7 onward in the secondary one.
	 */
	private Paint getPrimaryPaint(int progress, int requiredProgress)
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);

		if(progress >= requiredProgress)
		{
			primaryPaint.setColor(primaryColor);
		}
		else
		{
			primaryPaint.setColor(secondaryColor);
		}

		return primaryPaint;
	}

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

	private Paint getLine()
	{
		Paint primaryPaint = new Paint();
		primaryPaint.setStyle(Paint.Style.FILL);
		primaryPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
		primaryPaint.setStrokeWidth(2);

		return primaryPaint;
	}

	/**
	 * Both icon pickers return the filled bitmap once progress reaches the value and the
	 * incomplete bitmap otherwise.
	 */
	private Bitmap getStarIcon(int progress, int requiredProgress)
	{
		if(progress >= requiredProgress)
		{
			return starIcon;
		}
		return starIconIncomplete;
	}

	private Bitmap getDotIcon(int progress, int requiredProgress)
	{
		if(progress >= requiredProgress)
		{
			return dotIcon;
		}
		return dotIconIncomplete;
	}
}
