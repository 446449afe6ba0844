/*
 * Binds FindFragment's webview_find to the WebView with id webview_find under the given root, and
 * sets it back to null in unbind. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.talravik.membersystem.view.homepage.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.webview_find = Utils.findRequiredViewAsType(source, R.id.webview_find, "field 'webview_find'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_find = null;
  }
}
