/*
 * Restyles a CellView into a more compact secondary cell. After the base constructor has built the
 * cell, init strips the outer padding and margins and gives the inner container a grey rounded
 * background with its own padding and no minimum height. It then resizes the icon, adjusts the
 * icon and title margins, and turns the chevron white on a red rounded background. init must run
 * after the base constructor, because it uses imageView, title, chevronView and the container view
 * that the cell already holds.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmerex.arc.blood.R;

public class SecondaryCellView extends CellView {

    public SecondaryCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SecondaryCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setPadding(0, 0, 0, 0);

        // During construction the view may not have layout params yet; instanceof is false for
        // null, so the margin reset is skipped in that case.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
        }

        ConstraintLayout container = findViewById(R.id.cell_container);
        container.setBackgroundResource(R.drawable.rounded_corners_grey_background);
        // getDimension returns pixels as a float, and the cast truncates toward zero.
        final int horizontalPadding = (int) getResources().getDimension(R.dimen.spacing_large);
        final int verticalPadding = (int) getResources().getDimension(R.dimen.spacing_bigger_large);
        container.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Both are zeroed because ConstraintLayout keeps its own minimum height apart from View's
        // minimum height; leaving either one would keep a floor on the cell's height.
        container.setMinHeight(0);
        container.setMinimumHeight(0);

        ViewGroup.LayoutParams imageViewLayoutParams = imageView.getLayoutParams();
        if (imageViewLayoutParams != null) {
            final int iconSize = (int) getResources().getDimension(R.dimen.icon_size);
            // Makes the icon a square with icon_size on each side.
            imageViewLayoutParams.height = imageViewLayoutParams.width = iconSize;
        }
        if (imageViewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) imageViewLayoutParams).setMargins(0,0,(int) getResources().getDimension(R.dimen.radius_medium),0);
        }

        final ViewGroup.LayoutParams titleViewLayoutParams = title.getLayoutParams();
        if (titleViewLayoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) titleViewLayoutParams).setMargins(0,0,0,(int) getResources().getDimension(R.dimen.spacing_tiniest));
        }

        chevronView.setBackgroundResource(R.drawable.rounded_corners_red_background);
        chevronView.setImageResource(R.drawable.ic_chevron_white);
    }
}
