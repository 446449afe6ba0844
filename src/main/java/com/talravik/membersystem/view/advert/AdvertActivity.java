/*
 * Shows a paged set of advert images fetched through a presenter, then counts down before opening
 * the home page and closing itself. onCreate binds the views and calls init, which builds the
 * presenter and requests the adverts. The presenter replies through showAdvert or faileAdvert.
 * showAdvert builds one ImageView per result, hands them to the pager adapter and starts the
 * countdown. The countdown, the timer box tap and the failure path each open the home page and
 * finish, while tapping an image with a usable link opens the web view instead.
 */
package com.talravik.membersystem.view.advert;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravik.membersystem.R;
import com.talravik.membersystem.adapter.AdvertAdapter;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.dao.advert.AdvertDaoImpl;
import com.talravik.membersystem.presenter.advert.AdvertPresenter;
import com.talravik.membersystem.presenter.advert.AdvertPresenterImpl;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.view.base.BaseActivity;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 广告
 */

public class AdvertActivity extends BaseActivity implements AdvertView{

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_timer_advert)
    TextView tv_timer_advert;
    @BindView(R.id.arlt_timerbox_advert)
    AutoRelativeLayout arlt_timerbox_advert;
    private List<ImageView> imageViews;
    private AdvertPresenter advertPresenter;
    private AdvertAdapter advertAdapter;

    /**
     * Seconds left on the countdown. Each tick subtracts one, and the jump happens at 0, so 5
     * shows 5s, 4s, 3s, 2s, 1s, 0s over five seconds.
     */
    private int second = 5;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert);
        ButterKnife.bind(this);
        // setNavigationBarColor exists only from Lollipop (API 21), so older devices keep the
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN));
        }
        init();
    }

    /**
     * The presenter gets this activity as its view, so it must be built before the request. The
     * reply arrives later through showAdvert or faileAdvert.
     */
    private void init() {
        //设置presenter
        advertPresenter = new AdvertPresenterImpl(new AdvertDaoImpl(), this);
        //请求广告
        advertPresenter.getAdvert();
    }

    /**
     * Replaces the presenter that init built.
     */
    @Override
    public void setPresenter(AdvertPresenter presenter) {
        advertPresenter = presenter;
    }

    /**
     * 显示广告
     * @param resultDataList
     */
    @Override
    public void showAdvert(ResultDataList<ResultAdvert> resultDataList) {
        // A new list is built on each call. Index i in imageViews matches index i in results, and
        // the adapter receives both lists together.
        imageViews = new ArrayList();
       final List<ResultAdvert> results = resultDataList.getResults();
        for (int i = 0;i < results.size();i++) {
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViews.add(imageView);
            // finalI copies the loop index so the anonymous listener can use it, which ties each
            // image to its own advert's link.
            final int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty link or exactly "#" does nothing on tap, and the countdown keeps
                    // running. Any other link opens WebViewActivity with the url and a "TO_KEY"
                    // extra, and this activity finishes.
                    if (!TextUtils.isEmpty(results.get(finalI).getLinkUrl())) {
                        if (!"#".equals(results.get(finalI).getLinkUrl())) {
                            Intent intent = new Intent(AdvertActivity.this, WebViewActivity.class);
                            intent.putExtra("url", results.get(finalI).getLinkUrl());
                            intent.putExtra("TO_KEY", "TO_ADV");
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        }
        advertAdapter = new AdvertAdapter(this, imageViews, results);
        viewpager.setAdapter(advertAdapter);
        // The timer box is made visible only once adverts are shown, and tapping it calls
        // clickJump.
        arlt_timerbox_advert.setVisibility(View.VISIBLE);
        initInterValToJump();
    }

    @Override
    public void faileAdvert() {
        // On failure the home page opens at once, with no countdown.
        gotoNextPage();
        finish();
    }


    private Disposable disposable;

    /**
     * 每隔一秒钟倒计时，计到0时跳转
     */
    private void initInterValToJump() {
        tv_timer_advert.setText(second + "s");
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        second--;
                        tv_timer_advert.setText(second + "s");
                        if (second == 0) {
                            // Disposing stops further ticks, so the home page opens only once. The
                            // field is assigned when subscribe returns, which is before the first
                            // tick.
                            disposable.dispose();
                            gotoNextPage();
                            finish();
                        }
                    }
                });

    }

    /**
     * 点击立刻开启
     */
    @OnClick(R.id.arlt_timerbox_advert)
    public void clickJump() {
        // The interval is not disposed here. onDestroy, reached after finish, disposes it.
        gotoNextPage();
        finish();
    }

    /**
     * 跳转
     */
    private void gotoNextPage() {
        Intent intent = new Intent(this, HomePageActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable stays null when showAdvert never ran, for example after faileAdvert.
        if (disposable != null) {
            disposable.dispose();
        }
    }

}
