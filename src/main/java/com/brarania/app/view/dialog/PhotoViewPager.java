/*
 * Provides a ViewPager whose touch interception swallows IllegalArgumentException and
 * ArrayIndexOutOfBoundsException thrown by the base implementation, instead of letting them
 * propagate.
 */
package com.brarania.app.view.dialog;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *    desc   : 忽略触摸拦截异常的 ViewPager
 */
public final class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * {@link ViewPager#onInterceptTouchEvent(MotionEvent)}
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException ignored) {
            // Returning false means the failed event is not intercepted, so it goes on to the
            // child views.
            return false;
        }
    }
}
