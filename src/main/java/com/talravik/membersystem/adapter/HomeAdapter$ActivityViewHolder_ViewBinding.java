/*
 * Looks up six views of the home screen's activity section by resource ID, each required and cast
 * to its declared class, and writes them into a HomeAdapter.ActivityViewHolder; unbind sets the
 * same six fields back to null. The binding remembers its holder in target, which unbind clears
 * before anything else, so calling unbind a second time throws rather than clearing again.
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

public class HomeAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null once unbind has run, which is how a repeated unbind is detected.
     */
    private HomeAdapter.ActivityViewHolder target;

    @UiThread
    public HomeAdapter$ActivityViewHolder_ViewBinding(HomeAdapter.ActivityViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field text, when the ID is missing from source or names
        // a view of another class, so a layout change surfaces here at holder creation.
        target.iv_hotactivity_second = Utils.findRequiredViewAsType(source, R.id.iv_hotactivity_second, "field 'iv_hotactivity_second'", ImageView.class);
        target.allt_imgbox_second = Utils.findRequiredViewAsType(source, R.id.allt_imgbox_second, "field 'allt_imgbox_second'", LinearLayout.class);
        target.tv_more_activity = Utils.findRequiredViewAsType(source, R.id.tv_more_activity, "field 'tv_more_activity'", TextView.class);
        target.iv_quanlileft = Utils.findRequiredViewAsType(source, R.id.iv_quanlileft, "field 'iv_quanlileft'", ImageView.class);
        target.iv_quanyiright = Utils.findRequiredViewAsType(source, R.id.iv_quanyiright, "field 'iv_quanyiright'", ImageView.class);
        target.tv_more_quanyi = Utils.findRequiredViewAsType(source, R.id.tv_more_quanyi, "field 'tv_more_quanyi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.ActivityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_hotactivity_second = null;
        target.allt_imgbox_second = null;
        target.tv_more_activity = null;
        target.iv_quanlileft = null;
        target.iv_quanyiright = null;
        target.tv_more_quanyi = null;
    }
}
