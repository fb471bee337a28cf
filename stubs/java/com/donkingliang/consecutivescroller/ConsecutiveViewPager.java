/*
 * Stand-in for ConsecutiveScroller's ViewPager (com.donkingliang.consecutivescroller): a ViewPager that sits in a
 * ConsecutiveScrollerLayout.
 */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class ConsecutiveViewPager extends ViewPager {

    public ConsecutiveViewPager(Context context) {
        super(context);
    }

    public ConsecutiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
