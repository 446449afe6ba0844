/*
 * Drives the start-up path. The welcome screen hands over to the advert screen, and the advert
 * screen moves to home through its countdown, a failed or unreachable backend, the skip box, or a
 * page link. The login check and the fetch of card levels and shop domain are checked as well.
 * Time is moved with advance so that the countdown runs without real waiting.
 */
package com.talravik.membersystem.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import backend.MemberBackend;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.view.advert.AdvertActivity;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;
import com.talravik.membersystem.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void startAsksTheBackendThenOpensTheAdvert() throws Exception {
        // The sign-in gives the welcome screen a saved user type for the card-level request and a
        // live session for its login check.
        signIn("13800138000");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The advert screen is already started and the welcome screen is already finishing once
        // setup returns, before any backend answer is handled.
        assertEquals(AdvertActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Card levels and the mall host are filled in only by later answers, so the looper is
        // pumped until both have arrived.
        waitFor(() -> FXHApplication.getCkyUtilsInstance().getCardLevel() != null
                && "http://mall.points-shop.example/".equals(HttpManger.MALL_HOST));
        assertEquals(6, FXHApplication.getCkyUtilsInstance().getCardLevel().size());
        // the session still holds, so the login stays
        assertTrue(FXHApplication.getCkyUtilsInstance().getLoginStatus());
    }

    @Test
    public void startClearsALoginWhoseSessionIsGone() throws Exception {
        // The login is flagged without signing in, so there is no session for the backend to
        // accept, and the welcome screen's login check clears the flag.
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> !FXHApplication.getCkyUtilsInstance().getLoginStatus());
    }

    @Test
    public void advertCountsDownFiveSecondsThenOpensHome() throws Exception {
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        ViewPager pager = advert.findViewById(R.id.viewpager);
        // The pager gets its adapter only after the advert answer arrives; the backend returns two
        // pages.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        TextView timer = advert.findViewById(R.id.tv_timer_advert);
        assertEquals("5s", timer.getText().toString());
        // The timer counts down one step per second: after 4000 ms it goes from "5s" to "1s", and
        // home is not opened yet.
        advance(4000);
        assertEquals("1s", timer.getText().toString());
        assertNull(shadowOf(advert).getNextStartedActivity());
        // The fifth second brings the count to zero, which opens home and finishes the advert
        // screen.
        advance(1000);
        assertEquals(HomePageActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void advertGoesHomeWhenTheBackendAnswersAnErrorOrIsGone() throws Exception {
        // Under the "gone/" path the backend answers with an error instead of adverts.
        useHost(backend.url() + "gone/");
        AdvertActivity notFound = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // The move to home comes after the failed answer, so nextStarted waits for it instead of
        // reading it at once.
        assertEquals(HomePageActivity.class.getName(), nextStarted(notFound).getComponent().getClassName());
        // A backend that is started and then stopped leaves a URL that refuses connections.
        MemberBackend gone = MemberBackend.start();
        useHost(gone.url());
        gone.stop();
        AdvertActivity unreachable = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        assertEquals(HomePageActivity.class.getName(), nextStarted(unreachable).getComponent().getClassName());
        assertTrue(unreachable.isFinishing());
    }

    @Test
    public void advertSkipOpensHomeAtOnce() throws Exception {
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        // The skip box becomes visible only some time after setup. Tapping it opens home at once,
        // with no time advanced.
        waitFor(() -> advert.findViewById(R.id.arlt_timerbox_advert).isShown());
        advert.findViewById(R.id.arlt_timerbox_advert).performClick();
        assertEquals(HomePageActivity.class.getName(), shadowOf(advert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void advertWithALinkOpensItsPageAndOneWithoutStays() throws Exception {
        AdvertActivity advert = Robolectric.buildActivity(AdvertActivity.class).setup().get();
        ViewPager pager = advert.findViewById(R.id.viewpager);
        // The first page carries a link and the second does not.
        waitFor(() -> pager.getChildCount() == 2);
        // Tapping the page without a link neither starts anything nor finishes the screen.
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(advert).getNextStartedActivity());
        assertFalse(advert.isFinishing());
        // The linked page opens in the web view with its URL and the TO_ADV key, and the advert
        // screen finishes.
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(advert).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://app.memberhub.example/discovery/detail/2/301", intent.getStringExtra("url"));
        assertEquals("TO_ADV", intent.getStringExtra("TO_KEY"));
        assertTrue(advert.isFinishing());
    }
}
