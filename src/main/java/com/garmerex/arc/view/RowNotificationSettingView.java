/*
 * Builds a settings row of icon, description, optional subtext and a switch from XML attributes,
 * and exposes the switch's checked state and the description text to callers. The constructor
 * reads the attributes, inflates the row layout into itself and fills each child. It keeps the
 * switch in a field, which the other methods read.
 */
package com.garmerex.arc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garmerex.arc.blood.R;

public class RowNotificationSettingView extends ConstraintLayout {

    private Switch switchView;

    public RowNotificationSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final Drawable icon;
        final String description;
        final String subtext;
        final boolean checked;

        // Attributes are read by index into the styleable array: 0 is the description, 1 the icon,
        // 2 the subtext and 3 the initial checked state, which defaults to false.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RowNotificationSettingView, 0, 0);

        try {
            icon = a.getDrawable(1);
            description = a.getString(0);
            subtext = a.getString(2);
            checked = a.getBoolean(3, false);
        } finally {
            // Recycling in finally returns the TypedArray even when a read throws, and the array
            // must not be touched after this.
            a.recycle();
        }

        // Inflation must come before the lookups below. A missing icon falls back to the launcher
        // icon, and a null or empty description shows the "- -" placeholder.
        View.inflate(context, R.layout.row_notification_setting_view, this);
        ((ImageView) findViewById(androidx.media.R.id.icon)).setImageDrawable(icon == null ? getContext().getDrawable(R.mipmap.ic_launcher) : icon);
        ((TextView) findViewById(R.id.description)).setText(TextUtils.isEmpty(description) ? "- -" : description);

        final TextView subtextView = findViewById(R.id.subtext);

        // Null or empty subtext collapses its view with GONE so it takes no space; otherwise the
        // view is shown and filled.
        if ( TextUtils.isEmpty(subtext) ) {
            subtextView.setVisibility(GONE);
        } else {
            subtextView.setVisibility(VISIBLE);
            subtextView.setText(subtext);
        }

        switchView = findViewById(R.id.switch_view);
        switchView.setChecked(checked);
        // Gives the switch a new id equal to the root view's id plus the switch's layout id, so a
        // later lookup by R.id.switch_view generally no longer finds it and callers reach it
        // through getSwitchView instead.
        switchView.setId(getRootView().getId() + getSwitchView().getId());
    }

    public void setChecked( boolean checked ) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public Switch getSwitchView() {
        return switchView;
    }

    /**
     * Looks the description view up on each call and applies the constructor's rule, so null or
     * empty text shows "- -".
     */
    public void setDescription( CharSequence description ) {
        final TextView descriptionView = findViewById(R.id.description);
        descriptionView.setText(TextUtils.isEmpty(description) ? "- -" : description);
    }

}
