/*
 * Robolectric tests of the home page's three web tabs: product, gift and discover. Each test
 * builds HomePageActivity and switches tabs by clicking bottom-bar views. It then checks the URL
 * each tab's WebView loaded, the JavaScript sent to it, and which activity was started. `call`
 * reaches the page's "APP" JavaScript interface by reflection, so tests can drive the shell as
 * page script would. `failLoad` feeds load errors straight to the page's WebViewClient. All
 * helpers read the `home` field, which only `openHome` sets, so every test calls it first.
 */
package com.talravik.membersystem.view.homepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForFindEvent;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.view.homepage.find.FindFragment;
import com.talravik.membersystem.view.homepage.gift.GiftFragment;
import com.talravik.membersystem.view.homepage.home.HomeFragment;
import com.talravik.membersystem.view.homepage.product.ProductFragment;
import com.talravik.membersystem.view.login.LoginActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebTabsTest extends AppTest {
    private HomePageActivity home;

    private void openHome() {
        // setup() takes the activity through create, start and resume, so the tab fragments and
        // their WebViews exist before a test looks them up.
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        // Drops activities started during setup, so later reads of started intents see only what
        // the test itself caused.
        shadowOf(home).clearNextStartedActivities();
    }

    private WebView web(int id) {
        return home.findViewById(id);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Idling runs the work the click posted to the main thread, such as a fragment
        // transaction, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void call(WebView webView, String name, String... args) throws Exception {
        // The shadow returns the object registered under the name APP, so the methods invoked here
        // are the same ones page script reaches.
        Object bridge = shadowOf(webView).getJavascriptInterface("APP");
        // Bridge methods are looked up with one String parameter per argument. For example,
        // call(page, "login", "", "reload") finds login(String, String). getDeclaredMethod sees
        // only methods declared on the bridge's own class.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method method = bridge.getClass().getDeclaredMethod(name, types);
        // Lets the invoke succeed even when the bridge class or method is not public.
        method.setAccessible(true);
        // The cast passes args as the varargs array itself rather than wrapping it as a single
        // argument. An exception thrown inside the bridge reaches the test wrapped in
        // InvocationTargetException.
        method.invoke(bridge, (Object[]) args);
        // Bridge methods may post their UI changes to the main thread, so idling here lets them
        // land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean bottomShown() {
        // INVISIBLE and GONE both count as hidden; only VISIBLE counts as shown.
        return home.findViewById(R.id.arlt_bottombox_homepage).getVisibility() == View.VISIBLE;
    }

    private boolean shown(Class<?> type) {
        // Hidden tab fragments stay in the manager's list but report isVisible false, so only the
        // tab currently on screen matches.
        return home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    private String openedScreen() {
        // Each read consumes one recorded start, and null means nothing more was started.
        Intent next = shadowOf(home).getNextStartedActivity();
        // Used only where an explicit activity intent or nothing is expected; tests read implicit
        // link intents directly.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String cookie() {
        return FXHApplication.getCkyUtilsInstance().getCookie();
    }

    /** The page's client hears that a load failed: the page itself, or one of its images. */
    private static void failLoad(WebView page, boolean mainFrame) {
        // getUrl answers a fixed image address and every other method answers mainFrame. That is
        // how isForMainFrame tells the client whether the page itself failed or only a resource
        // inside it.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://app.member.example/a.png") : mainFrame);
        // The error goes straight to the client the page registered, as WebView would report a
        // host lookup failure, with a matching code and description.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productTabLoadsThePageAndItsBridgeDrivesTheShell() throws Exception {
        signIn("13800138000");
        openHome();
        WebView page = web(R.id.webview_product);
        // Reports a completed load to the page's client before the tab is shown, so the shell has
        // a loaded page when the bridge calls below arrive.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        click(home, R.id.allt_productbox_homepage);
        assertTrue(shown(ProductFragment.class));
        // Signed in, so the URL carries ssid equal to the current cookie after PLAT=1. The
        // logged-out test shows the same URL without ssid.
        assertEquals("https://app.member.example/product?PLAT=1&ssid=" + cookie(), shadowOf(page).getLastLoadedUrl());

        call(page, "hideFooter");
        assertFalse(bottomShown());
        // With the footer hidden, Back is handed to the page as a JavaScript call instead of
        // closing the activity, which the next two asserts check.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:JSCallApp.appBack()", shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(home.isFinishing());
        call(page, "showFooter");
        assertTrue(bottomShown());

        // An empty first argument and the callback name reload open LoginActivity. The callback
        // name comes back later in setssid.
        call(page, "login", "", "reload");
        assertEquals(LoginActivity.class.getName(), openedScreen());
        // Sets a sentinel as the last evaluated script, so the next assert proves
        // LoginForFindEvent sent nothing to the product page.
        page.evaluateJavascript("page", null);
        EventBus.getDefault().post(new LoginForFindEvent());
        assertEquals("page", shadowOf(page).getLastEvaluatedJavascript());
        EventBus.getDefault().post(new LoginForProductEvent());
        // Only LoginForProductEvent reaches this page. It passes the cookie and the remembered
        // callback name to setssid, each in double quotes.
        assertEquals("javascript:JSCallApp.setssid(\"" + cookie() + "\",\"reload\")", shadowOf(page).getLastEvaluatedJavascript());
        // The key is read from a JSON string. The spaces around it are trimmed before it becomes
        // the VIEW intent's data, as the Uri compare shows.
        call(page, "toTQLink", "{\"key\":\" https://partner.example/tq \"}");
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://partner.example/tq"), link.getData());

        call(page, "hideFooter");
        // finish returns to the home tab and brings the bottom bar back, even right after
        // hideFooter.
        call(page, "finish");
        assertTrue(shown(HomeFragment.class));
        assertTrue(bottomShown());

        // Navigates to a foreign host whose path merely contains the app host's name. After that,
        // toTQLink must start nothing.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/app.member.example");
        shadowOf(Looper.getMainLooper()).idle();
        call(page, "toTQLink", "{\"key\":\"https://other.example/x\"}");
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void onlyThePageItselfFailingShowsTheErrorPage() throws Exception {
        signIn("13800138000");
        openHome();
        // Opening each tab makes its WebView load once, so every page has a last loaded URL to
        // compare against.
        click(home, R.id.allt_productbox_homepage);
        click(home, R.id.allt_giftbox_homepage);
        click(home, R.id.allt_find_home_page);
        for (int id : new int[]{R.id.webview_product, R.id.webview_gift, R.id.webview_find}) {
            WebView page = web(id);
            String url = shadowOf(page).getLastLoadedUrl();
            // A failed sub-resource (mainFrame false) leaves the page untouched. Only a main-frame
            // failure swaps in the bundled error page from assets.
            failLoad(page, false);
            assertEquals(url, shadowOf(page).getLastLoadedUrl());
            failLoad(page, true);
            assertEquals("file:///android_asset/indexerror.html", shadowOf(page).getLastLoadedUrl());
        }
    }

    @Test
    public void discoverButtonLoadsLatestAndTheHomeMoreLinkLoadsFeatured() throws Exception {
        signIn("13800138000");
        openHome();
        click(home, R.id.allt_find_home_page);
        WebView page = web(R.id.webview_find);
        assertTrue(shown(FindFragment.class));
        // The bottom discover button loads type=1.
        assertEquals("https://app.member.example/discovery?type=1&PLAT=1&ssid=" + cookie(), shadowOf(page).getLastLoadedUrl());

        click(home, R.id.allt_homebox_homepage);
        // The home list fills asynchronously, so the test waits until the more link's row has been
        // bound.
        waitFor(() -> home.findViewById(R.id.tv_more_activity) != null);
        home.findViewById(R.id.tv_more_activity).performClick();
        // The tab switch from this link is checked only after 500 ms have passed. The link reuses
        // the same find WebView with type=2.
        advance(500);
        assertTrue(shown(FindFragment.class));
        assertEquals("https://app.member.example/discovery?type=2&PLAT=1&ssid=" + cookie(), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void giftTabLoadsThePageAndItsBridgeAsksForLogin() throws Exception {
        signIn("13800138000");
        openHome();
        click(home, R.id.allt_giftbox_homepage);
        WebView page = web(R.id.webview_gift);
        assertTrue(shown(GiftFragment.class));
        assertEquals("https://app.member.example/gift?PLAT=1&ssid=" + cookie(), shadowOf(page).getLastLoadedUrl());

        call(page, "hideFooter");
        assertFalse(bottomShown());
        call(page, "login", "", "reload");
        assertEquals(LoginActivity.class.getName(), openedScreen());
        call(page, "finish");
        assertTrue(shown(HomeFragment.class));
        assertTrue(bottomShown());
    }

    @Test
    public void loggedOutPagesGoWithoutAnSsid() throws Exception {
        openHome();
        click(home, R.id.allt_giftbox_homepage);
        // With no sign-in, the URLs keep PLAT=1 and carry no ssid parameter at all.
        assertEquals("https://app.member.example/gift?PLAT=1", shadowOf(web(R.id.webview_gift)).getLastLoadedUrl());
        click(home, R.id.allt_find_home_page);
        assertEquals("https://app.member.example/discovery?type=1&PLAT=1", shadowOf(web(R.id.webview_find)).getLastLoadedUrl());
    }

    @Test
    public void discoverBridgeIgnoresPagesFromAForeignHost() throws Exception {
        signIn("13800138000");
        openHome();
        WebView page = web(R.id.webview_find);
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        click(home, R.id.allt_find_home_page);
        // Discover's login callback is fn, and it comes back in setssid once LoginForFindEvent is
        // posted.
        call(page, "login", "", "fn");
        assertEquals(LoginActivity.class.getName(), openedScreen());
        EventBus.getDefault().post(new LoginForFindEvent());
        // Unlike the product page, discover quotes the setssid arguments with single quotes.
        assertEquals("javascript:JSCallApp.setssid('" + cookie() + "','fn')", shadowOf(page).getLastEvaluatedJavascript());
        // With activity checking on, an intent that nothing resolves starts nothing. The call
        // returning normally shows the bridge copes with an unknown scheme.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        call(page, "toTQLink", "{\"key\":\"nosuchapp://x\"}");
        assertNull(openedScreen());

        // After the page moves to a foreign host, login, toTQLink and the login event all leave
        // the shell unchanged. The sentinel script checks the event.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/app.member.example");
        shadowOf(Looper.getMainLooper()).idle();
        call(page, "login", "", "steal");
        call(page, "toTQLink", "{\"key\":\"https://other.example/x\"}");
        assertNull(openedScreen());
        page.evaluateJavascript("page", null);
        EventBus.getDefault().post(new LoginForFindEvent());
        assertEquals("page", shadowOf(page).getLastEvaluatedJavascript());
    }
}
