/*
 * Binds LoginActivity's phone field and message view, and wires the Next and back views to
 * clickNext and clickBack with ButterKnife's debouncing listeners. unbind clears those fields and
 * listeners and may run only once; a second call throws.
 */
package com.talravik.membersystem.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View nextView;
  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the member in that error.
    target.et_phone_login = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'et_phone_login'", EditText.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_login,"method 'clickNext'");
    this.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.clickNext();
      }
    });

    view = Utils.findRequiredView(source, R.id.iv_back_login,"method 'clickBack'");
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared just below, so a second unbind fails here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_login = null;
    target.tv_message = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    nextView.setOnClickListener(null);
    this.nextView = null;
    backView.setOnClickListener(null);
    this.backView = null;
  }
}
