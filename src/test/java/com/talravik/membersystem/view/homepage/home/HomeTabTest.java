/*
 * Robolectric tests of the home tab: its list rows, shortcut boxes and more links, plus the update
 * and login popups shown on start. `open` builds HomePageActivity through a kept controller and
 * finds the home fragment's RecyclerView. `openWithRows` then polls until the rows and their click
 * listeners are bound, because the list fills from asynchronous requests. The row helpers look
 * views up by adapter position, and the tall screen config lets every row down to position 4 be
 * laid out. `pagesOpened` drains the started intents into "url TO_KEY" strings, so calling it once
 * before an action clears earlier starts.
 */
package com.talravik.membersystem.view.homepage.home;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.customview.NoLoginPopWindow;
import com.talravik.membersystem.customview.UpdatePopWindow;
import com.talravik.membersystem.view.homepage.HomePageActivity;
import com.talravik.membersystem.view.homepage.find.FindFragment;
import com.talravik.membersystem.view.homepage.gift.GiftFragment;
import com.talravik.membersystem.view.homepage.product.ProductFragment;
import com.talravik.membersystem.view.login.LoginActivity;
import com.talravik.membersystem.utils.Constant;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h2000dp")
public class HomeTabTest extends AppTest {
    /**
     * Base of the page URLs the home rows open; expected URLs are built from it.
     */
    private static final String HUB = "https://app.memberhub.example/";

    /**
     * Kept so tests can take the activity through pause, stop and restart, which makes the home
     * list fetch again.
     */
    private ActivityController<HomePageActivity> controller;
    private HomePageActivity home;
    private RecyclerView list;

    private void open() {
        controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        home = controller.get();
        // Taken from HomeFragment's own view, so fragment() must find that fragment once setup is
        // done.
        list = fragment(HomeFragment.class).getView().findViewById(R.id.recycler_home);
    }

    private void openWithRows() throws Exception {
        open();
        // Each poll advances 100 ms before checking. Success needs exactly 5 items, the fifth
        // holder bound, listeners on the second-row tiles and two banner pages.
        waitFor(() -> {
            advance(100);
            return list.getAdapter().getItemCount() == 5 && row(4) != null
                    && view(1, R.id.iv_hotactivity_second).hasOnClickListeners()
                    && view(1, R.id.iv_quanyiright).hasOnClickListeners() && banners().getChildCount() == 2;
        });
    }

    private RecyclerView.ViewHolder row(int position) {
        // Null when no holder is bound at that position, as row(5) is in the list test.
        return list.findViewHolderForAdapterPosition(position);
    }

    private View view(int position, int id) {
        // Throws NullPointerException for an unbound row, so callers wait for the rows first.
        return row(position).itemView.findViewById(id);
    }

    private ViewGroup banners() {
        // The banner widget wraps its pages in its first child, and that group's children are the
        // clickable banner pages.
        return (ViewGroup) ((ViewGroup) view(0, R.id.banner_item_first)).getChildAt(0);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the type. If none is attached, the test fails
        // with the type's simple name.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private List<String> pagesOpened() {
        List<String> urls = new ArrayList<>();
        // getNextStartedActivity hands back the latest start first. Inserting at index 0 restores
        // the order the pages were started in, which the ordered asserts rely on. Intents without
        // a url extra, such as a LoginActivity start, are dropped.
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (intent.hasExtra("url")) {
                // A missing TO_KEY prints as null, as in the second banner's expected entry.
                urls.add(0, intent.getStringExtra("url") + " " + intent.getStringExtra("TO_KEY"));
            }
        }
        return urls;
    }

    private PopupWindow popup() {
        // The latest popup the application has seen, whether or not it is still showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void tap(int position, int id) {
        view(position, id).performClick();
        // Shortcut and more-link taps are checked only after 500 ms have passed.
        advance(500);
    }

    @Test
    public void homeRowsOpenTheirPages() throws Exception {
        signIn("13800138000");
        // Expected suffix for signed-in pages: an ssid query holding the cookie, a space, then
        // TO_FXH as the TO_KEY.
        String ssid = "?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie() + " TO_FXH";
        openWithRows();
        // Clears the starts made during setup, so only the clicks below are compared.
        pagesOpened();
        banners().getChildAt(0).performClick();
        banners().getChildAt(1).performClick();
        // Banner results are compared as sets, so their order doesn't matter. One banner opens a
        // page with TO_FXH and no ssid; the other has no TO_KEY.
        assertEquals(new HashSet<>(Arrays.asList(HUB + "vip/rights TO_FXH", HUB + "discovery/detail/2/302 null")),
                new HashSet<>(pagesOpened()));
        view(1, R.id.iv_hotactivity_second).performClick();
        view(1, R.id.iv_quanlileft).performClick();
        view(1, R.id.iv_quanyiright).performClick();
        view(2, R.id.iv_news_home).performClick();
        view(4, R.id.allt_newitembox).performClick();
        // The list follows click order: hot activity, left and right rights tiles, lead news, then
        // the last news row.
        assertEquals(Arrays.asList(
                HUB + "discovery/detail/2/301" + ssid,
                HUB + "vip/scaling/401" + ssid,
                HUB + "vip/scaling/402" + ssid,
                HUB + "discovery/detail/1/201" + ssid,
                HUB + "discovery/detail/1/203" + ssid), pagesOpened());
    }

    @Test
    public void rightsTilesFollowAListThatShrinksToOneEntry() throws Exception {
        signIn("13800138000");
        openWithRows();
        // Reaches the fake backend's data.rights list by reflection. subList(1, size).clear()
        // keeps only the first entry; a list of 0 or 1 entries is left as it is.
        Field data = backend.getClass().getDeclaredField("data");
        data.setAccessible(true);
        Field rights = data.getType().getDeclaredField("rights");
        rights.setAccessible(true);
        List<?> published = (List<?>) rights.get(data.get(backend));
        published.subList(1, published.size()).clear();
        // A full lifecycle round trip makes the home list ask for the rights again.
        controller.pause().stop().restart().start().resume();
        // The right tile losing its listener shows the one-entry list has arrived.
        waitFor(() -> {
            advance(100);
            return !view(1, R.id.iv_quanyiright).hasOnClickListeners();
        });
        pagesOpened();
        // The emptied right tile opens nothing and holds no image. Only the left tile still opens
        // the remaining right's page.
        view(1, R.id.iv_quanyiright).performClick();
        assertNull(((ImageView) view(1, R.id.iv_quanyiright)).getDrawable());
        view(1, R.id.iv_quanlileft).performClick();
        assertEquals(Collections.singletonList(HUB + "vip/scaling/401?ssid=" + FXHApplication.getCkyUtilsInstance().getCookie() + " TO_FXH"), pagesOpened());
    }

    @Test
    public void listHasBannerRightsLeadNewsThenTheOtherNews() throws Exception {
        openWithRows();
        // Row 2 is the lead news with its own title view. Rows 3 and 4 use the other news layout,
        // and position 5 holds nothing.
        assertEquals("会员日活动正式开启", ((TextView) view(2, R.id.tv_news_title_home)).getText().toString());
        assertEquals("积分商城上新", ((TextView) view(3, R.id.tv_title_news)).getText().toString());
        assertEquals("新版会员权益说明", ((TextView) view(4, R.id.tv_title_news)).getText().toString());
        assertNull(row(5));
    }

    @Test
    public void shortcutBoxesAndMoreLinks() throws Exception {
        signIn("13800138000");
        String ssid = FXHApplication.getCkyUtilsInstance().getCookie();
        // Login status is cleared while the cookie is kept, so the wealth box first sends the
        // member to LoginActivity.
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(false);
        openWithRows();
        pagesOpened();
        view(0, R.id.llt_caifubox).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The fake task list puts HomePageActivity on top before the login event is posted.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(home, HomePageActivity.class);
        shadowOf((ActivityManager) home.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        // After login, LoginForProductEvent opens the wealth page that was asked for, with the
        // cookie saved earlier as ssid.
        EventBus.getDefault().post(new LoginForProductEvent());
        advance(500);
        assertEquals(Collections.singletonList(HUB + "wealth?ssid=" + ssid + " TO_FXH"), pagesOpened());
        tap(0, R.id.allt_mallbox);
        // The mall page goes out with TO_MAILL and no ssid.
        assertEquals(Collections.singletonList("http://mall.points-shop.example/office.php?m=Fuguo5&c=index&a=index&PLAT=1 TO_MAILL"), pagesOpened());

        // These boxes and more links switch tabs rather than start pages. The activity more link
        // loads discover type=2 and the news more link type=1, both on the same WebView.
        tap(0, R.id.allt_consultbox);
        assertTrue(fragment(ProductFragment.class).isVisible());
        tap(0, R.id.allt_giftbox);
        assertTrue(fragment(GiftFragment.class).isVisible());
        tap(1, R.id.tv_more_activity);
        assertTrue(fragment(FindFragment.class).isVisible());
        WebView find = fragment(FindFragment.class).getView().findViewById(R.id.webview_find);
        assertEquals("https://app.member.example/discovery?type=2&PLAT=1&ssid=" + ssid, shadowOf(find).getLastLoadedUrl());
        tap(2, R.id.tv_news_more_home);
        assertEquals("https://app.member.example/discovery?type=1&PLAT=1&ssid=" + ssid, shadowOf(find).getLastLoadedUrl());
        tap(1, R.id.tv_more_quanyi);
        assertTrue(fragment(GiftFragment.class).isVisible());
    }

    @Test
    public void loggedOutMemberIsAskedToLogInWhenThereIsNoUpdate() throws Exception {
        // Synchronized because MockWebServer records paths on its own threads while the test
        // thread reads them.
        Set<String> asked = Collections.synchronizedSet(new HashSet<>());
        MockWebServer mock = new MockWebServer();
        mock.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                // Only update checks are answered, and data null means no update is offered. Every
                // other path gets 404.
                return request.getPath().startsWith("/appupdate/")
                        ? new MockResponse().setBody("{\"success\":true,\"errorCode\":\"0\",\"errorMessage\":\"\",\"data\":null}")
                        : new MockResponse().setResponseCode(404);
            }
        });
        mock.start();
        useHost(mock.url("/").toString());
        open();
        waitFor(() -> {
            advance(100);
            // Polls, advancing 100 ms each time, until the latest popup is the login prompt.
            return popup() instanceof NoLoginPopWindow;
        });
        // The update check must have gone out before the login prompt appeared.
        assertTrue(asked.contains("/appupdate/2/1"));
        assertTrue(popup().isShowing());
        // The prompt's login button closes the popup and opens LoginActivity.
        popup().getContentView().findViewById(R.id.tv_login_homedialog).performClick();
        assertFalse(popup().isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        mock.shutdown();
    }

    private View openUpdate() throws Exception {
        // The phone-state permission is granted before the activity starts; the update popup is
        // then awaited.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        open();
        waitFor(() -> popup() instanceof UpdatePopWindow);
        assertTrue(popup().isShowing());
        return popup().getContentView();
    }

    private void answerPermission(int result) {
        // Checks that the download asked only for WRITE_EXTERNAL_STORAGE. A grant is also recorded
        // in the shadow so later permission checks agree with the answer. The result is then
        // delivered with the same request code the system would use.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private Intent installer() {
        // Drains the application's started intents and returns the first ACTION_VIEW one,
        // discarding the rest. Returns null if there is none.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        signIn("13800138000");
        View update = openUpdate();
        // The popup shows the version on offer.
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tvPopCurrentVersion)).getText().toString());
        update.findViewById(R.id.tvPopDownLoad).performClick();
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Once permission is granted, the progress dialog shows with the downloading message.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("正在下载", shadowOf(progress).getMessage().toString());

        // A one-element array lets the polling lambda hand the found intent back out.
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = installer()) != null);
        // The installer intent is typed as an APK and points at update.apk in the app's external
        // Downloads folder. Its size matches the 256 * 1024 = 262144 bytes served.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals(apk.getPath(), install[0].getData().getPath());
        assertEquals(256 * 1024, apk.length());
        assertFalse(progress.isShowing());
    }

    @Test
    public void updateRefusedPermissionFailedDownloadAndCancel() throws Exception {
        // The update is fetched under a path that doesn't exist, so the download fails.
        Constant.IMG_HOST = backend.imgUrl() + "gone/";
        View update = openUpdate();
        update.findViewById(R.id.tvPopDownLoad).performClick();
        // Denial shows the needs-permission alert and no progress dialog.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("需要权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // With the permission already held, the click downloads at once without asking. After the
        // failed download the dialog closes and no installer starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        update.findViewById(R.id.tvPopDownLoad).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(installer());

        // Cancel closes the update popup. Since nobody is signed in, the login prompt follows 500
        // ms later.
        update.findViewById(R.id.tvPopCancelUpgrade).performClick();
        assertFalse(popup().isShowing());
        advance(500);
        assertTrue(popup() instanceof NoLoginPopWindow && popup().isShowing());
    }
}
