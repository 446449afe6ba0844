/*
 * Builds the home screen as one pull-refresh list whose sections (banner, hot activity, news, a
 * two-entry Hexin list) are filled when the presenter calls the HomeView methods, and it handles
 * taps coming from those sections. init creates the adapter and the presenter, then sends the
 * first round of requests along with an app version check. onStart asks again for activity, news
 * and Hexin data each time the fragment starts. A version result with data shows an update popup,
 * and its download button leads through a storage permission check into a file download and
 * install. For a logged-out user, an empty version result or a cancelled update schedules a login
 * popup half a second later. Taps open web pages or the login screen, or post EventBus events.
 */
package com.talravik.membersystem.view.homepage.home;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talravik.membersystem.R;
import com.talravik.membersystem.adapter.HomeAdapter;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.ClickTopToolEvent;
import com.talravik.membersystem.bean.eventbus.MessageNumEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.base.ResultDataList;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultAppUpdateBean;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.bean.requestbean.HexinBean;
import com.talravik.membersystem.customview.NoLoginPopWindow;
import com.talravik.membersystem.customview.RefreshHeadView;
import com.talravik.membersystem.customview.UpdatePopWindow;
import com.talravik.membersystem.dao.home.HomeDaoImpl;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.presenter.home.HomePresenter;
import com.talravik.membersystem.presenter.home.HomePresenterImpl;
import com.talravik.membersystem.utils.ApkManager;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.DeviceUtils;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;
import com.github.nuptboyzhb.lib.SuperSwipeRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment is the presenter's view and also the listener for the refresh layout, adapter taps,
 * both popups and permission results, so every callback below arrives from one of those sources.
 */
public class HomeFragment extends Fragment implements HomeView, SuperSwipeRefreshLayout.OnPullRefreshListener, HomeAdapter.ClickCtrl, NoLoginPopWindow.LoginPopClick, UpdatePopWindow.DownLoadListener, UpdatePopWindow.CancleListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.recycler_home)
    RecyclerView recycler_home;
    @BindView(R.id.swiprefresh_home)
    SuperSwipeRefreshLayout swiprefresh_home;

    private HomeAdapter homeAdapter;
    private HomePresenter homePresenter;
    /**
     * Re-read from the app on each onStart, and used there only to decide whether to post a
     * MessageNumEvent.
     */
    private boolean islogin = false;
    /**
     * Set to true when a clickCaiFu tap is sent to login, and to false when the page opens
     * directly; nothing in this class reads it.
     */
    public boolean gotoGuanli;
    /**
     * Each downApk call creates a new dialog here, and the download callbacks update and dismiss
     * it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Assigned in showAppInfo before the update popup is shown, so downApk can only read it after
     * a version result that carried data.
     */
    private String androidDownloadURL;
    private NoLoginPopWindow noLoginPopWindow;
    private UpdatePopWindow updatePopWindow;
    /**
     * Request code passed with the storage permission request and matched again in
     * onPermissionsGranted.
     */
    public static int PermissionRequestDownLoad = 1;
    /**
     * Holds the most recent popup timer; each new timer replaces the reference, and onDestroy
     * disposes whichever one is stored.
     */
    private Disposable subscribe;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Read from the arguments in onCreate but not used anywhere else in this class.
     */
    private String mParam1;
    private String mParam2;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragment_home = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come before init, because init uses recycler_home and swiprefresh_home.
        ButterKnife.bind(this,fragment_home);

        init();

        return fragment_home;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The login status is re-read on every start, so returning from LoginActivity logged in
        // triggers the message count event.
        islogin = FXHApplication.getCkyUtilsInstance().getLoginStatus();
        if (islogin) {
            EventBus.getDefault().post(new MessageNumEvent());
        }
        // Reloads three sections on each start; the banner and the version check are requested
        // only in init.
        if (homePresenter != null) {
            homePresenter.getActivityHotAndShow();
            homePresenter.getNewsAndShow();
            // Asks for page 1 with a row value of 2, the same request init builds.
            HexinBean hexinBean = new HexinBean();
            hexinBean.setPage(1);
            hexinBean.setRow(2);
            homePresenter.getHexinList(hexinBean);
        }
    }

    /**
     * Called from onCreateView. It wires the adapter and the refresh header, then creates the
     * presenter and starts five requests: banner, hot activity, news, Hexin list and app version.
     */
    private void init() {
        homeAdapter = new HomeAdapter(getContext());
        homeAdapter.setClickCtrl(this);
        recycler_home.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_home.setAdapter(homeAdapter);

        RefreshHeadView headView = new RefreshHeadView(getContext());
        swiprefresh_home.setHeaderView(headView);
        swiprefresh_home.setRefreshing(false);
        swiprefresh_home.setOnPullRefreshListener(this);
        // Pull-to-refresh is turned off, so onRefresh is not reached through a user pull.
        swiprefresh_home.setEnabled(false);

        // The presenter receives this fragment as its view; setPresenter can later replace the
        // field.
        homePresenter = new HomePresenterImpl(new HomeDaoImpl(), this);
        LoadingUtil.showProgress(getContext(), "");
        homePresenter.getBannerAndShow();
        homePresenter.getActivityHotAndShow();
        homePresenter.getNewsAndShow();
        HexinBean hexinBean = new HexinBean();
        hexinBean.setPage(1);
        hexinBean.setRow(2);
        homePresenter.getHexinList(hexinBean);
        // The version code becomes a string by prefixing an empty string; for example, code 12 is
        // sent as "12".
        homePresenter.getAppVersion("" + DeviceUtils.getAppVersionCode(FXHApplication.application));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when no popup timer was ever scheduled.
        if (subscribe != null) {
            subscribe.dispose();
        }
    }

    @Override
    public void setPresenter(HomePresenter presenter) {
        this.homePresenter = presenter;
    }

    @Override
    public void showBanner(ResultDataList<ResultBanner> bannerList) {
        // Every section shares one adapter, so each show method stores its data and then redraws
        // the whole list with notifyDataSetChanged.
        List<ResultBanner> results = bannerList.getResults();
        homeAdapter.setResultBanner(results);
        homeAdapter.notifyDataSetChanged();
    }

    /**
     * The message count result is ignored on this screen.
     */
    @Override
    public void showMessageNum(ResultData<Integer> dataResultData) {
    }

    @Override
    public void showActivityHot(ResultData<ResultActivity> resultActivity) {
        ResultActivity data = resultActivity.getData();
        homeAdapter.setHot(data);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNews(ResultDataList<ResultNews> resultNews) {
        List<ResultNews> results = resultNews.getResults();
        homeAdapter.setNews(results);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHexinList(ResultData<ResultHexinList> hexinList) {
        ResultHexinList data = hexinList.getData();
        // Only the inner DataListBean list reaches the adapter; the surrounding ResultHexinList
        // wrapper is dropped.
        List<ResultHexinList.DataListBean> dataList = data.getDataList();
        homeAdapter.setHexinList(dataList);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAppInfo(ResultData<ResultAppUpdateBean> resultAppUpdateBean) {
        // Results can arrive after the fragment has been detached, when getContext and getView
        // would not give a usable host, so they are dropped.
        if (!isAdded()) {
            return;
        }
        // Non-null data means an update is offered; null data falls through to the same logged-out
        // prompt that showNoAppInfo uses.
        if (resultAppUpdateBean.getData() != null) {
            // The server sends a relative path, which is appended to Constant.IMG_HOST; for
            // example, "/a.apk" becomes IMG_HOST + "/a.apk".
            androidDownloadURL = Constant.IMG_HOST + resultAppUpdateBean.getData().getAndroidDownloadURL();
            updatePopWindow = new UpdatePopWindow(getContext());
            updatePopWindow.setCurrentViersionText(resultAppUpdateBean.getData().getAndroidVersionName());
            updatePopWindow.setVersionDesc(resultAppUpdateBean.getData().getAndroidVersionRemark());
            updatePopWindow.setListener(this);
            updatePopWindow.setCancleListener(this);
            updatePopWindow.showAtLocation(this.getView(), Gravity.CENTER, 0, 0);
        } else {
            if (!FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
                // Waits 500 ms and then runs on the main thread, since the popup has to be shown
                // from the UI thread. The popup is created once and reused, and it is left alone
                // if it is already showing.
                subscribe = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (noLoginPopWindow != null) {
                            if (!noLoginPopWindow.isShowing()) {
                                noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                            }
                        } else {
                            noLoginPopWindow = new NoLoginPopWindow(getContext());
                            noLoginPopWindow.setLoginPopClick(HomeFragment.this);
                            noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called when no version information came back; only the delayed login prompt for logged-out
     * users remains.
     */
    @Override
    public void showNoAppInfo() {
        if (!isAdded()) {
            return;
        }
        if (!FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            subscribe = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (noLoginPopWindow != null) {
                        if (!noLoginPopWindow.isShowing()) {
                            noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        noLoginPopWindow = new NoLoginPopWindow(getContext());
                        noLoginPopWindow.setLoginPopClick(HomeFragment.this);
                        noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Only stops the refresh indicator; no data is reloaded.
        swiprefresh_home.setRefreshing(false);
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void clickBanner(ResultBanner bannerBean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        String link = bannerBean.getLink();
        // A link without "http" is treated as a path on the app's web host and joined with exactly
        // one slash, so "/x" and "x" both become host + "/x". Only these links get TO_KEY set to
        // TO_FXH.
        if (!link.contains("http")) {
            // An index of 0 means the link starts with a slash.
            if (link.indexOf("/", 0) == 0) {
                link = "https://app.memberhub.example" + link;
            } else {
                link = "https://app.memberhub.example/" + link;
            }
            intent.putExtra("TO_KEY", "TO_FXH");
        }
        intent.putExtra("url", link);
        startActivity(intent);
    }

    @Override
    public void clickCaiFuGuanli() {
        clickCaiFu();
    }

    /**
     * Logged-in users open the web page directly; otherwise the login screen opens and gotoGuanli
     * records the redirect.
     */
    public void clickCaiFu() {
        if (FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            gotoGuanli = false;
            Intent intent1 = new Intent(getContext(), WebViewActivity.class);
            // The stored cookie is passed as the ssid query parameter.
            intent1.putExtra("url", "https://app.memberhub.example/wealth?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
            intent1.putExtra("TO_KEY", "TO_FXH");
            startActivity(intent1);
        } else {
            gotoGuanli = true;
            gotoLogin();
        }
    }

    @Override
    public void clickMall() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("TO_KEY", "TO_MAILL");
        // The mall page uses HttpManger.MALL_HOST and a different TO_KEY value than the other web
        // pages.
        intent.putExtra("url", HttpManger.MALL_HOST + "office.php?m=Fuguo5&c=index&a=index&PLAT=1");
        startActivity(intent);
    }

    @Override
    public void clickConsult() {
        // Does not navigate from here; it posts a ClickTopToolEvent carrying a code for whichever
        // EventBus subscriber handles it.
        ClickTopToolEvent clickTopToolEvent = new ClickTopToolEvent();
        clickTopToolEvent.setCode("product_code");
        EventBus.getDefault().post(clickTopToolEvent);
    }

    @Override
    public void clickGift() {
        ClickTopToolEvent clickTopToolEvent = new ClickTopToolEvent();
        clickTopToolEvent.setCode("gift_code");
        EventBus.getDefault().post(clickTopToolEvent);
    }

    @Override
    public void clickHexin(ResultHexinList.DataListBean dataListBean) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The tapped entry's rights id goes into the path, followed by the cookie as ssid.
        intent.putExtra("url", "https://app.memberhub.example/vip/scaling/" + dataListBean.getRightsId() + "?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @Override
    public void clickMoreForQuanyi() {//权益
        // Posts the same gift_code that clickGift posts.
        ClickTopToolEvent clickTopToolEvent = new ClickTopToolEvent();
        clickTopToolEvent.setCode("gift_code");
        EventBus.getDefault().post(clickTopToolEvent);
    }

    @Override
    public void clickMoreForActivity() {
        ClickTopToolEvent clickTopToolEvent = new ClickTopToolEvent();
        clickTopToolEvent.setCode("activity_code");
        EventBus.getDefault().post(clickTopToolEvent);
    }

    @Override
    public void clickActivity(ResultActivity activity) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Activity details use path segment 2, while news details use segment 1.
        intent.putExtra("url", "https://app.memberhub.example/discovery/detail/2/" + activity.getId() + "?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @Override
    public void clickMoreForNews() {
        ClickTopToolEvent clickTopToolEvent = new ClickTopToolEvent();
        clickTopToolEvent.setCode("new_code");
        EventBus.getDefault().post(clickTopToolEvent);
    }

    @Override
    public void clickNewsItems(ResultNews news) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberhub.example/discovery/detail/1/" + news.getId() + "?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @Override
    public void clickLogin() {
        gotoLogin();
    }

    private void gotoLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void downLoadApk() {
        // The download writes a file and needs WRITE_EXTERNAL_STORAGE. When it is missing, the
        // request result goes through onRequestPermissionsResult to EasyPermissions, which then
        // calls onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downApk();
        } else {
            EasyPermissions.requestPermissions(this, "需要同意以下权限才能正常使用App的全部功能哦", PermissionRequestDownLoad, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }


    private void downApk() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在下载");
        // The user cannot cancel the dialog; it closes only in onError or onResponse.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(false);
        // A maximum of 100 matches the percentage that inProgress computes.
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.show();
        ApkManager apkManager = new ApkManager(FXHApplication.application);
        // The file is saved under apkManager.filePath with the name ApkManager.FILE_NAME, and the
        // callbacks below run as the download proceeds.
        OkHttpUtils.get()
                .url(androidDownloadURL)
                .build()
                .execute(new FileCallBack(apkManager.filePath, ApkManager.FILE_NAME) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mProgressDialog.dismiss();
                        Toast.makeText(FXHApplication.application, "下载失败，请稍后再试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Progress arrives as a fraction from 0 to 1 and is scaled to a
                        // percentage; for example, 0.42 becomes 42.
                        mProgressDialog.setProgress((int) (progress * 100));
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // The install is started once the file has been fully written, and then
                        // the dialog is closed.
                        apkManager.installAPk();
                        mProgressDialog.dismiss();
                    }
                });
    }

    @Override
    public void cancle() {
        if (!FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            subscribe = Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    if (noLoginPopWindow != null) {
                        if (!noLoginPopWindow.isShowing()) {
                            noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                        }
                    } else {
                        noLoginPopWindow = new NoLoginPopWindow(getContext());
                        noLoginPopWindow.setLoginPopClick(HomeFragment.this);
                        noLoginPopWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the download request code restarts the download, which then reads the URL stored by
        // showAppInfo.
        if (requestCode == PermissionRequestDownLoad) {
            downApk();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A permanent denial opens the app settings dialog; an ordinary denial does nothing, and
        // the user can tap download again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

}
