/*
 * Connects the password-reset screen's widgets to fields on ForgetPwdActivity and sends clicks on
 * five views to the activity's handler methods. The constructor finds each view by resource id
 * under a root view, casts it, and stores it on the target. It also keeps each clickable view in a
 * member so that unbind can detach its listener. unbind clears both the target fields and the
 * listeners, and calling it twice throws.
 */
package com.talravik.membersystem.view.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;
import com.talravik.membersystem.customview.CountDownTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View tvGetcodeForgetView;
  private View ivImgyanzhengForgetView;
  private View ivCanseeForgetView;
  private View ivBackForgetView;
  private View tvSubForgetView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, this throws, and the quoted string appears
    // only in that error message.
    target.et_phone_forget = Utils.findRequiredViewAsType(source, R.id.et_phone_forget, "field 'et_phone_forget'", EditText.class);
    target.et_yanzheng_forget = Utils.findRequiredViewAsType(source, R.id.et_yanzheng_forget, "field 'et_yanzheng_forget'", EditText.class);
    target.et_pwd_forget = Utils.findRequiredViewAsType(source, R.id.et_pwd_forget, "field 'et_pwd_forget'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // kept in a member for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_getcode_forget, "field 'tv_getcode_forget' and method 'clickSendCode'");
    target.tv_getcode_forget = Utils.castView(view, R.id.tv_getcode_forget, "field 'tv_getcode_forget'", CountDownTextView.class);
    tvGetcodeForgetView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the
    // activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendCode();
      }
    });
    target.allt_editbox_imgyanzheng_forget = Utils.findRequiredViewAsType(source, R.id.allt_editbox_imgyanzheng_forget, "field 'allt_editbox_imgyanzheng_forget'", LinearLayout.class);
    target.et_imgyanzheng_forget = Utils.findRequiredViewAsType(source, R.id.et_imgyanzheng_forget, "field 'et_imgyanzheng_forget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_imgyanzheng_forget, "field 'iv_imgyanzheng_forget' and method 'clickImgyanzheng'");
    target.iv_imgyanzheng_forget = Utils.castView(view, R.id.iv_imgyanzheng_forget, "field 'iv_imgyanzheng_forget'", ImageView.class);
    ivImgyanzhengForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImgyanzheng();
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cansee_forget, "field 'iv_cansee_forget' and method 'clickCanSee'");
    target.iv_cansee_forget = Utils.castView(view, R.id.iv_cansee_forget, "field 'iv_cansee_forget'", ImageView.class);
    ivCanseeForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCanSee();
      }
    });
    // The back and submit views have no field on the target; they are stored here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back_forget, "method 'clickBack'");
    ivBackForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sub_forget, "method 'clickSub'");
    tvSubForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSub();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind reaches this line and fails
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_forget = null;
    target.et_yanzheng_forget = null;
    target.et_pwd_forget = null;
    target.tv_getcode_forget = null;
    target.allt_editbox_imgyanzheng_forget = null;
    target.et_imgyanzheng_forget = null;
    target.iv_imgyanzheng_forget = null;
    target.tv_message = null;
    target.iv_cansee_forget = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    tvGetcodeForgetView.setOnClickListener(null);
    tvGetcodeForgetView = null;
    ivImgyanzhengForgetView.setOnClickListener(null);
    ivImgyanzhengForgetView = null;
    ivCanseeForgetView.setOnClickListener(null);
    ivCanseeForgetView = null;
    ivBackForgetView.setOnClickListener(null);
    ivBackForgetView = null;
    tvSubForgetView.setOnClickListener(null);
    tvSubForgetView = null;
  }
}
