package com.talravik.membersystem;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.MemberBackend;

import butterknife.internal.DebouncingOnClickListener;

import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.requestbean.LoginBean;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.net.httpmanger.HttpManger;
import com.talravik.membersystem.utils.CallManger;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh member backend stand-in, with the app's process-wide singletons
 * reset, and Rx timers on a test clock that advance() moves along with the main looper's.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // On a device (Dalvik) Retrofit hands its answers to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private static String host;
    private static TestScheduler timers;
    protected MemberBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = MemberBackend.start();
        useHost(backend.url());
        Constant.IMG_HOST = backend.imgUrl();
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(LoadingUtil.class, "progressDialog", null);
        // ButterKnife ignores clicks until the main looper has run since the last one.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(CallManger.class, "callManger", null);
        // A new clock, so that timers a past test left running never fire in this one.
        timers = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> timers);
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        backend.stop();
    }

    /** Points the app's Retrofit service at another server (HttpManger.getHost). */
    protected static void useHost(String url) throws Exception {
        host = url;
        setStatic(HttpManger.class, "httpManager", new HttpManger() {
            @Override
            protected String getHost() {
                return host;
            }
        });
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, as answers arrive from the network. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets time run, firing the Rx timers and the main looper's tasks due in that time. */
    protected static void advance(long millis) {
        for (long step = 0; step < millis; step += 100) {
            timers.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A tap, then the main looper's turn (ButterKnife ignores a second tap before it). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until every call the app has made so far was answered on the main thread. */
    protected static void answered() throws Exception {
        Field field = CallManger.class.getDeclaredField("callList");
        field.setAccessible(true);
        List<?> calls = (List<?>) field.get(CallManger.getInstance());
        waitFor(calls::isEmpty);
    }

    /** The next activity the given one started, waiting for it if need be. */
    protected static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Signs a seeded member in through the app's own service and saves it as the app does. */
    protected static ResultLogin signIn(String mobile) throws Exception {
        MemberBean memberBean = new MemberBean();
        memberBean.setMobileNo(mobile);
        memberBean.setFuncType("4");
        HttpManger.getInstance().getHttpService().getErrorCount(memberBean).execute();
        ResultData<ResultLogin> login = HttpManger.getInstance().getHttpService().login(new LoginBean()).execute().body();
        assertNotNull(login.getData());
        FXHApplication.getCkyUtilsInstance().saveResultLogin(login.getData());
        FXHApplication.getCkyUtilsInstance().saveLoginStatus(true);
        return login.getData();
    }
}
