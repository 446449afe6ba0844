/*
 * Links ShowPopupWindow's three image fields to views in the inflated share layout. The
 * constructor finds each by id and fails if it is missing or has the wrong type. unbind sets those
 * fields back to null and may run only once per binding, so ShowPopupWindow drops its Unbinder
 * after the first call.
 */
package com.talravik.membersystem.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class ShowPopupWindow_ViewBinding implements Unbinder {
  private ShowPopupWindow target;

  @UiThread
  public ShowPopupWindow_ViewBinding(ShowPopupWindow target, View source) {
    this.target = target;

    target.wechatFriends = Utils.findRequiredViewAsType(source, R.id.wechat_friends, "field 'wechatFriends'", ImageView.class);
    target.friends = Utils.findRequiredViewAsType(source, R.id.friends, "field 'friends'", ImageView.class);
    target.iv_close_share = Utils.findRequiredViewAsType(source, R.id.iv_close_share, "field 'iv_close_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call reaches the
    // IllegalStateException above.
    this.target = null;

    target.wechatFriends = null;
    target.friends = null;
    target.iv_close_share = null;
  }
}
