/*
 * Checks how the network layer treats the session: with no network, on a 401 answer, and when the
 * HTTP manager is rebuilt. Each test builds on the fresh backend that AppTest starts. Some point
 * the app at a MockWebServer instead, so that the answers are scripted or the requests can be
 * counted.
 */
package com.talravik.membersystem.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.dao.welcome.WelcomeDaoImpl;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.AppSpUtil;
import com.talravik.membersystem.view.advert.AdvertActivity;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.login.LoginActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionTest extends AppTest {

    @Test
    public void offlineShowsAToastAndSendsNothing() throws Exception {
        // Nothing is queued on this server, so any request the app made would still show up in the
        // request count checked at the end.
        MockWebServer mock = new MockWebServer();
        mock.start();
        useHost(mock.url("/").toString());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device looks offline to the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_login)).setText("13800138000");
        login.findViewById(R.id.tv_next_login).performClick();
        assertEquals("暂无网络，请检查网络链接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // getLatestDialog must be non-null here, so a loading dialog was created during the tap,
        // and it has been closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Even offline, the advert screen moves on to the home page instead of staying put.
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        assertEquals(HomePageActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        // A count of zero shows that neither the login screen nor the advert screen reached the
        // server.
        assertEquals(0, mock.getRequestCount());
        mock.shutdown();
    }

    @Test
    public void a401ClearsTheLogin() throws Exception {
        // The sign-in leaves a saved login, a saved mobile and a session cookie, which the 401 is
        // then expected to wipe.
        signIn("13800138000");
        MockWebServer mock = new MockWebServer();
        mock.enqueue(new MockResponse().setResponseCode(401));
        mock.start();
        useHost(mock.url("/").toString());
        // The callback is empty, so the login is cleared by the DAO's own handling of the 401, not
        // by a caller.
        new WelcomeDaoImpl().isLogin(result -> { });
        // The answer comes back asynchronously, so the main looper is pumped until the status
        // flips.
        waitFor(() -> !FXHApplication.getCkyUtilsInstance().getLoginStatus());
        assertFalse(AppSpUtil.contains(AppSpUtil.FILE_NAME, FXHApplication.application, AppSpUtil.MOBILE));
        assertEquals("", FXHApplication.getCkyUtilsInstance().getCookie());
        mock.shutdown();
    }

    @Test
    public void theSessionCookieOutlivesARestartUntilItIsCleared() throws Exception {
        signIn("13800138000");
        String session = FXHApplication.getCkyUtilsInstance().getCookie();
        assertFalse(session.isEmpty());
        // Rebuilding the HTTP manager acts like an app restart; the cookie read back afterwards
        // must therefore be stored outside the manager.
        useHost(backend.url());
        assertEquals(session, FXHApplication.getCkyUtilsInstance().getCookie());
        assertTrue(HttpManger.getInstance().getHttpService().isLogin().execute().body().getData());
        // After cleanCookie and another rebuild, the cookie reads as an empty string and the
        // backend refuses the session with 401.
        HttpManger.getInstance().cleanCookie();
        useHost(backend.url());
        assertEquals("", FXHApplication.getCkyUtilsInstance().getCookie());
        assertEquals(401, HttpManger.getInstance().getHttpService().isLogin().execute().code());
    }
}
