/*
 * Looks up the six views of one news list row by resource ID and assigns them, each cast to its
 * declared type, to a HomeAdapter.NewsItemViewHolder; unbind later nulls all six. The constructor
 * runs on the UI thread when the holder is built, and unbind may be called once: target is nulled
 * before the fields, so a second call finds it empty and throws.
 */
package com.talravik.membersystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class HomeAdapter$NewsItemViewHolder_ViewBinding implements Unbinder {
    private HomeAdapter.NewsItemViewHolder target;

    @UiThread
    public HomeAdapter$NewsItemViewHolder_ViewBinding(HomeAdapter.NewsItemViewHolder target, View source) {
        this.target = target;

        // All six IDs are required, the subtitle and author views included, so the row layout must
        // contain every one of them with a matching view class, or holder creation throws.
        target.allt_newitembox = Utils.findRequiredViewAsType(source, R.id.allt_newitembox, "field 'allt_newitembox'", LinearLayout.class);
        target.tv_title_news = Utils.findRequiredViewAsType(source, R.id.tv_title_news, "field 'tv_title_news'", TextView.class);
        target.tv_subtitle_news = Utils.findRequiredViewAsType(source, R.id.tv_subtitle_news, "field 'tv_subtitle_news'", TextView.class);
        target.tv_author_news = Utils.findRequiredViewAsType(source, R.id.tv_author_news, "field 'tv_author_news'", TextView.class);
        target.tv_time_news = Utils.findRequiredViewAsType(source, R.id.tv_time_news, "field 'tv_time_news'", TextView.class);
        target.iv_img_news = Utils.findRequiredViewAsType(source, R.id.iv_img_news, "field 'iv_img_news'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.NewsItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allt_newitembox = null;
        target.tv_title_news = null;
        target.tv_subtitle_news = null;
        target.tv_author_news = null;
        target.tv_time_news = null;
        target.iv_img_news = null;
    }
}
