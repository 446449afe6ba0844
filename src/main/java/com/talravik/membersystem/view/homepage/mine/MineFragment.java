/*
 * A fragment that shows the member's own page. Whenever it starts or is unhidden, it switches
 * between a logged-in layout and a logged-out layout, using the login status held by the
 * application's shared utility instance. When the member is logged in, it asks the presenter for
 * card levels, property quota and points. The results come back through the MineView callbacks,
 * which fill in the card box and the two value labels. Logout clears the preferences file and the
 * HTTP cookies, then swaps back to the logged-out layout. Most click handlers open WebViewActivity
 * on a page address that carries the current cookie as an ssid query parameter.
 */
package com.talravik.membersystem.view.homepage.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.MessageNumEvent;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultCardLevel;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.net.response.ResultPoints;
import com.talravik.membersystem.bean.net.response.ResultProperty;
import com.talravik.membersystem.customview.GuoLongCardLayout;
import com.talravik.membersystem.customview.HuaWangCardLayout;
import com.talravik.membersystem.customview.NoLoginCardLayout;
import com.talravik.membersystem.customview.XingZhanKaiCardLayout;
import com.talravik.membersystem.dao.home.HomeDaoImpl;
import com.talravik.membersystem.dao.mine.MineDaoImpl;
import com.talravik.membersystem.dao.welcome.WelcomeDaoImpl;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.presenter.mine.MinePresenter;
import com.talravik.membersystem.presenter.mine.MinePresenterImpl;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.view.qrcode.QRActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MineFragment extends Fragment implements MineView, NoLoginCardLayout.ClickGoToLogin {
    /**
     * These Bundle keys are shared by newInstance, which packs the two strings, and onCreate,
     * which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * ButterKnife.bind in onCreateView assigns these views, so they are null until then. Every
     * show method that touches them must run after the view exists.
     */
    @BindView(R.id.arlt_phonebox_mine)
    RelativeLayout arlt_phonebox_mine;
    @BindView(R.id.allt_problombox_incard_mine)
    LinearLayout allt_problombox_incard_mine;
    @BindView(R.id.tv_property_mine)
    TextView tv_property_mine;
    @BindView(R.id.tv_potints_mine)
    TextView tv_potints_mine;
    @BindView(R.id.iv_quanyimore_mine)
    TextView iv_quanyimore_mine;
    @BindView(R.id.allt_moneybox_mine)
    LinearLayout allt_moneybox_mine;
    @BindView(R.id.allt_yaoqingbox_mine)
    LinearLayout allt_yaoqingbox_mine;
    @BindView(R.id.allt_iconbox_mine)
    LinearLayout allt_iconbox_mine;
    @BindView(R.id.arlt_quanyibox_mine)
    RelativeLayout arlt_quanyibox_mine;
    @BindView(R.id.allt_problombox_mine)
    LinearLayout allt_problombox_mine;
    @BindView(R.id.allt_logout_box_mine)
    LinearLayout allt_logout_box_mine;
    /**
     * The card box holds one child at a time: the login prompt card when logged out, or a
     * level-specific card when logged in. Both paths call removeAllViews before adding, so cards
     * never pile up across repeated onStart or onHiddenChanged calls.
     */
    @BindView(R.id.allt_cardbox_mine)
    LinearLayout allt_cardbox_mine;
    @BindView(R.id.allt_nologin_aboutapp_mine)
    LinearLayout allt_nologin_aboutapp_mine;
    @BindView(R.id.allt_nologin_aboutclub_mine)
    LinearLayout allt_nologin_aboutclub_mine;
    private String mParam1;
    private String mParam2;

    /**
     * init sets this during onCreateView, and setPresenter can later replace it. logined and
     * clickLogout both call through it, so it must be set before onStart.
     */
    private MinePresenter minePresenter;

    /**
     * This is re-read from the application's login status on every onStart and whenever the
     * fragment becomes visible again.
     */
    private boolean islogin;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance(String param1, String param2) {
        // Arguments passed through setArguments are kept when the system re-creates the fragment,
        // which constructor parameters would not be.
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment is built with the plain constructor, and then
        // both parameter fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding has to happen before init and before any view access. It also wires every
        // @OnClick handler below to its view.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void setPresenter(MinePresenter presenter) {
        minePresenter = presenter;
    }

    @Override
    public void showMessageNum(ResultData<Integer> data) {

    }

    @Override
    public void showLogout() {
        // The logout result can arrive after the fragment has left its activity. Then getContext
        // and getActivity would be null, so the method stops here.
        if (!isAdded()) {
            return;
        }
        // Stored preferences and HTTP cookies are dropped first. showUnLoginStatus then hides the
        // member sections and rebuilds the card box with the login prompt card.
        AppSpUtil.clear(AppSpUtil.FILE_NAME, getContext());
        HttpManger.getInstance().cleanCookie();
        showUnLoginStatus();
        // The cast below requires the host to be HomePageActivity; any other host would throw
        // ClassCastException.
        Toast.makeText(getContext(), "退出登录成功", Toast.LENGTH_LONG).show();
        ((HomePageActivity) getActivity()).setMessageNumNull();

    }

    @Override
    public void showProperty(ResultData<ResultProperty> resultData) {
        // The quota arrives as a string and is compared as a double. For example, "125.50" is
        // shown as it is, while "0.00" or a negative value shows "--".
        if (Double.parseDouble(resultData.getData().getQuota()) > 0.00) {
            tv_property_mine.setText(resultData.getData().getQuota());
        } else {
            tv_property_mine.setText("--");
        }

    }

    @Override
    public void showFaileProperty(String message, String code) {
        // A failed property request only resets the label to the placeholder. Unlike the points
        // failure, it shows no toast.
        tv_property_mine.setText("--");
    }

    @Override
    public void showPoints(ResultData<ResultPoints> resultData) {
        // The points must be an integer string. If getData is null or the points are 0 or less,
        // the label shows "--"; "250" is shown as it is.
        if (resultData.getData() != null && Integer.parseInt(resultData.getData().getCurrentPoints()) > 0) {
            tv_potints_mine.setText(resultData.getData().getCurrentPoints());
        } else {
            tv_potints_mine.setText("--");
        }
    }

    @Override
    public void showFailePoionts(String message, String code) {
        // Like showLogout, this callback may run after the fragment has left its activity, and the
        // toast needs a context.
        if (!isAdded()) {
            return;
        }
        tv_potints_mine.setText("--");
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on first display and again when the fragment returns from an activity that
        // covered it, such as LoginActivity. A login finished there is picked up here, and
        // showLoginStatus then starts the data requests in logined.
        islogin = FXHApplication.getCkyUtilsInstance().getLoginStatus();
        if (islogin) {
            showLoginStatus();
        } else {
            showUnLoginStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This only handles the switch to logged out when the fragment is unhidden. A login made
        // while it was hidden is drawn by the next onStart, not here.
        if (!hidden) {
            islogin = FXHApplication.getCkyUtilsInstance().getLoginStatus();
            if (!islogin) {
                showUnLoginStatus();
            }
        }
    }

    private void init() {
        // The presenter receives this fragment as its view plus three DAOs. All later requests and
        // their callbacks go through it.
        minePresenter = new MinePresenterImpl(this, new MineDaoImpl(), new HomeDaoImpl(), new WelcomeDaoImpl());
    }

    /***
     * 显示登录后的状态
     */
    private void showLoginStatus() {
        // This is the mirror image of showUnLoginStatus. The phone box and the in-card help box
        // are hidden, and the six member sections are shown. Any view added to one method's set
        // should be toggled in the other too.
        allt_problombox_incard_mine.setVisibility(View.GONE);
        arlt_phonebox_mine.setVisibility(View.GONE);
        allt_moneybox_mine.setVisibility(View.VISIBLE);
        allt_yaoqingbox_mine.setVisibility(View.VISIBLE);
        allt_iconbox_mine.setVisibility(View.VISIBLE);
        arlt_quanyibox_mine.setVisibility(View.VISIBLE);
        allt_problombox_mine.setVisibility(View.VISIBLE);
        allt_logout_box_mine.setVisibility(View.VISIBLE);
        logined();
    }

    /***
     * 显示未登录状态
     */
    private void showUnLoginStatus() {
        //隐藏登录后才显示的内容
        allt_moneybox_mine.setVisibility(View.GONE);
        allt_yaoqingbox_mine.setVisibility(View.GONE);
        allt_iconbox_mine.setVisibility(View.GONE);
        arlt_quanyibox_mine.setVisibility(View.GONE);
        allt_problombox_mine.setVisibility(View.GONE);
        allt_logout_box_mine.setVisibility(View.GONE);
        //变换的显示隐藏
        allt_problombox_incard_mine.setVisibility(View.VISIBLE);
        arlt_phonebox_mine.setVisibility(View.VISIBLE);
        // The box is cleared before the prompt card goes in, so repeated calls keep a single
        // prompt card.
        allt_cardbox_mine.removeAllViews();
        NoLoginCardLayout noLoginCardLayout = new NoLoginCardLayout(getContext());
        // Registering this fragment routes the prompt card's login tap to clickGotoLogin.
        noLoginCardLayout.setClickGoToLogin(this);
        allt_cardbox_mine.addView(noLoginCardLayout);
    }

    /***
     * 登录后请求相关数据
     */
    private void logined() {
        // The card-level list is cached on the application utility instance, the same source that
        // showCardLevel reads.
        List<ResultCardLevel> cardLevels = FXHApplication.getCkyUtilsInstance().getCardLevel();
        // The start asks for the card levels with the stored uType, which is empty before a login,
        // so a member who logged in during this run has none yet: they are asked for with the
        // member's uType, and showCardLevel runs again when they arrive.
        if (cardLevels == null || cardLevels.isEmpty()) {
            minePresenter.getCardLevel(FXHApplication.getCkyUtilsInstance().getRequestLogin().getuType());
        }
        // Called right away, so a cached list draws the card without waiting for a network reply.
        showCardLevel();

        // Posts a MessageNumEvent on the default EventBus, then starts the property and points
        // requests. Their results arrive through showProperty or showFaileProperty, and showPoints
        // or showFailePoionts.
        EventBus.getDefault().post(new MessageNumEvent());
        minePresenter.getProperty("1");
        minePresenter.getPoionts();
    }

    @Override
    public void showCardLevel() {
        // The presenter calls this asynchronously after a card-level request, possibly after the
        // fragment has left its activity.
        if (!isAdded()) {
            return;
        }
        allt_cardbox_mine.removeAllViews();
        ResultLogin resultLogin = FXHApplication.getCkyUtilsInstance().getRequestLogin();
        List<ResultCardLevel> cardLevels = FXHApplication.getCkyUtilsInstance().getCardLevel();
        // A null or empty level list leaves the card box empty.
        if (cardLevels != null && cardLevels.size() > 0) {
            // Each entry's dicValue is parsed as an int and compared with the member's level. On a
            // match, the level range picks the card style: 1 to 3 gives XingZhanKaiCardLayout, 4
            // to 5 gives HuaWangCardLayout, and above 5 gives GuoLongCardLayout. For example,
            // level 4 matching an entry with dicValue "4" adds a HuaWangCardLayout labelled with
            // that entry's dicLabel. A level of 0 or below adds nothing. Two entries with the same
            // dicValue add two cards.
            for (int i = 0; i < cardLevels.size(); i++) {
                String dicValue = cardLevels.get(i).getDicValue();
                // Every dicValue must be an integer string, because Integer.parseInt throws
                // NumberFormatException on anything else.
                if (resultLogin.getMemberLevel() == Integer.parseInt(dicValue)) {
                    if (resultLogin.getMemberLevel() > 0 && resultLogin.getMemberLevel() <= 3) {
                        XingZhanKaiCardLayout xingZhanKaiCardLayout = new XingZhanKaiCardLayout(getContext());
                        xingZhanKaiCardLayout.setCardLevel(cardLevels.get(i).getDicLabel());
                        // The card's view id is set to the member card value from the login
                        // record, so that value is used as an int view id.
                        xingZhanKaiCardLayout.setId(FXHApplication.getCkyUtilsInstance().getRequestLogin().getMemberCard());
                        allt_cardbox_mine.addView(xingZhanKaiCardLayout);
                    } else if (resultLogin.getMemberLevel() > 3 && resultLogin.getMemberLevel() <= 5) {
                        HuaWangCardLayout huaWangCardLayout = new HuaWangCardLayout(getContext());
                        huaWangCardLayout.setCardLevel(cardLevels.get(i).getDicLabel());
                        huaWangCardLayout.setId(FXHApplication.getCkyUtilsInstance().getRequestLogin().getMemberCard());
                        allt_cardbox_mine.addView(huaWangCardLayout);
                    } else if (resultLogin.getMemberLevel() > 5) {
                        GuoLongCardLayout guoLongCardLayout = new GuoLongCardLayout(getContext());
                        guoLongCardLayout.setCardLevel(cardLevels.get(i).getDicLabel());
                        guoLongCardLayout.setId(FXHApplication.getCkyUtilsInstance().getRequestLogin().getMemberCard());
                        allt_cardbox_mine.addView(guoLongCardLayout);
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_logout_mine)
    public void clickLogout() {
        //操作延迟，这里用来显示加载框
        LoadingUtil.showProgress(getContext(), "");
        minePresenter.logout();
    }

    @OnClick(R.id.allt_zichanbox_mine)
    public void clickZichanBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // Each web entry here and below passes the page address in the url extra, with the current
        // cookie appended as ssid. It also passes TO_KEY set to TO_FXH.
        intent.putExtra("url", "https://app.memberclub.example/wealth/list?assetType=2&ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);

    }

    @OnClick(R.id.allt_jifenbox_mine)
    public void clickJiFenBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/member/score?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_consultbox_mine)
    public void clickConsultBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/product/myconsult?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_myintentionbox_mine)
    public void clickIntentionBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/product/myintention?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_discoverybox_mine)
    public void clickDiscoveryBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/discovery/my?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_problom_login_mine)
    public void clickProblomBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/staff/qa?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.iv_quanyimore_mine)
    public void clickQuanyiMore() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/member/area?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.iv_quanyi_img)
    public void clickQuanyiImg() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/member/area?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_yaoqingbox_mine)
    public void clickYaoqing() {
        // The invitation entry opens QRActivity directly, with no extras.
        startActivity(new Intent(getContext(), QRActivity.class));
    }

    @OnClick(R.id.allt_cardbox_mine)
    public void clickCardBox() {
        // The card box stays clickable in both states, but this handler acts only for a logged-in
        // member. When logged out, the prompt card reports through clickGotoLogin instead.
        if (FXHApplication.getCkyUtilsInstance().getLoginStatus()) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("url", "https://app.memberclub.example/staff/info?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
            intent.putExtra("TO_KEY", "TO_FXH");
            startActivity(intent);
        }
    }

    @OnClick(R.id.arlt_phonebox_mine)
    public void clickPhoneBox() {
        //調用系統撥號
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the number in the dialer and leaves placing the call to the
        // user, so no call permission is needed.
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.allt_nologin_aboutclub_mine)
    public void clickAboutClub(View view) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/aboutclub?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_nologin_aboutapp_mine)
    public void clickAboutApp() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/aboutapp?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_yuyuebox_mine)
    public void clickYuYueBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/vip/myreser?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_dingdanbox_mine)
    public void clickDingdanBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);

        // The order page is built from HttpManger.MALL_HOST without the ssid cookie. It also sends
        // TO_KEY_FOR_ORDER, plus TO_KEY set to TO_MAILL instead of TO_FXH.
        intent.putExtra("url", HttpManger.MALL_HOST + "office.php?m=Fuguo5&c=Order&a=myorder");
        intent.putExtra("TO_KEY_FOR_ORDER", "TO_MAILL_ORDER");
        intent.putExtra("TO_KEY", "TO_MAILL");
        startActivity(intent);
    }

    @OnClick(R.id.allt_accountbox_mine)
    public void clickAccountBox() {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/staff/account?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }

    @OnClick(R.id.allt_login_aboutapp_mine)
    public void clickAboutAppLogin(View view) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/aboutapp?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }
    @OnClick(R.id.allt_login_aboutclub_mine)
    public void clickAboutClubLogin(View view) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", "https://app.memberclub.example/aboutclub?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie());
        intent.putExtra("TO_KEY", "TO_FXH");
        startActivity(intent);
    }
    @Override
    public void clickGotoLogin() {
        // The host flag is cleared only while the fragment is attached, because getActivity is
        // null otherwise. The cast again assumes a HomePageActivity host.
        if (getActivity() != null) {
            ((HomePageActivity) getActivity()).clickMessageMore = false;
        }
        startActivity(new Intent(getContext(), LoginActivity.class));
    }
}
