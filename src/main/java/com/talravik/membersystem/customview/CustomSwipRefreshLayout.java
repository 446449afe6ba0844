/*
 * A pull-to-refresh layout that gives clearly horizontal drags to its children. On a move, if the
 * finger has gone farther sideways than the touch slop and farther sideways than vertically, the
 * gesture is marked horizontal. For the rest of that gesture the layout stops intercepting
 * touches. Down, up and cancel clear the mark, and all other cases fall through to the parent's
 * interception logic.
 */
package com.talravik.membersystem.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;

public class CustomSwipRefreshLayout extends SuperSwipeRefreshLayout{
    private float startX,startY;
    private int mTouchSlop;
    private boolean mIsVpDragger;
    public CustomSwipRefreshLayout(Context context) {
        super(context);
        // System distance a finger must move before it counts as a drag, scaled for screen
        // density.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * return false:让子View处理事件，子View处理不了再由本布局自己处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY= event.getY();
                startX = event.getX();
                // Each gesture starts unmarked; the start point is recorded for the distance
                // checks.
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it stays with the child until up or cancel.
                if (mIsVpDragger) {
                    return false;
                }

                float endY = event.getY();
                float distanceX = Math.abs(event.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // Example: with a slop of 8 and a move of 20 sideways and 5 down, the gesture is
                // marked horizontal and the child keeps it.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
