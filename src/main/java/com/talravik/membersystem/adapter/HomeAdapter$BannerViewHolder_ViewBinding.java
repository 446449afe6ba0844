/*
 * Finds the banner and the four entry boxes of the home header row by resource ID, casting each to
 * its expected type, and stores them in a HomeAdapter.BannerViewHolder; unbind sets the same five
 * fields back to null. The target field doubles as the bound flag: unbind nulls it first, so a
 * second call throws.
 */
package com.talravik.membersystem.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;
import com.youth.banner.Banner;

public class HomeAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    private HomeAdapter.BannerViewHolder target;

    @UiThread
    public HomeAdapter$BannerViewHolder_ViewBinding(HomeAdapter.BannerViewHolder target, View source) {
        this.target = target;

        // The layout entry with this ID must be the banner library's Banner widget, or the lookup
        // throws with a message naming this field.
        target.banner_item_first = Utils.findRequiredViewAsType(source, R.id.banner_item_first, "field 'banner_item_first'", Banner.class);
        target.llt_caifubox = Utils.findRequiredViewAsType(source, R.id.llt_caifubox, "field 'llt_caifubox'", LinearLayout.class);
        target.allt_mallbox = Utils.findRequiredViewAsType(source, R.id.allt_mallbox, "field 'allt_mallbox'", LinearLayout.class);
        target.allt_consultbox = Utils.findRequiredViewAsType(source, R.id.allt_consultbox, "field 'allt_consultbox'", LinearLayout.class);
        target.allt_giftbox = Utils.findRequiredViewAsType(source, R.id.allt_giftbox, "field 'allt_giftbox'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAdapter.BannerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_item_first = null;
        target.llt_caifubox = null;
        target.allt_mallbox = null;
        target.allt_consultbox = null;
        target.allt_giftbox = null;
    }
}
