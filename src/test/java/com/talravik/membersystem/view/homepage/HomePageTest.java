/*
 * Drives the home page: tab switching with its label colours, title and top bar; a recreated page
 * keeping a single set of tab fragments; the message badge and the top buttons that open web
 * pages; the replay after login of the last button tapped while logged out; and the back key,
 * which behaves differently while a web page hides the bottom bar.
 */
package com.talravik.membersystem.view.homepage;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.view.homepage.find.FindFragment;
import com.talravik.membersystem.view.homepage.gift.GiftFragment;
import com.talravik.membersystem.view.homepage.home.HomeFragment;
import com.talravik.membersystem.view.homepage.mine.MineFragment;
import com.talravik.membersystem.view.homepage.product.ProductFragment;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.view.webview.WebViewActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends AppTest {
    /**
     * Expected label colours of the selected tab (SEL) and of the other tabs (NOR), as ARGB ints
     * compared with getCurrentTextColor.
     */
    private static final int SEL = 0xFFD4A03C;
    private static final int NOR = 0xFF999999;

    private HomePageActivity home;

    private void open() {
        home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        shadowOf(home.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of the given type held by the support fragment manager. If there
     * is none, it fails with the type's simple name.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private int colour(int textId) {
        return ((TextView) home.findViewById(textId)).getCurrentTextColor();
    }

    /**
     * Only an ACTION_DOWN event is sent, and that alone is enough for the page's back handling.
     */
    private void back() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchFragmentsColoursTitleAndTopBar() throws Exception {
        signIn("13800138000");
        open();
        TextView title = home.findViewById(R.id.tv_title_homepage);
        View topBar = home.findViewById(R.id.arlt_topbar_homepage);
        View search = home.findViewById(R.id.iv_search_homepage);
        assertTrue(fragment(HomeFragment.class).isVisible());
        assertEquals(SEL, colour(R.id.tv_home_homepage));

        // The mine tab shows the title "我的" and hides the search button. Only the selected tab's
        // label switches to SEL; the one left behind goes back to NOR.
        click(home, R.id.allt_minebox_homepage);
        assertTrue(fragment(MineFragment.class).isVisible());
        assertEquals("我的", title.getText().toString());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(SEL, colour(R.id.tv_mine_homepage));
        assertEquals(NOR, colour(R.id.tv_home_homepage));

        click(home, R.id.allt_productbox_homepage);
        assertTrue(fragment(ProductFragment.class).isVisible());
        // The product tab hides the whole top bar.
        assertEquals(View.GONE, topBar.getVisibility());
        assertEquals(SEL, colour(R.id.tv_product_homepage));

        click(home, R.id.allt_giftbox_homepage);
        assertTrue(fragment(GiftFragment.class).isVisible());
        assertEquals(SEL, colour(R.id.tv_gift));

        click(home, R.id.allt_find_home_page);
        assertTrue(fragment(FindFragment.class).isVisible());
        assertEquals(NOR, colour(R.id.tv_gift));

        // Returning to the home tab restores the "会员系统" title, the top bar and the search button,
        // and hides the find tab again.
        click(home, R.id.allt_homebox_homepage);
        assertTrue(fragment(HomeFragment.class).isVisible());
        assertFalse(fragment(FindFragment.class).isVisible());
        assertEquals(NOR, colour(R.id.tv_mine_homepage));
        assertEquals("会员系统", title.getText().toString());
        assertEquals(View.VISIBLE, topBar.getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(SEL, colour(R.id.tv_home_homepage));
    }

    @Test
    public void aRecreatedHomePageHoldsOneSetOfTabs() throws Exception {
        // The test runs once logged out and once logged in, since the calls a page makes and so
        // the answers its tabs get can differ with the login.
        for (boolean loggedIn : new boolean[] {false, true}) {
            if (loggedIn) {
                signIn("13800138000");
            }
            // The backend answers once the first page is gone, so its tabs get answers they no longer show.
            synchronized (backend) {
                home = Robolectric.buildActivity(HomePageActivity.class).setup().recreate().get();
            }
            answered();
            // Only fragments from the app's own package are counted; the page must hold exactly
            // its five tabs, with only the home tab visible.
            List<Fragment> tabs = home.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.getClass().getPackage().getName().startsWith("com.talravik")).collect(Collectors.toList());
            assertEquals(5, tabs.size());
            assertEquals(Collections.singletonList(fragment(HomeFragment.class)),
                    tabs.stream().filter(Fragment::isVisible).collect(Collectors.toList()));
        }
    }

    @Test
    public void badgeShowsTheCountAndTheTopButtonsOpenTheirPages() throws Exception {
        signIn("13800138000");
        String ssid = FXHApplication.getCkyUtilsInstance().getCookie();
        open();
        // The badge field is set only after the unread-count answer arrives, so it is read by
        // reflection until it is non-null.
        Field field = HomePageActivity.class.getDeclaredField("badge");
        field.setAccessible(true);
        waitFor(() -> {
            try {
                return field.get(home) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        View badge = (View) field.get(home);
        assertEquals(View.VISIBLE, badge.getVisibility());
        Canvas canvas = new Canvas();
        badge.draw(canvas);
        // The badge draws its count as text; the backend's count of 3 comes out as the first text
        // drawn on the canvas.
        assertEquals("3", shadowOf(canvas).getDrawnTextEvent(0).text);

        click(home, R.id.iv_search_homepage);
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), search.getComponent().getClassName());
        // The search page URL carries the session cookie as its ssid parameter and is opened with
        // the TO_FXH key.
        assertEquals("https://app.members.example/search?ssid=" + ssid, search.getStringExtra("url"));
        assertEquals("TO_FXH", search.getStringExtra("TO_KEY"));
        click(home, R.id.allt_messagesmore_homepage);
        assertEquals("https://app.members.example/newslist?ssid=" + ssid, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Puts the given activity on top of the task list, marks the user logged in, and posts the
     * login event. It then advances 500 ms so that the delayed handling of the event runs.
     */
    private void loginOnTopOf(Class<?> top) throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, top);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        EventBus.getDefault().post(new LoginForProductEvent());
        advance(500);
    }

    /**
     * Logged out, a top button opens the login screen for result with request code 1 instead of
     * its page.
     */
    private void loggedOutClick(int id) {
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
        click(home, id);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Drains every activity started so far and keeps only the URL extras, so that each later check
     * sees only the pages opened after it.
     */
    private List<String> pagesOpened() {
        List<String> urls = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.hasExtra("url")) {
                urls.add(intent.getStringExtra("url"));
            }
        }
        return urls;
    }

    @Test
    public void theLastButtonTappedLoggedOutIsReplayedAfterLogin() throws Exception {
        signIn("13800138000");
        String ssid = FXHApplication.getCkyUtilsInstance().getCookie();
        open();
        // Of two logged-out taps, only the last is replayed after login; whichever order they come
        // in, one page is opened.
        loggedOutClick(R.id.allt_messagesmore_homepage);
        loggedOutClick(R.id.iv_search_homepage);
        loginOnTopOf(HomePageActivity.class);
        assertEquals(Collections.singletonList("https://app.members.example/search?ssid=" + ssid), pagesOpened());

        loggedOutClick(R.id.iv_search_homepage);
        loggedOutClick(R.id.allt_messagesmore_homepage);
        loginOnTopOf(HomePageActivity.class);
        assertEquals(Collections.singletonList("https://app.members.example/newslist?ssid=" + ssid), pagesOpened());

        loggedOutClick(R.id.iv_search_homepage);
        // When the login screen is still on top, the event replays nothing.
        loginOnTopOf(LoginActivity.class);
        assertEquals(Collections.emptyList(), pagesOpened());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsUnlessAWebPageHidesTheBottomBar() throws Exception {
        open();
        click(home, R.id.allt_giftbox_homepage);
        // The gift tab's web view exposes an "APP" bridge; calling its hideFooter method by
        // reflection acts as the page would.
        WebView gift = fragment(GiftFragment.class).getView().findViewById(R.id.webview_gift);
        Object bridge = shadowOf(gift).getJavascriptInterface("APP");
        Method hideFooter = bridge.getClass().getDeclaredMethod("hideFooter");
        hideFooter.setAccessible(true);
        hideFooter.invoke(bridge);
        assertEquals(View.GONE, home.findViewById(R.id.arlt_bottombox_homepage).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.allt_find_home_page).getVisibility());
        // While the bottom bar is hidden, back goes to the page as JSCallApp.appBack() instead of
        // showing the exit toast or closing.
        back();
        back();
        assertEquals("javascript:JSCallApp.appBack()", shadowOf(gift).getLastEvaluatedJavascript());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());

        Method showFooter = bridge.getClass().getDeclaredMethod("showFooter");
        showFooter.setAccessible(true);
        showFooter.invoke(bridge);
        assertEquals(View.VISIBLE, home.findViewById(R.id.arlt_bottombox_homepage).getVisibility());
        // With the bar shown again, the first back only shows the exit toast and the second back
        // finishes the page.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        back();
        assertTrue(home.isFinishing());
    }
}
