// Stand-in for the AHBottomNavigation library's view pager (not served for AndroidX): an androidx
// ViewPager with swiping turned off, so pages change only through setCurrentItem (MainActivity
// drives it from the bottom bar and does not follow swipes back to the bar).
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class AHBottomNavigationViewPager extends ViewPager {

    public AHBottomNavigationViewPager(Context context) {
        super(context);
    }

    public AHBottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Swiping stays off; the library's pager allows setPagingEnabled(true).
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
