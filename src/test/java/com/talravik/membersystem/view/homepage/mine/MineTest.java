/*
 * Robolectric tests of the mine tab: the member card shown for the stored level, the quota and
 * points figures, the page each entry opens, dialing and logout. `openMineTab` sets up
 * HomePageActivity from the given controller, clicks the mine tab and caches the card container in
 * `cards`. It must therefore run before `home` or `cards` is read. `comeBack` takes the activity
 * from pause back to resume, and tests use it to make the tab refresh after stored state changes.
 * `loadCardLevels` fetches card levels for the signed-in user's type and saves them before the
 * card tests open the tab.
 */
package com.talravik.membersystem.view.homepage.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.customview.GuoLongCardLayout;
import com.talravik.membersystem.customview.HuaWangCardLayout;
import com.talravik.membersystem.customview.NoLoginCardLayout;
import com.talravik.membersystem.customview.XingZhanKaiCardLayout;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.utils.CkyUtils;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.login.InputPwdActivity;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.view.qrcode.QRActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;
import com.talravik.membersystem.view.welcome.WelcomeActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTest {
    /**
     * Base of the page URLs the mine entries open.
     */
    private static final String PAGES = "https://app.memberclub.example/";

    private HomePageActivity home;
    private ViewGroup cards;

    private View openMineTab(ActivityController<HomePageActivity> controller) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        home = controller.setup().get();
        click(home.findViewById(R.id.allt_minebox_homepage));
        // The MineFragment is found among the attached fragments after the tab click, and the card
        // box is looked up in its view.
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                View view = ((MineFragment) f).getView();
                cards = view.findViewById(R.id.allt_cardbox_mine);
                return view;
            }
        }
        throw new AssertionError("no mine tab");
    }

    private static void comeBack(ActivityController<HomePageActivity> controller) {
        controller.pause().stop().restart().start().resume();
    }

    private static void loadCardLevels() throws Exception {
        CkyUtils cky = FXHApplication.getCkyUtilsInstance();
        // execute() runs the request on the test thread and blocks until the answer. body() is the
        // decoded response, saved as it comes.
        cky.saveCardLevel(HttpManger.getInstance().getHttpService()
                .getCardLevel(cky.getRequestLogin().getuType()).execute().body());
    }

    private static void click(View view) {
        view.performClick();
        // Idles the main looper so work posted by the click lands before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void signedInMineTabShowsCardQuotaPointsAndOpensItsPages() throws Exception {
        signIn("13800138000");
        loadCardLevels();
        View mine = openMineTab(Robolectric.buildActivity(HomePageActivity.class));
        TextView quota = mine.findViewById(R.id.tv_property_mine);
        TextView points = mine.findViewById(R.id.tv_potints_mine);
        // Quota shows with two decimals and points as a whole number.
        waitFor(() -> "125000.00".equals(quota.getText().toString()) && "3200".equals(points.getText().toString()));
        // Signed in, the tab shows exactly one card, of the layout for the stored level, with its
        // level name and member id.
        assertEquals(1, cards.getChildCount());
        assertTrue(cards.getChildAt(0) instanceof XingZhanKaiCardLayout);
        assertEquals("二星会员", text(cards, R.id.tv_card_level));
        assertEquals("880000010001", text(cards, R.id.tv_member_id));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.allt_logout_box_mine).getVisibility());

        String ssid = "ssid=" + FXHApplication.getCkyUtilsInstance().getCookie();
        // Each pair is a view id and a path. Paths end in ? or & so the ssid can be appended, as
        // in PAGES + "staff/info?" + "ssid=...".
        Object[][] pages = {
                {R.id.allt_cardbox_mine, "staff/info?"}, {R.id.allt_zichanbox_mine, "wealth/list?assetType=2&"},
                {R.id.allt_jifenbox_mine, "member/score?"}, {R.id.allt_consultbox_mine, "product/myconsult?"},
                {R.id.allt_myintentionbox_mine, "product/myintention?"}, {R.id.allt_discoverybox_mine, "discovery/my?"},
                {R.id.allt_problom_login_mine, "staff/qa?"}, {R.id.iv_quanyimore_mine, "member/area?"},
                {R.id.allt_yuyuebox_mine, "vip/myreser?"}, {R.id.allt_accountbox_mine, "staff/account?"},
                {R.id.allt_login_aboutclub_mine, "aboutclub?"}, {R.id.allt_login_aboutapp_mine, "aboutapp?"}};
        for (Object[] page : pages) {
            click(mine.findViewById((int) page[0]));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(PAGES + page[1] + ssid, intent.getStringExtra("url"));
            assertEquals("TO_FXH", intent.getStringExtra("TO_KEY"));
        }
        // The orders entry opens the mall host with TO_MAILL and no ssid.
        click(mine.findViewById(R.id.allt_dingdanbox_mine));
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(HttpManger.MALL_HOST + "office.php?m=Fuguo5&c=Order&a=myorder", order.getStringExtra("url"));
        assertEquals("TO_MAILL", order.getStringExtra("TO_KEY"));
        click(mine.findViewById(R.id.allt_yaoqingbox_mine));
        assertEquals(QRActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWhoLogsInDuringTheRunGetsTheCardOfTheirLevel() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        answered();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class);
        openMineTab(controller);
        // The member logs in through the password screen after the home activity already exists.
        Intent intent = new Intent(FXHApplication.application, InputPwdActivity.class).putExtra("mobile", "13800138000");
        InputPwdActivity pwd = Robolectric.buildActivity(InputPwdActivity.class, intent).setup().get();
        answered();
        ((EditText) pwd.findViewById(R.id.et_pwd_inputpwd)).setText("abc123");
        click(pwd, R.id.tv_login_inputpwd);
        // The password screen finishing shows the login went through.
        waitFor(pwd::isFinishing);
        // Returning to home builds the card for the newly logged-in member's level.
        comeBack(controller);
        waitFor(() -> cards.getChildCount() == 1);
        assertEquals("二星会员", text(cards, R.id.tv_card_level));
        assertEquals("880000010001", text(cards, R.id.tv_member_id));
    }

    @Test
    public void loggedOutMineTabShowsTheLoginCardAndDials() throws Exception {
        View mine = openMineTab(Robolectric.buildActivity(HomePageActivity.class));
        assertEquals(1, cards.getChildCount());
        assertTrue(cards.getChildAt(0) instanceof NoLoginCardLayout);
        assertEquals(View.GONE, mine.findViewById(R.id.allt_logout_box_mine).getVisibility());
        // Clicks the card area, then its go-to-login button; only the LoginActivity start is
        // asserted.
        click(cards);
        click(cards.findViewById(R.id.tv_gotologin));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(mine.findViewById(R.id.arlt_phonebox_mine));
        // The phone box dials with ACTION_DIAL and a tel: uri, which starts the dialer without
        // placing a call.
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoggedOutCard() throws Exception {
        signIn("13800138000");
        loadCardLevels();
        View mine = openMineTab(Robolectric.buildActivity(HomePageActivity.class));
        // The cookie is kept before logout so the server side can be checked afterwards.
        String session = FXHApplication.getCkyUtilsInstance().getCookie();
        click(mine.findViewById(R.id.tv_logout_mine));
        waitFor(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // Locally, login status becomes false and both mobile and cookie become empty strings.
        assertEquals(false, FXHApplication.getCkyUtilsInstance().getLoginStatus());
        assertEquals("", FXHApplication.getCkyUtilsInstance().getRequestLogin().getMobile());
        assertEquals("", FXHApplication.getCkyUtilsInstance().getCookie());
        assertEquals(1, cards.getChildCount());
        assertTrue(cards.getChildAt(0) instanceof NoLoginCardLayout);
        assertEquals(View.GONE, mine.findViewById(R.id.allt_logout_box_mine).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.arlt_phonebox_mine).getVisibility());
        // The old session, sent straight to the backend, now gets 401, so logout ended it on the
        // server too.
        Request islogin = new Request.Builder().url(backend.url() + "member/islogin")
                .header("Cookie", "SESSION=" + session).build();
        assertEquals(401, new OkHttpClient().newCall(islogin).execute().code());
    }

    @Test
    public void memberCardFollowsTheLevelThatMatchesACardLevel() throws Exception {
        signIn("13800138000");
        loadCardLevels();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class);
        openMineTab(controller);
        // Each row holds a stored level, the expected card layout and its level name. Level 7
        // matches no card level, so no card is shown.
        Object[][] levels = {{6, GuoLongCardLayout.class, "黑金会员"}, {4, HuaWangCardLayout.class, "金卡会员"}, {7, null, null}};
        for (Object[] level : levels) {
            // Stores the level under MEMBER_LEVELE; the round trip that follows makes the tab show
            // it.
            AppSpUtil.put(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MEMBER_LEVELE, level[0]);
            comeBack(controller);
            if (level[1] == null) {
                assertEquals(0, cards.getChildCount());
            } else {
                assertEquals(1, cards.getChildCount());
                assertEquals(level[1], cards.getChildAt(0).getClass());
                assertEquals(level[2], text(cards, R.id.tv_card_level));
                assertEquals("880000010001", text(cards, R.id.tv_member_id));
            }
        }
        // The quota and points asked on each return are answered here, not in the next test.
        answered();
    }

    @Test
    public void zeroQuotaAndZeroOrFailedPointsShowDashes() throws Exception {
        signIn("13800138000");
        // points[0] answers zero points; points[1] answers a failure carrying an error message.
        String[] points = {"{\"success\":true,\"data\":{\"currentPoints\":\"0\"}}",
                "{\"success\":false,\"errorCode\":\"5001\",\"errorMessage\":\"积分服务暂不可用\"}"};
        // Atomic because the dispatcher reads the round on a server thread while the test sets it.
        AtomicInteger round = new AtomicInteger();
        MockWebServer mock = new MockWebServer();
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Only the quota and points paths are answered; any other path gets 404.
                if (path.endsWith("property/quota/type/1")) {
                    return new MockResponse().setBody("{\"success\":true,\"data\":{\"quota\":\"0.00\"}}");
                }
                if (path.endsWith("points/info")) {
                    return new MockResponse().setBody(points[round.get()]);
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        mock.start();
        useHost(mock.url("/").toString());
        // The tab opens logged out. Both texts are then cleared, so any dashes can only come from
        // the refresh that follows login.
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class);
        View mine = openMineTab(controller);
        TextView quota = mine.findViewById(R.id.tv_property_mine);
        TextView shown = mine.findViewById(R.id.tv_potints_mine);
        quota.setText("");
        shown.setText("");
        // After logging back in and returning, a 0.00 quota and 0 points both show as --.
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        comeBack(controller);
        waitFor(() -> "--".equals(quota.getText().toString()) && "--".equals(shown.getText().toString()));
        // In the second round the points request fails. The figure still shows -- and the server's
        // error message is toasted.
        round.set(1);
        shown.setText("");
        comeBack(controller);
        waitFor(() -> "--".equals(shown.getText().toString()));
        assertEquals("积分服务暂不可用", ShadowToast.getTextOfLatestToast());
        mock.shutdown();
    }
}
