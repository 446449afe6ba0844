/*
 * Binds QRActivity's background layout and QR image view, and wires the back and share views to
 * clickBack and clickShare with debouncing listeners. unbind clears those fields and listeners and
 * may run only once; a second call throws.
 */
package com.talravik.membersystem.view.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  private View backView;
  private View shareView;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // The decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(final QRActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted member, if the id is absent or the view has another
    // type.
    target.allt_bg_qr = Utils.findRequiredViewAsType(source, R.id.allt_bg_qr, "field 'allt_bg_qr'", LinearLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_qr,"method 'clickBack'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.clickBack();
      }
    });

    view = Utils.findRequiredView(source, R.id.allt_sharebox_qr,"method 'clickShare'");
    this.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast at the check above.
    this.target = null;

    target.allt_bg_qr = null;
    target.iv_qrcode = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    backView.setOnClickListener(null);
    this.backView = null;
    shareView.setOnClickListener(null);
    this.shareView = null;
  }
}
