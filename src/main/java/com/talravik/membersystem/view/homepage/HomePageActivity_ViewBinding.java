/*
 * Connects HomePageActivity's layout views to its fields and its click handlers, and disconnects
 * them again in unbind. The constructor finds each required view under the given root and casts it
 * to the field's type. For each clickable view it keeps its own reference and sets a
 * DebouncingOnClickListener that calls the matching target method. unbind may run once only: it
 * nulls the target's fields and removes every listener this class set, so the views no longer
 * reach the activity.
 */
package com.talravik.membersystem.view.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null here means the bindings are already cleared.
   */
  private HomePageActivity target;

  /**
   * This field and the other view fields are kept only so unbind can remove the click listeners
   * after the target's own fields have been nulled.
   */
  private View view2131230788;

  private View view2131230767;

  private View view2131230768;

  private View view2131230765;

  private View view2131230963;

  private View view2131230778;

  private View view2131230779;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Searches from the window's decor view, so call this after the content view is set;
    // findRequiredView throws if any bound id is missing from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.allt_productbox_homepage, "field 'allt_productbox_homepage' and method 'clickProduct'");
    target.allt_productbox_homepage = Utils.castView(view, R.id.allt_productbox_homepage, "field 'allt_productbox_homepage'", LinearLayout.class);
    view2131230788 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap runs clickProduct once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickProduct(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_giftbox_homepage, "field 'allt_giftbox_homepage' and method 'clickGift'");
    target.allt_giftbox_homepage = Utils.castView(view, R.id.allt_giftbox_homepage, "field 'allt_giftbox_homepage'", LinearLayout.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickGift(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_homebox_homepage, "field 'allt_homebox_homepage' and method 'clickHome'");
    target.allt_homebox_homepage = Utils.castView(view, R.id.allt_homebox_homepage, "field 'allt_homebox_homepage'", LinearLayout.class);
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no stored reference,
    // because unbind has no listener to remove from them.
    target.arlt_bottombox_homepage = Utils.findRequiredViewAsType(source, R.id.arlt_bottombox_homepage, "field 'arlt_bottombox_homepage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.allt_find_home_page, "field 'allt_find_home_page' and method 'clickFind'");
    target.allt_find_home_page = Utils.castView(view, R.id.allt_find_home_page, "field 'allt_find_home_page'", LinearLayout.class);
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // clickFind, clickSearch and clickMessaageMore take no argument, while the other handlers
        // receive the clicked view.
        target.clickFind();
      }
    });
    target.arlt_topbar_homepage = Utils.findRequiredViewAsType(source, R.id.arlt_topbar_homepage, "field 'arlt_topbar_homepage'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search_homepage, "field 'iv_search_homepage' and method 'clickSearch'");
    target.iv_search_homepage = Utils.castView(view, R.id.iv_search_homepage, "field 'iv_search_homepage'", ImageView.class);
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    target.tv_title_homepage = Utils.findRequiredViewAsType(source, R.id.tv_title_homepage, "field 'tv_title_homepage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.allt_messagesmore_homepage, "field 'allt_messagesmore_homepage' and method 'clickMessaageMore'");
    target.allt_messagesmore_homepage = Utils.castView(view, R.id.allt_messagesmore_homepage, "field 'allt_messagesmore_homepage'", LinearLayout.class);
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMessaageMore();
      }
    });
    target.iv_messagemore_homepage = Utils.findRequiredViewAsType(source, R.id.iv_messagemore_homepage, "field 'iv_messagemore_homepage'", ImageView.class);
    // This view has a handler but no field on the target, so the stored reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.allt_minebox_homepage, "method 'clickMine'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMine(v);
      }
    });
    // Both lists use the same tab order (home, product, gift, mine), so index i in iconsIv and
    // index i in textsTv belong to the same tab.
    target.iconsIv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_home_homepage, "field 'iconsIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_product_homepage, "field 'iconsIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_gift_homepage, "field 'iconsIv'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_mine_homepage, "field 'iconsIv'", ImageView.class));
    target.textsTv = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_home_homepage, "field 'textsTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_product_homepage, "field 'textsTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'textsTv'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_mine_homepage, "field 'textsTv'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allt_productbox_homepage = null;
    target.allt_giftbox_homepage = null;
    target.allt_homebox_homepage = null;
    target.arlt_bottombox_homepage = null;
    target.allt_find_home_page = null;
    target.arlt_topbar_homepage = null;
    target.iv_search_homepage = null;
    target.tv_title_homepage = null;
    target.allt_messagesmore_homepage = null;
    target.iv_messagemore_homepage = null;
    target.iconsIv = null;
    target.textsTv = null;

    // Listeners are removed through this class's own references because the target's fields were
    // already set to null above.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
