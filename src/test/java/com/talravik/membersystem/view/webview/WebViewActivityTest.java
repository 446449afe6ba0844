/*
 * Tests the in-app web page, which opens with a url and a TO_KEY extra. It covers the page's APP
 * script bridge, which asks for login and then hands the cookie back to the page through a script
 * call. It also covers back handling, which differs by key. It checks that mall pages fetch a
 * token from the backend before anything is loaded. open and web build the activity and find its
 * WebView for each case.
 */
package com.talravik.membersystem.view.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForWevViewEvent;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.login.LoginActivity;

import java.lang.reflect.Method;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {
    private static final String PAGE = "https://app.members.example/newslist?ssid=";

    /**
     * Builds the page activity from the url and TO_KEY extras, which together decide what it loads
     * and what back does.
     */
    private static WebViewActivity open(String url, String toKey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TO_KEY", toKey);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView web(WebViewActivity activity) {
        return activity.findViewById(R.id.webview_webview);
    }

    @Test
    public void pageLoadsItsUrlAndLogsInFromThePage() throws Exception {
        WebViewActivity activity = open(PAGE, "TO_FXH");
        WebView page = web(activity);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());

        // The bridge is registered under the name APP; its login method is looked up and called by
        // reflection, and setAccessible lets the call through whatever the method's access.
        Object bridge = shadowOf(page).getJavascriptInterface("APP");
        Method login = bridge.getClass().getDeclaredMethod("login", String.class, String.class);
        login.setAccessible(true);
        // Called with an empty first argument and the callback name afterLogin, this opens the
        // login screen.
        login.invoke(bridge, "", "afterLogin");
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        signIn("13800138000");
        // After sign-in, the login event makes the page run JSCallApp.setssid with the stored
        // cookie and the callback name given earlier.
        EventBus.getDefault().post(new LoginForWevViewEvent());
        assertEquals("javascript:JSCallApp.setssid(\"" + FXHApplication.getCkyUtilsInstance().getCookie() + "\",\"afterLogin\")",
                shadowOf(page).getLastEvaluatedJavascript());

        // Backing out of a new login screen also finishes the page that was waiting for the login.
        Robolectric.buildActivity(LoginActivity.class).setup().get().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWalksTheHistoryThenAnAdvertPageLeavesForHome() throws Exception {
        String advert = "https://app.memberhub.example/discovery/detail/2/301";
        WebViewActivity activity = open(advert, "TO_ADV");
        WebView page = web(activity);
        // With two history entries, the first back goes back inside the page instead of leaving
        // it.
        shadowOf(page).pushEntryToHistory(advert);
        shadowOf(page).pushEntryToHistory(advert + "/more");
        activity.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the history used up, a TO_ADV page opens home and finishes, while the TO_FXH page
        // below only finishes.
        activity.onBackPressed();
        assertEquals(HomePageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        WebViewActivity plain = open(PAGE, "TO_FXH");
        plain.onBackPressed();
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    @Test
    public void mallLoadsWithTheBackendTokenAndNothingOnAFailure() throws Exception {
        MockWebServer mock = new MockWebServer();
        // Replies are served in request order: the first mall open gets the failure and the second
        // gets token 7f3a9c.
        mock.enqueue(new MockResponse().setBody("{\"success\":false,\"errorCode\":\"2001\",\"errorMessage\":\"no shop\",\"data\":null}"));
        mock.enqueue(new MockResponse().setBody("{\"success\":true,\"errorCode\":\"\",\"errorMessage\":\"\",\"data\":\"7f3a9c\"}"));
        mock.start();
        useHost(mock.url("/").toString());
        String mall = "http://mall.points-shop.example/index?PLAT=1";

        // After the failed token request, nothing is loaded into this page.
        WebView refused = web(open(mall, "TO_MAILL"));
        assertEquals("/shop/getToken", mock.takeRequest().getPath());
        WebView shop = web(open(mall, "TO_MAILL"));
        waitFor(() -> shadowOf(shop).getLastLoadedUrl() != null);
        // The mall url already has a query, so the token is joined with &, giving
        // ?PLAT=1&token=7f3a9c.
        assertEquals(mall + "&token=7f3a9c", shadowOf(shop).getLastLoadedUrl());
        assertNull(shadowOf(refused).getLastLoadedUrl());
        mock.shutdown();
    }
}
