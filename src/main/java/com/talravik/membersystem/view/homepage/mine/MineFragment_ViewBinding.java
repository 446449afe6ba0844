/*
 * Binds the views of a MineFragment layout to that fragment's fields, routes clicks on some of
 * them to its handler methods, and undoes both on unbind. The constructor looks up each view by id
 * under the source view. Where the fragment has a field for it, the view is cast into that field.
 * Each clickable view is also kept in a private field here and gets a debouncing listener that
 * calls one target method. unbind is meant to run once after construction: it clears the
 * fragment's fields, detaches every listener and drops the kept views, and a second call throws.
 */
package com.talravik.membersystem.view.homepage.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talravik.membersystem.R;

/**
 * Field names here are in camelCase, while the fragment's own fields keep their layout-style
 * names.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null marks the bindings as cleared and is what the guard in unbind checks.
   */
  private MineFragment target;

  /**
   * Each private View field keeps one clicked view so unbind can remove its listener. Several
   * clickable views, such as the logout one, have no field on the target, so these are the only
   * references unbind can reach.
   */
  private View cardboxView;

  private View nologinAboutAppView;

  private View nologinAboutClubView;

  private View yaoqingboxView;

  private View quanyiMoreView;

  private View phoneBoxView;

  private View logoutView;

  private View zichanBoxView;

  private View jifenBoxView;

  private View consultBoxView;

  private View intentionBoxView;

  private View discoveryBoxView;

  private View problomLoginBoxView;

  private View quanyiImgView;

  private View yuyueBoxView;

  private View dingdanBoxView;

  private View accountBoxView;

  private View loginAboutAppView;

  private View loginAboutClubView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable lookup. Each view is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.tv_property_mine = Utils.findRequiredViewAsType(source, R.id.tv_property_mine, "field 'tv_property_mine'", TextView.class);
    target.tv_potints_mine = Utils.findRequiredViewAsType(source, R.id.tv_potints_mine, "field 'tv_potints_mine'", TextView.class);
    // Finding and casting are split into two steps because the same view instance feeds both the
    // target field and the listener.
    view = Utils.findRequiredView(source, R.id.allt_cardbox_mine, "field 'allt_cardbox_mine' and method 'clickCardBox'");
    target.allt_cardbox_mine = Utils.castView(view, R.id.allt_cardbox_mine, "field 'allt_cardbox_mine'", LinearLayout.class);
    cardboxView = view;
    // The anonymous listener captures the final target parameter, so the view holds a path back to
    // the fragment until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCardBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_nologin_aboutapp_mine, "field 'allt_nologin_aboutapp_mine' and method 'clickAboutApp'");
    target.allt_nologin_aboutapp_mine = Utils.castView(view, R.id.allt_nologin_aboutapp_mine, "field 'allt_nologin_aboutapp_mine'", LinearLayout.class);
    nologinAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAboutApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_nologin_aboutclub_mine, "field 'allt_nologin_aboutclub_mine' and method 'clickAboutClub'");
    target.allt_nologin_aboutclub_mine = Utils.castView(view, R.id.allt_nologin_aboutclub_mine, "field 'allt_nologin_aboutclub_mine'", LinearLayout.class);
    nologinAboutClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike most handlers here, clickAboutClub receives the clicked view as an argument.
        target.clickAboutClub(clicked);
      }
    });
    // Views with no handler are found and cast in one call and are not kept here, since unbind has
    // no listener to remove from them.
    target.allt_moneybox_mine = Utils.findRequiredViewAsType(source, R.id.allt_moneybox_mine, "field 'allt_moneybox_mine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.allt_yaoqingbox_mine, "field 'allt_yaoqingbox_mine' and method 'clickYaoqing'");
    target.allt_yaoqingbox_mine = Utils.castView(view, R.id.allt_yaoqingbox_mine, "field 'allt_yaoqingbox_mine'", LinearLayout.class);
    yaoqingboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickYaoqing();
      }
    });
    target.allt_iconbox_mine = Utils.findRequiredViewAsType(source, R.id.allt_iconbox_mine, "field 'allt_iconbox_mine'", LinearLayout.class);
    target.arlt_quanyibox_mine = Utils.findRequiredViewAsType(source, R.id.arlt_quanyibox_mine, "field 'arlt_quanyibox_mine'", RelativeLayout.class);
    target.allt_problombox_mine = Utils.findRequiredViewAsType(source, R.id.allt_problombox_mine, "field 'allt_problombox_mine'", LinearLayout.class);
    target.allt_logout_box_mine = Utils.findRequiredViewAsType(source, R.id.allt_logout_box_mine, "field 'allt_logout_box_mine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_quanyimore_mine, "field 'iv_quanyimore_mine' and method 'clickQuanyiMore'");
    // Although it is bound to the quanyi-more id, this view is cast to TextView. A layout that
    // declares a non-TextView at that id fails the bind here.
    target.iv_quanyimore_mine = Utils.castView(view, R.id.iv_quanyimore_mine, "field 'iv_quanyimore_mine'", TextView.class);
    quanyiMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuanyiMore();
      }
    });
    target.allt_problombox_incard_mine = Utils.findRequiredViewAsType(source, R.id.allt_problombox_incard_mine, "field 'allt_problombox_incard_mine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.arlt_phonebox_mine, "field 'arlt_phonebox_mine' and method 'clickPhoneBox'");
    target.arlt_phonebox_mine = Utils.castView(view, R.id.arlt_phonebox_mine, "field 'arlt_phonebox_mine'", RelativeLayout.class);
    phoneBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickPhoneBox();
      }
    });
    // From here on, the views are bound only for clicks: the description names a method and no
    // target field is set. Only the private reference lets unbind detach them.
    view = Utils.findRequiredView(source, R.id.tv_logout_mine, "method 'clickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_zichanbox_mine, "method 'clickZichanBox'");
    zichanBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickZichanBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_jifenbox_mine, "method 'clickJiFenBox'");
    jifenBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickJiFenBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_consultbox_mine, "method 'clickConsultBox'");
    consultBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickConsultBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_myintentionbox_mine, "method 'clickIntentionBox'");
    intentionBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickIntentionBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_discoverybox_mine, "method 'clickDiscoveryBox'");
    discoveryBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDiscoveryBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_problom_login_mine, "method 'clickProblomBox'");
    problomLoginBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickProblomBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quanyi_img, "method 'clickQuanyiImg'");
    quanyiImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickQuanyiImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_yuyuebox_mine, "method 'clickYuYueBox'");
    yuyueBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickYuYueBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_dingdanbox_mine, "method 'clickDingdanBox'");
    dingdanBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDingdanBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_accountbox_mine, "method 'clickAccountBox'");
    accountBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAccountBox();
      }
    });
    // As with clickAboutClub, both login-state "about" handlers get the clicked view passed
    // through.
    view = Utils.findRequiredView(source, R.id.allt_login_aboutapp_mine, "method 'clickAboutAppLogin'");
    loginAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The same view that received the click is the one forwarded here.
        target.clickAboutAppLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.allt_login_aboutclub_mine, "method 'clickAboutClubLogin'");
    loginAboutClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAboutClubLogin(clicked);
      }
    });
  }

  /**
   * Callers must invoke it once, while the fragment's views still exist. Subclasses overriding it
   * are expected to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local variable so the field can be cleared first while the fragment's fields
    // are still nulled through the local.
    MineFragment target = this.target;
    // A second unbind, or one after a failed clear, stops here instead of dereferencing fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeated call made part-way through still
    // hits the guard above.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from keeping the old view tree
    // reachable after unbind.
    target.tv_property_mine = null;
    target.tv_potints_mine = null;
    target.allt_cardbox_mine = null;
    target.allt_nologin_aboutapp_mine = null;
    target.allt_nologin_aboutclub_mine = null;
    target.allt_moneybox_mine = null;
    target.allt_yaoqingbox_mine = null;
    target.allt_iconbox_mine = null;
    target.arlt_quanyibox_mine = null;
    target.allt_problombox_mine = null;
    target.allt_logout_box_mine = null;
    target.iv_quanyimore_mine = null;
    target.allt_problombox_incard_mine = null;
    target.arlt_phonebox_mine = null;

    // Each listener is removed before its reference is dropped. Removing it breaks the
    // view-to-fragment path that the captured target creates, and nulling the field releases the
    // view from this object.
    cardboxView.setOnClickListener(null);
    cardboxView = null;
    nologinAboutAppView.setOnClickListener(null);
    nologinAboutAppView = null;
    nologinAboutClubView.setOnClickListener(null);
    nologinAboutClubView = null;
    yaoqingboxView.setOnClickListener(null);
    yaoqingboxView = null;
    quanyiMoreView.setOnClickListener(null);
    quanyiMoreView = null;
    phoneBoxView.setOnClickListener(null);
    phoneBoxView = null;
    // The logout and later views are cleared the same way, even though the target never had fields
    // for them.
    logoutView.setOnClickListener(null);
    logoutView = null;
    zichanBoxView.setOnClickListener(null);
    zichanBoxView = null;
    jifenBoxView.setOnClickListener(null);
    jifenBoxView = null;
    consultBoxView.setOnClickListener(null);
    consultBoxView = null;
    intentionBoxView.setOnClickListener(null);
    intentionBoxView = null;
    discoveryBoxView.setOnClickListener(null);
    discoveryBoxView = null;
    problomLoginBoxView.setOnClickListener(null);
    problomLoginBoxView = null;
    quanyiImgView.setOnClickListener(null);
    quanyiImgView = null;
    yuyueBoxView.setOnClickListener(null);
    yuyueBoxView = null;
    dingdanBoxView.setOnClickListener(null);
    dingdanBoxView = null;
    accountBoxView.setOnClickListener(null);
    accountBoxView = null;
    loginAboutAppView.setOnClickListener(null);
    loginAboutAppView = null;
    loginAboutClubView.setOnClickListener(null);
    loginAboutClubView = null;
  }
}
