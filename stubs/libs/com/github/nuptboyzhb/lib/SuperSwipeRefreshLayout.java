// Stand-in for SuperSwipeRefreshLayout (com.github.nuptboyzhb.lib): the header view above the list child, pulled down
// by a drag from the list's top; released past the header's height it refreshes.
package com.github.nuptboyzhb.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Only the pull-down half of the library layout is imitated: there is no footer view or
 * push-to-load-more listener, and the header jumps to its place on each layout pass instead of
 * being animated back as in the library.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private final int touchSlop;
    private View headerView;
    private OnPullRefreshListener listener;
    private boolean refreshing;
    private boolean pullEnable;
    private float downY;
    private int offset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View child) {
        if (headerView != null) removeView(headerView);
        headerView = child;
        addView(child);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        offset = refreshing && headerView != null ? headerView.getMeasuredHeight() : 0;
        requestLayout();
    }

    // 列表子 View：头部以外的那个
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) return getChildAt(i);
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        View target = target();
        if (target != null) target.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        if (headerView != null) headerView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target != null) target.layout(0, offset, getWidth(), offset + getHeight());
        if (headerView != null) headerView.layout(0, offset - headerView.getMeasuredHeight(), getWidth(), offset);
    }

    /**
     * 列表已在顶部时，向下拖动超过 touchSlop 就拦截下来做下拉
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (!isEnabled() || refreshing || target == null || target.canScrollVertically(-1)) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 阻尼：手指移动的一半
                pull((int) Math.max(0, (ev.getY() - downY) / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullEnable) {
                    pullEnable = false;
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    pull(0);
                }
                break;
        }
        return true;
    }

    private void pull(int distance) {
        offset = distance;
        boolean enable = headerView != null && distance > 0 && distance >= headerView.getMeasuredHeight();
        if (listener != null) listener.onPullDistance(distance);
        if (enable != pullEnable) {
            pullEnable = enable;
            if (listener != null) listener.onPullEnable(enable);
        }
        requestLayout();
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
