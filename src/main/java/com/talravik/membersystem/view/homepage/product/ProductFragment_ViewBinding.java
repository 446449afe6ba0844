/*
 * Connects ProductFragment to its inflated layout. The constructor looks up the required WebView
 * and stores it in webview_product, and unbind() drops that reference. A second unbind() throws,
 * since the first call clears target.
 */
package com.talravik.membersystem.view.homepage.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class ProductFragment_ViewBinding implements Unbinder {
  private ProductFragment target;

  @UiThread
  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    target.webview_product = Utils.findRequiredViewAsType(source, R.id.webview_product, "field 'webview_product'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview_product = null;
  }
}
