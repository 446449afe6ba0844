/*
 * Connects InputPwdActivity to its layout. It looks up each required view, stores it in the
 * activity's fields and attaches click listeners that call clickYanZheng, clickCanSee, clickBack,
 * clickLogin and clickForget. Each clickable view is also kept in a View field of this class so
 * unbind() can remove its listener. unbind() may run once; a second call throws.
 */
package com.talravik.membersystem.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InputPwdActivity_ViewBinding implements Unbinder {
  private InputPwdActivity target;

  private View view2131230964;

  private View view2131230941;

  private View view2131230935;

  private View view2131231076;

  private View view2131231067;

  @UiThread
  public InputPwdActivity_ViewBinding(InputPwdActivity target) {
    // Without an explicit root, the window's decor view is searched; it holds the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputPwdActivity_ViewBinding(final InputPwdActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before being copied into its own field.
    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // of another type.
    target.allt_editbox_inputpwd = Utils.findRequiredViewAsType(source, R.id.allt_editbox_inputpwd, "field 'allt_editbox_inputpwd'", AutoLinearLayout.class);
    target.allt_editbox_yanzheng_inputpwd = Utils.findRequiredViewAsType(source, R.id.allt_editbox_yanzheng_inputpwd, "field 'allt_editbox_yanzheng_inputpwd'", AutoLinearLayout.class);
    // This image is both a bound field and a click target, so it is found once with
    // findRequiredView and then cast separately.
    view = Utils.findRequiredView(source, R.id.iv_yanzheng_inputpwd, "field 'iv_yanzheng_inputpwd' and method 'clickYanZheng'");
    target.iv_yanzheng_inputpwd = Utils.castView(view, R.id.iv_yanzheng_inputpwd, "field 'iv_yanzheng_inputpwd'", ImageView.class);
    view2131230964 = view;
    // DebouncingOnClickListener filters out quick repeated taps, so the handler runs once for
    // them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickYanZheng();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cansee_inputpwd, "field 'iv_cansee_inputpwd' and method 'clickCanSee'");
    target.iv_cansee_inputpwd = Utils.castView(view, R.id.iv_cansee_inputpwd, "field 'iv_cansee_inputpwd'", ImageView.class);
    view2131230941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCanSee();
      }
    });
    target.et_pwd_inputpwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_inputpwd, "field 'et_pwd_inputpwd'", EditText.class);
    target.et_yanzheng_inputpwd = Utils.findRequiredViewAsType(source, R.id.et_yanzheng_inputpwd, "field 'et_yanzheng_inputpwd'", EditText.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The back, login and forgot-password views are click targets only; no field on the activity
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_back_inputpwd, "method 'clickBack'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_inputpwd, "method 'clickLogin'");
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_inputpwd, "method 'clickForget'");
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPwdActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here instead of nulling
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allt_editbox_inputpwd = null;
    target.allt_editbox_yanzheng_inputpwd = null;
    target.iv_yanzheng_inputpwd = null;
    target.iv_cansee_inputpwd = null;
    target.et_pwd_inputpwd = null;
    target.et_yanzheng_inputpwd = null;
    target.tv_message = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230941.setOnClickListener(null);
    view2131230941 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
  }
}
