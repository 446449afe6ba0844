/*
 * Connects RegActivity's annotated fields and click methods to the views in its layout. The
 * constructor looks up each view under the given root, casts it into the matching field and, for
 * clickable views, installs a DebouncingOnClickListener that forwards to the activity method.
 * Views that got listeners are also kept in this object's own fields, so unbind, called once, can
 * detach them and clear the activity's fields.
 */
package com.talravik.membersystem.view.reg;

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

public class RegActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private RegActivity target;

  /**
   * Each View field here holds one view that received a click listener, kept only so unbind can
   * remove it.
   */
  private View view7f0800da;

  private View view7f08015d;

  private View view7f0800de;

  private View view7f0800e8;

  private View view7f0800e0;

  private View view7f08017e;

  private View view7f080174;

  @UiThread
  public RegActivity_ViewBinding(RegActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegActivity_ViewBinding(final RegActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here with the field named, so a layout mismatch fails
    // at bind time instead of as a later null.
    target.et_yanzheng_reg = Utils.findRequiredViewAsType(source, R.id.et_yanzheng_reg, "field 'et_yanzheng_reg'", EditText.class);
    target.et_pwd_reg = Utils.findRequiredViewAsType(source, R.id.et_pwd_reg, "field 'et_pwd_reg'", EditText.class);
    target.et_imgyanzheng_reg = Utils.findRequiredViewAsType(source, R.id.et_imgyanzheng_reg, "field 'et_imgyanzheng_reg'", EditText.class);
    target.allt_editbox_imgyanzheng_reg = Utils.findRequiredViewAsType(source, R.id.allt_editbox_imgyanzheng_reg, "field 'allt_editbox_imgyanzheng_reg'", LinearLayout.class);
    // A view with both a field and a click method is looked up once, cast into the field, then
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_getcode_reg, "field 'tv_getcode_reg' and method 'clickGetCode'");
    target.tv_getcode_reg = Utils.castView(view, R.id.tv_getcode_reg, "field 'tv_getcode_reg'", CountDownTextView.class);
    view7f08015d = view;
    // The debouncing listener filters rapid repeated taps before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cansee_reg, "field 'iv_cansee_reg' and method 'clickCanSee'");
    target.iv_cansee_reg = Utils.castView(view, R.id.iv_cansee_reg, "field 'iv_cansee_reg'", ImageView.class);
    view7f0800de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCanSee();
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_imgyanzheng_reg, "field 'iv_imgyanzheng_reg' and method 'clickImgCode'");
    target.iv_imgyanzheng_reg = Utils.castView(view, R.id.iv_imgyanzheng_reg, "field 'iv_imgyanzheng_reg'", ImageView.class);
    view7f0800e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickImgCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_checkbox_reg, "field 'iv_checkbox_reg' and method 'clickCheckBox'");
    target.iv_checkbox_reg = Utils.castView(view, R.id.iv_checkbox_reg, "field 'iv_checkbox_reg'", ImageView.class);
    view7f0800e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCheckBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi_reg, "field 'tv_xieyi_reg' and method 'clickXieyi'");
    target.tv_xieyi_reg = Utils.castView(view, R.id.tv_xieyi_reg, "field 'tv_xieyi_reg'", TextView.class);
    view7f08017e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickXieyi();
      }
    });
    // The back and register buttons are bound only to methods, so they have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back_reg, "method 'clickBanc'");
    view7f0800da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBanc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reg_reg, "method 'clickReg'");
    view7f080174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickReg is the only handler that receives the clicked view.
        target.clickReg(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches these fields sees null.
    target.et_yanzheng_reg = null;
    target.et_pwd_reg = null;
    target.et_imgyanzheng_reg = null;
    target.allt_editbox_imgyanzheng_reg = null;
    target.tv_getcode_reg = null;
    target.iv_cansee_reg = null;
    target.tv_message = null;
    target.iv_imgyanzheng_reg = null;
    target.iv_checkbox_reg = null;
    target.tv_xieyi_reg = null;

    // Listeners are detached so the views no longer point back at the activity.
    view7f08015d.setOnClickListener(null);
    view7f08015d = null;
    view7f0800de.setOnClickListener(null);
    view7f0800de = null;
    view7f0800e8.setOnClickListener(null);
    view7f0800e8 = null;
    view7f0800e0.setOnClickListener(null);
    view7f0800e0 = null;
    view7f08017e.setOnClickListener(null);
    view7f08017e = null;
    view7f0800da.setOnClickListener(null);
    view7f0800da = null;
    view7f080174.setOnClickListener(null);
    view7f080174 = null;
  }
}
