package com.talravik.membersystem.view.homepage;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.ClickTopToolEvent;
import com.talravik.membersystem.bean.eventbus.GoToLoginEvent;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.bean.eventbus.MessageNumEvent;
import com.talravik.membersystem.bean.eventbus.ShowAndHiddenBottomEvent;
import com.talravik.membersystem.bean.eventbus.ShowHomeEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.dao.homepage.HomepageDaoImpl;
import com.talravik.membersystem.presenter.homepage.HomepagePresenter;
import com.talravik.membersystem.presenter.homepage.HomepagePresenterImpl;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.homepage.find.FindFragment;
import com.talravik.membersystem.view.homepage.gift.GiftFragment;
import com.talravik.membersystem.view.homepage.home.HomeFragment;
import com.talravik.membersystem.view.homepage.mine.MineFragment;
import com.talravik.membersystem.view.homepage.product.ProductFragment;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页Activity
 */

public class HomePageActivity extends BaseActivity implements HomePageView, EasyPermissions.PermissionCallbacks {

    private HomepagePresenter homepagePresenter;
    //主页面
    @BindView(R.id.allt_homebox_homepage)
    LinearLayout allt_homebox_homepage;
    //发现页面
    @BindView(R.id.allt_find_home_page)
    LinearLayout allt_find_home_page;
    //发现fragment
    private FindFragment findFragment;
    /**
     * The order here fixes the index used by changeIconAndText calls and iconsRes: 0 home, 1
     * product, 2 gift, 3 mine.
     */
    @BindViews({R.id.iv_home_homepage, R.id.iv_product_homepage, R.id.iv_gift_homepage, R.id.iv_mine_homepage})
    List<ImageView> iconsIv;
    @BindViews({R.id.tv_home_homepage, R.id.tv_product_homepage, R.id.tv_gift, R.id.tv_mine_homepage})
    List<TextView> textsTv;
    private List<Integer> iconsRes;
    //首页fragment
    private HomeFragment homeFragment;
    //产品fragment
    private ProductFragment productFragment;
    //赠送fragment
    private GiftFragment giftFragment;
    //我的fragment
    private MineFragment mineFragment;
    private List<Fragment> fragments;
    //底部覆盖的布局
    @BindView(R.id.arlt_bottombox_homepage)
    RelativeLayout arlt_bottombox_homepage;
    //顶部的布局
    @BindView(R.id.arlt_topbar_homepage)
    RelativeLayout arlt_topbar_homepage;
    //产品布局
    @BindView(R.id.allt_productbox_homepage)
    LinearLayout allt_productbox_homepage;
    //赠送布局
    @BindView(R.id.allt_giftbox_homepage)
    LinearLayout allt_giftbox_homepage;
    //整个标题
    @BindView(R.id.tv_title_homepage)
    TextView tv_title_homepage;
    //寻找的图标
    @BindView(R.id.iv_search_homepage)
    ImageView iv_search_homepage;
    //消息更多的按钮
    @BindView(R.id.allt_messagesmore_homepage)
    LinearLayout allt_messagesmore_homepage;
    @BindView(R.id.iv_messagemore_homepage)
    ImageView iv_messagemore_homepage;
    //未读数
    private Badge badge;
    private boolean clickSearch;
    private long exitTime = 0;
    public boolean clickMessageMore; //打开更多消息
    public boolean clickProduct;
    private String target="1"; //1:最新活动  2:特色活动
    private boolean needLoadProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragments are made anew below, so none is restored from the saved state to lie
        // under them.
        super.onCreate(null);
        setContentView(R.layout.activity_home_page);
        // setNavigationBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN_HOMEPAGE));
        }
        // Must run before init, which reads the bound icon and text lists.
        ButterKnife.bind(this);
        // Request code 1 is used for READ_PHONE_STATE. Both the grant and denial callbacks are
        // empty, so the result changes nothing here.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            EasyPermissions.requestPermissions(this, "为了更好的体验App，需要同意以下权限哦", 1, Manifest.permission.READ_PHONE_STATE);
        }
        init();

    }

    private void init() {
        //注册eventbus
        EventBus.getDefault().register(this);
        homepagePresenter = new HomepagePresenterImpl(this, new HomepageDaoImpl());
        // The order must match iconsIv and textsTv (home, product, gift, mine). changeIconAndText
        // and resetIcon restore the unselected icon by index.
        iconsRes = new ArrayList<>();
        iconsRes.add(R.mipmap.icon_home_nor);
        iconsRes.add(R.mipmap.icon_product_nor);
        iconsRes.add(R.mipmap.icon_gift_nor);
        iconsRes.add(R.mipmap.icon_mine_nor);
        initFragmentsByTyansaction();
        changeIconAndText(iconsIv.get(0), textsTv.get(0), R.mipmap.icon_home_sel, R.color.color_homepage_bottom_text_sel);
    }


    /**
     * The fragments list is ordered home, product, find, gift, mine, and showFragment hides every
     * entry except its argument. Home is added last and is the only one left visible. The list
     * indices do not line up with the bottom icons, which have no find entry.
     */
    private void initFragmentsByTyansaction() {
        fragments = new ArrayList<>();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        homeFragment=HomeFragment.newInstance("","");
        productFragment=ProductFragment.newInstance("","");
        findFragment=FindFragment.newInstance("","");
        giftFragment=GiftFragment.newInstance("","");
        mineFragment=MineFragment.newInstance("","");
        fragments.add(homeFragment);
        fragments.add(productFragment);
        fragments.add(findFragment);
        fragments.add(giftFragment);
        fragments.add(mineFragment);
        fragmentTransaction.add(R.id.viewBox_homepage, mineFragment);
        fragmentTransaction.add(R.id.viewBox_homepage,  giftFragment);
        fragmentTransaction.add(R.id.viewBox_homepage, findFragment);
        fragmentTransaction.add(R.id.viewBox_homepage, productFragment);
        fragmentTransaction.add(R.id.viewBox_homepage, homeFragment);
        fragmentTransaction.hide(productFragment);
        fragmentTransaction.hide(findFragment);
        fragmentTransaction.hide(giftFragment);
        fragmentTransaction.hide(mineFragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @OnClick(R.id.allt_homebox_homepage)
    public void clickHome(View view) {
        clickProduct=false;
        changeIconAndText(iconsIv.get(0), textsTv.get(0), R.mipmap.icon_home_sel, R.color.color_homepage_bottom_text_sel);
        tv_title_homepage.setText(R.string.app_name);
        arlt_topbar_homepage.setVisibility(View.VISIBLE);
        iv_search_homepage.setVisibility(View.VISIBLE);
        showFragment(homeFragment);
    }

    @OnClick(R.id.allt_productbox_homepage)
    public void clickProduct(View view) {
        // Set before the login check, so that a login event after a redirect reopens the product
        // tab.
        clickProduct=true;
        if (FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            LoadingUtil.showProgress(this, "");
            showProduct(true);
            // Cleared because the product page has just been loaded with reload set.
            needLoadProduct=false;
        } else {
            gotoLogin();
        }

    }

    /**
     * Request code 1 is the one onActivityResult checks to clear the pending flags.
     */
    private void gotoLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class),1);
    }

    /**
     * The top bar is hidden because the product page fills the screen. loadUrl is skipped if the
     * fragment is null, but showFragment still runs.
     */
    private void showProduct(boolean reload) {
        if (productFragment!=null){
            productFragment.loadUrl(reload);
        }
        showFragment(productFragment);

        changeIconAndText(iconsIv.get(1), textsTv.get(1), R.mipmap.icon_product_sel, R.color.color_homepage_bottom_text_sel);
        arlt_topbar_homepage.setVisibility(View.GONE);
    }

    @OnClick(R.id.allt_giftbox_homepage)
    public void clickGift(View view) {
        // The progress dialog is shown before loading. This tab does not check login status.
        LoadingUtil.showProgress(this,"");
        clickProduct=false;
        changeIconAndText(iconsIv.get(2), textsTv.get(2), R.mipmap.icon_gift_sel, R.color.color_homepage_bottom_text_sel);
        showFragment(giftFragment);
        giftFragment.loadUrl();
        arlt_topbar_homepage.setVisibility(View.GONE);
    }

    @OnClick(R.id.allt_minebox_homepage)
    public void clickMine(View view) {
        clickProduct=false;
        changeIconAndText(iconsIv.get(3), textsTv.get(3), R.mipmap.icon_mine_sel, R.color.color_homepage_bottom_text_sel);
        // Only the home tab shows the search icon. The mine tab hides it and sets its own title.
        iv_search_homepage.setVisibility(View.GONE);
        tv_title_homepage.setText("我的");
        arlt_topbar_homepage.setVisibility(View.VISIBLE);
        showFragment(mineFragment);
    }

    @OnClick(R.id.allt_find_home_page)
    public void clickFind() {
        // The progress dialog is shown before findFragment.loadUrl is given the current target.
        LoadingUtil.showProgress(this,"");
        clickProduct=false;
        showFragment(findFragment);
       findFragment.loadUrl(target);
        resetIcon();
        arlt_topbar_homepage.setVisibility(View.GONE);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (fragments != null && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragment != fragments.get(i)) {
                    fragmentTransaction.hide(fragments.get(i));
                }
            }
        }
        if (fragmentTransaction != null) {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commit();
    }

    @Override
    public void setPresenter(HomepagePresenter presenter) {
        this.homepagePresenter = presenter;
    }

    @Override
    public void showMessageNum(ResultData<Integer> result) {
        // The badge is created on the first count and attached to the message-more button. Later
        // counts reuse it.
        if (badge == null) {
            badge = new QBadgeView(this).bindTarget(allt_messagesmore_homepage).setBadgeNumber(result.getData()).setBadgeTextSize(10, true);
        } else {
            badge.setBadgeNumber(result.getData());
        }

    }

    @OnClick(R.id.iv_search_homepage)
    public void clickSearch() {
        // Records search as the action to replay after login. The other pending flag is cleared so
        // only one action is replayed.
        clickSearch=true;
        clickMessageMore = false;
        if (FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://app.members.example/search?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
            intent.putExtra("TO_KEY", "TO_FXH");
            startActivity(intent);
        } else {
            gotoLogin();
        }

    }
    @OnClick(R.id.allt_messagesmore_homepage)
    public void clickMessaageMore() {
        // Records the message list as the action to replay after login, and clears the search
        // flag.
        clickSearch=false;
        clickMessageMore = true;
        if (FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", "https://app.members.example/newslist?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
            intent.putExtra("TO_KEY", "TO_FXH");
            startActivity(intent);
        } else {
            gotoLogin();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageNumEvent event) {
        // Events may arrive before init has created the presenter.
        if (homepagePresenter != null) {
            homepagePresenter.getMessageNum();
        }
    }

    /**
     * Runs 500 ms after a login event, and only while this activity is on top. If the product tab
     * started the login, product is reloaded. Otherwise the action that needed login is replayed,
     * checked in this order: message list, then search, then the home fragment's pending
     * clickCaiFu. Each flag is cleared once it is used, so the action runs only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForLogin(final LoginForProductEvent loginForProductEvent) {
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
               if (FXHApplication.getCkyUtilsInstance().isActivityTop(HomePageActivity.class,HomePageActivity.this)) {
                   if (loginForProductEvent!=null){
                       if (clickProduct){
                           LoadingUtil.showProgress(HomePageActivity.this, "");
                           showProduct(true);
                       }else {
                           // Records that product content should be reloaded for the new session.
                           needLoadProduct=true;
                           // Marks the find page as not loaded, so the next clickFind fetches it
                           // again for the new session.
                           if (findFragment!=null)
                               findFragment.loaded=false;
                           if (clickMessageMore) {
                               allt_messagesmore_homepage.performClick();
                               clickMessageMore = false;
                           }else if (clickSearch){
                               iv_search_homepage.performClick();
                               clickSearch = false;
                           }else if (homeFragment.gotoGuanli){
                               homeFragment.clickCaiFu();
                               homeFragment.gotoGuanli = false;
                           }
                       }
                   }
               }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForShowAndHiddenBottom(final ShowAndHiddenBottomEvent event) {
        // Code "0" hides the bottom bar and any other code shows it. The code must not be null.
        if (event.getCode().equals("0")) {
            hiddenBottom();
        } else {
            showBottom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventForClickTopTool(final ClickTopToolEvent clickTopToolEvent) {
        // target is set before the click, so clickFind passes the new value to
        // findFragment.loadUrl. "2" opens featured activities and "1" the latest. Unknown codes do
        // nothing.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if ("product_code".equals(clickTopToolEvent.getCode())) {
                    allt_productbox_homepage.performClick();
                } else if ("gift_code".equals(clickTopToolEvent.getCode())) {
                    allt_giftbox_homepage.performClick();
                } else if ("activity_code".equals(clickTopToolEvent.getCode())) {
                    target="2";
                    allt_find_home_page.performClick();

                } else if ("new_code".equals(clickTopToolEvent.getCode())) {
                    target="1";
                    allt_find_home_page.performClick();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGotoLogin(final GoToLoginEvent goToLoginEvent) {
        // Only these three codes open the login screen. Any other code is ignored.
        if (goToLoginEvent.getCode().equals("FIND_CODE")) {
            gotoLogin();
        } else if (goToLoginEvent.getCode().equals("GIFT_CODE")){
            gotoLogin();
        }else if (goToLoginEvent.getCode().equals("PRODUCT_CODE")){
            gotoLogin();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowHome(final ShowHomeEvent showHomeEvent) {
        // The bottom bar is restored first, so home comes back with its navigation visible.
        showBottom();
        allt_homebox_homepage.performClick();
    }
    /**
     * Gives the chosen tab its selected icon and colour, and puts every other tab back to its
     * unselected icon and colour. Tabs are matched by view identity.
     */
    private void changeIconAndText(ImageView imageView, TextView textView, int iconRes, int color) {
        Glide.with(this).load(iconRes).into(imageView);
        textView.setTextColor(getResources().getColor(color));
        for (int i = 0; i < iconsIv.size(); i++) {
            if (iconsIv.get(i) != imageView) {
                Glide.with(this).load(iconsRes.get(i)).into(iconsIv.get(i));
                textsTv.get(i).setTextColor(getResources().getColor(R.color.color_homepage_bottom_text_nor));
            }
        }
    }

    /**
     * Find has no bottom icon, so showing it leaves every tab unselected.
     */
    private void resetIcon() {
        for (int i = 0; i < iconsIv.size(); i++) {
            Glide.with(this).load(iconsRes.get(i)).into(iconsIv.get(i));
            textsTv.get(i).setTextColor(getResources().getColor(R.color.color_homepage_bottom_text_nor));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on to EasyPermissions so it can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Double-press to exit: a second back within 2000 ms finishes the activity. Because exitTime
     * starts at 0, the first press always shows the toast. On product, find or gift with the
     * bottom bar hidden, back goes to that fragment's back() instead. Home and mine always use the
     * double-press rule.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (productFragment.isVisible()) {
                if (arlt_bottombox_homepage.getVisibility() == View.VISIBLE) {
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                } else {
                    productFragment.back();
                }
                return true;
            }else if (findFragment.isVisible()){
                if (arlt_bottombox_homepage.getVisibility() == View.VISIBLE) {
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                } else {
                    findFragment.back();
                }
                return true;
            }else if (giftFragment.isVisible()){
                if (arlt_bottombox_homepage.getVisibility() == View.VISIBLE) {
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        finish();
                    }
                } else {
                    giftFragment.back();
                }
                return true;
            }else {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                }
            }
            return  true;
        }else {
            return super.onKeyDown(keyCode,event);
        }
    }

     /**
      * The find button is hidden along with the bottom bar, so it is not visible while a fragment
      * has taken over back navigation.
      */
     public void hiddenBottom() {
        arlt_bottombox_homepage.setVisibility(View.GONE);
        allt_find_home_page.setVisibility(View.GONE);
    }

    public void showBottom() {
        arlt_bottombox_homepage.setVisibility(View.VISIBLE);
        allt_find_home_page.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until a count has created the badge.
     */
    public void setMessageNumNull() {
        if (badge!=null)
        badge.setBadgeNumber(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1){
            // Request code 1 is the one gotoLogin uses. All pending-action flags are reset 1 s
            // after the login screen returns. That is longer than the 500 ms wait in
            // onEventForLogin, so a login event posted around the return can still read the flags
            // first.
            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    clickMessageMore = false;
                    clickSearch=false;
                    homeFragment.gotoGuanli=false;
                    clickProduct=false;
                }
            });

        }
    }
}
