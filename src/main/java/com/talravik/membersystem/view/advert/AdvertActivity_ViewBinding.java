/*
 * Connects AdvertActivity's annotated view fields and its click handler to views found under a
 * source view, and undoes that on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Construction looks up viewpager, tv_timer_advert and
 * arlt_timerbox_advert, failing if a required view is missing or has the wrong type. It also sets
 * a debouncing click listener on the timer box that calls clickJump. unbind clears the fields and
 * the listener, and throws if called a second time.
 */
package com.talravik.membersystem.view.advert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AdvertActivity_ViewBinding implements Unbinder {
  private AdvertActivity target;

  private View viewArltTimerboxAdvert;

  @UiThread
  public AdvertActivity_ViewBinding(AdvertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertActivity_ViewBinding(final AdvertActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_timer_advert = Utils.findRequiredViewAsType(source, R.id.tv_timer_advert, "field 'tv_timer_advert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.arlt_timerbox_advert, "field 'arlt_timerbox_advert' and method 'clickJump'");
    target.arlt_timerbox_advert = Utils.castView(view, R.id.arlt_timerbox_advert, "field 'arlt_timerbox_advert'", AutoRelativeLayout.class);
    // Kept so that unbind can remove the click listener from the same view.
    viewArltTimerboxAdvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the exception above.
    this.target = null;

    target.viewpager = null;
    target.tv_timer_advert = null;
    target.arlt_timerbox_advert = null;

    viewArltTimerboxAdvert.setOnClickListener(null);
    viewArltTimerboxAdvert = null;
  }
}
