/*
 * Binds HomeFragment's recycler and swipe-refresh views by id in the constructor and sets them to
 * null in unbind. findRequiredViewAsType throws if a view is missing or has another type, and
 * names the field in its message. unbind may run only once; a second call throws because target
 * has already been cleared.
 */
package com.talravik.membersystem.view.homepage.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.talravik.membersystem.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.recycler_home = Utils.findRequiredViewAsType(source, R.id.recycler_home, "field 'recycler_home'", RecyclerView.class);
    target.swiprefresh_home = Utils.findRequiredViewAsType(source, R.id.swiprefresh_home, "field 'swiprefresh_home'", SuperSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_home = null;
    target.swiprefresh_home = null;
  }
}
