// Stand-in for the AHBottomNavigation library's bar (com.aurelhubert.ahbottomnavigation, not served
// for AndroidX): one tab per menu item given through AHBottomNavigationAdapter, each an icon over a
// title; a tap selects the tab and reports it through OnTabSelectedListener.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    public interface OnTabSelectedListener {
        /** Returning false leaves the selection as it was. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    /**
     * Inactive tabs always use this fixed grey here. The library lets the app change the inactive
     * colour with setInactiveColor.
     */
    private static final int INACTIVE_COLOR = Color.rgb(0x74, 0x74, 0x74);

    private final LinearLayout bar;
    private final List<TextView> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int accentColor = Color.rgb(0x3F, 0x51, 0xB5);
    private float activeTextSize = 14;
    private float inactiveTextSize = 12;
    private Typeface typeface;
    private int currentItem;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with one per visible menu item. */
    void setItems(Menu menu) {
        bar.removeAllViews();
        tabs.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            final int position = tabs.size();
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(item.getTitle());
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
            tab.setOnClickListener(v -> setCurrentItem(position, true));
            tabs.add(tab);
            bar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentItem = Math.min(currentItem, Math.max(0, tabs.size() - 1));
        updateTabs();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setAccentColor(int color) {
        accentColor = color;
        updateTabs();
    }

    public void setTitleTextSizeInSp(float activeSize, float inactiveSize) {
        activeTextSize = activeSize;
        inactiveTextSize = inactiveSize;
        updateTabs();
    }

    public void setTitleTypeface(Typeface typeface) {
        this.typeface = typeface;
        updateTabs();
    }

    /** With useCallback the listener hears of it first and may refuse it. */
    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= tabs.size()) return;
        if (useCallback && listener != null && !listener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateTabs();
    }

    /**
     * Here a selection change only recolours and resizes the tabs at once. The library animates
     * the change.
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            tab.setSelected(selected);
            tab.setTextColor(color);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? activeTextSize : inactiveTextSize);
            if (typeface != null) tab.setTypeface(typeface);
            Drawable icon = tab.getCompoundDrawables()[1];
            if (icon != null) icon.setTintList(ColorStateList.valueOf(color));
        }
    }
}
