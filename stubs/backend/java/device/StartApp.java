package device;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import backend.MemberBackend;

import com.talravik.membersystem.view.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the device: starts the member backend stand-in on 127.0.0.1, points the app's hosts
 * at it, launches the launcher activity under Robolectric and lets the main looper and time run,
 * opening each screen the app starts and printing what it shows, until the home page is filled.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        // A device runs Dalvik, where Retrofit hands its answers to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        MemberBackend backend = MemberBackend.start();
        System.setProperty("membersystem.host", backend.url());
        System.setProperty("membersystem.imghost", backend.imgUrl());
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (int second = 0; second < 9; second++) {
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            StringBuilder shown = new StringBuilder();
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                shown.append(texts(WindowManagerGlobal.getInstance().getRootView(window)));
            }
            System.out.println("[" + second + "s] " + screen.get().getClass().getSimpleName() + ": " + shown);
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
            if (next != null && next.getComponent() != null) {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        }
        backend.stop();
    }

    /** The texts of the visible TextViews, in layout order. */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return "[" + ((ViewPager) view).getAdapter().getCount() + " pictures] ";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? "[" + text + "] " : "";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
