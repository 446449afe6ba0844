/*
 * Binds the image, title and more-link of the leading news row into a
 * HomeAdapter.NewsFirstViewHolder by resource ID, each looked up as a required view of the stated
 * type, and unbind clears those three fields again. Clearing target before the fields makes a
 * repeated unbind throw instead of running twice.
 */
package com.talravik.membersystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class HomeAdapter$NewsFirstViewHolder_ViewBinding implements Unbinder {
    private HomeAdapter.NewsFirstViewHolder target;

    @UiThread
    public HomeAdapter$NewsFirstViewHolder_ViewBinding(HomeAdapter.NewsFirstViewHolder target, View source) {
        this.target = target;

        // A missing ID or a view of another class makes this throw at row creation, quoting the
        // field text.
        target.iv_news_home = Utils.findRequiredViewAsType(source, R.id.iv_news_home, "field 'iv_news_home'", ImageView.class);
        target.tv_news_title_home = Utils.findRequiredViewAsType(source, R.id.tv_news_title_home, "field 'tv_news_title_home'", TextView.class);
        target.tv_news_more_home = Utils.findRequiredViewAsType(source, R.id.tv_news_more_home, "field 'tv_news_more_home'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.NewsFirstViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_news_home = null;
        target.tv_news_title_home = null;
        target.tv_news_more_home = null;
    }
}
