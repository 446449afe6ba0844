/*
 * Drives the phone-number login screen and the password screen in Robolectric, checking what each
 * one starts, shows and saves. Tests that need scripted server replies call serve first. serve
 * queues the replies on a MockWebServer and points the app at it, and the server is shut down
 * after each test. Scripted replies go out strictly in the order the app sends requests, so each
 * test lists them in that order. The password test also registers this object on the default
 * EventBus, and onEvent records the class of every event it receives.
 */
package com.talravik.membersystem.view.login;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.eventbus.LoginForFindEvent;
import com.talravik.membersystem.bean.eventbus.LoginForProductEvent;
import com.talravik.membersystem.bean.eventbus.LoginForWevViewEvent;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.view.forgetpwd.ForgetPwdActivity;
import com.talravik.membersystem.view.reg.RegActivity;


import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    /**
     * Created by serve only in tests that need scripted replies and null otherwise, which is why
     * stopMock checks before shutting it down.
     */
    private MockWebServer mock;
    /**
     * Classes of every event this object receives while registered on the default bus; only the
     * password test registers it.
     */
    private final List<Class<?>> events = new ArrayList<>();

    @After
    public void stopMock() throws Exception {
        if (mock != null) {
            mock.shutdown();
        }
    }

    /**
     * With Object as the parameter type the bus delivers every posted event here, whatever its
     * class.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event.getClass());
    }

    @Test
    public void registeredNumberOpensThePasswordStepAndIsRemembered() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number is expected to come back as registered from the default backend, so next
        // returns the intent for the password step.
        Intent intent = next(login, "13800138000");
        assertEquals(InputPwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800138000", intent.getStringExtra("mobile"));
        // Feeding RESULT_OK back from the password step must close the login screen with that same
        // result code.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A freshly built login screen prefills the last number that reached the password step.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", phone(again).getText().toString());
    }

    @Test
    public void badPhoneNumbersAreRefusedWithTheirMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Captured first so the last assertion can show that none of the refused numbers replaced
        // the remembered one.
        String remembered = phone(login).getText().toString();
        // Cases are empty, blank, a number starting with 12, ten digits, and a letter in the
        // eleventh place; the two empty ones get the enter-number message and the rest get the
        // wrong-format message.
        String[][] cases = {{"", "请输入手机号"}, {"   ", "请输入手机号"}, {"12812345678", "请输入正确的手机号"},
                {"1380013800", "请输入正确的手机号"}, {"1380013800a", "请输入正确的手机号"}};
        for (String[] c : cases) {
            // Each case clears the message view before tapping, so the text read afterwards comes
            // from this tap and not from an earlier case.
            phone(login).setText(c[0]);
            ((TextView) login.findViewById(R.id.tv_message)).setText("");
            click(login, R.id.tv_next_login);
            // The input itself is the assertion message, so a failure names the case that broke.
            assertEquals(c[0], c[1], message(login));
        }
        assertEquals(remembered, phone(Robolectric.buildActivity(LoginActivity.class).setup().get()).getText().toString());
    }

    @Test
    public void isRegisterOtherThanTrueOpensRegistration() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Before serve is called, the default backend handles this number and it must go straight
        // to registration.
        assertRegistration(next(login, "13700137000"), "13700137000");
        // The three scripted answers give isRegister as "1", as "yes", and leave it out; each must
        // still lead to registration, one answer per loop pass.
        serve(json("{\"isRegister\":\"1\"}"), json("{\"isRegister\":\"yes\"}"), json("{}"));
        for (int i = 0; i < 3; i++) {
            assertRegistration(next(login, "13800138000"), "13800138000");
        }
    }

    @Test
    public void passwordGoesOutEncryptedAndTheMemberIsSaved() throws Exception {
        // Replies are consumed in request order: first the error-count query, then the login
        // answer with the member record.
        serve(json("{\"errorCount\":\"0\"}"), json("{\"id\":\"10001\",\"mobile\":\"13800138000\",\"password\":\"abc123\"}"));
        EventBus.getDefault().register(this);
        InputPwdActivity pwd = inputPwd();
        answered();
        ((EditText) pwd.findViewById(R.id.et_pwd_inputpwd)).setText("abc123");
        click(pwd, R.id.tv_login_inputpwd);
        waitFor(pwd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        // Discards the error-count request so the next take returns the login request body.
        mock.takeRequest();
        String body = mock.takeRequest().getBody().readUtf8();
        // The typed password must not travel in plain text; loginEncry is Base64 and decodes to
        // exactly 64 bytes.
        assertFalse(body.contains("abc123"));
        String encrypted = new JsonParser().parse(body).getAsJsonObject().get("loginEncry").getAsString();
        assertEquals(64, Base64.getDecoder().decode(encrypted).length);
        assertEquals("13800138000", FXHApplication.getCkyUtilsInstance().getRequestLogin().getMobile());
        // The saved member keeps the mobile, but its password is stored as an empty string even
        // though the reply carried one.
        assertEquals("", FXHApplication.getCkyUtilsInstance().getRequestLogin().getPassword());
        assertTrue(FXHApplication.getCkyUtilsInstance().getLoginStatus());
        // A successful login posts all three login events; containsAll tolerates other events and
        // repeats.
        assertTrue(events.containsAll(Arrays.asList(
                LoginForFindEvent.class, LoginForProductEvent.class, LoginForWevViewEvent.class)));
    }

    @Test
    public void failedLoginShowsItsMessageAndTheThirdErrorBringsTheImageCode() throws Exception {
        byte[] png;
        // Reads an image from the default backend so the scripted image reply carries bytes that
        // decode.
        try (InputStream in = new URL(backend.url() + "member/sendimgcode").openStream()) {
            png = in.readAllBytes();
        }
        // Four replies in request order: error count 2, a failed login with its message, error
        // count 3 after the failure, and the image for the captcha view.
        serve(json("{\"errorCount\":\"2\"}"),
                new MockResponse().setBody("{\"success\":false,\"errorCode\":\"1001\",\"errorMessage\":\"密码错误\"}"),
                json("{\"errorCount\":\"3\"}"), new MockResponse().setBody(new Buffer().write(png)));
        InputPwdActivity pwd = inputPwd();
        answered();
        View captchaRow = pwd.findViewById(R.id.allt_editbox_yanzheng_inputpwd);
        // With only two earlier errors, the captcha row starts hidden.
        assertEquals(View.GONE, captchaRow.getVisibility());
        ((EditText) pwd.findViewById(R.id.et_pwd_inputpwd)).setText("abc123");
        click(pwd, R.id.tv_login_inputpwd);
        waitFor(() -> "密码错误".equals(message(pwd)));
        ImageView image = pwd.findViewById(R.id.iv_yanzheng_inputpwd);
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        // Drops the first error-count request so that sent() reads the failed login, which carried
        // no image code.
        mock.takeRequest();
        assertFalse(sent().has("validateImg"));
        click(pwd, R.id.tv_login_inputpwd);
        // With the row now visible, an empty image code is refused with a message and the login is
        // not sent.
        assertEquals("验证码不能为空", message(pwd));
        ((EditText) pwd.findViewById(R.id.et_yanzheng_inputpwd)).setText("AB12");
        click(pwd, R.id.tv_login_inputpwd);
        // These two takes skip the requests made between the failed login and the retry, so sent()
        // reads the retry body.
        mock.takeRequest();
        mock.takeRequest();
        assertEquals("AB12", sent().get("validateImg").getAsString());
    }

    @Test
    public void passwordCanBeShownAndTheResetLinkCarriesTheNumber() throws Exception {
        InputPwdActivity pwd = inputPwd();
        EditText field = pwd.findViewById(R.id.et_pwd_inputpwd);
        field.setText("abc123");
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye icon toggles the same text between masked and plain display.
        click(pwd, R.id.iv_cansee_inputpwd);
        assertTrue(field.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(pwd, R.id.iv_cansee_inputpwd);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(pwd, R.id.tv_forget_inputpwd);
        Intent intent = shadowOf(pwd).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800138000", intent.getStringExtra("mobile"));
        // A successful reset returns OK and clears the typed password.
        shadowOf(pwd).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("", field.getText().toString());
    }

    private InputPwdActivity inputPwd() {
        // The number passed in here is the one the reset link is expected to forward.
        Intent intent = new Intent(FXHApplication.application, InputPwdActivity.class).putExtra("mobile", "13800138000");
        return Robolectric.buildActivity(InputPwdActivity.class, intent).setup().get();
    }

    /**
     * Types the number, taps next, and returns the intent the login screen started.
     */
    private static Intent next(LoginActivity login, String mobile) throws InterruptedException {
        phone(login).setText(mobile);
        click(login, R.id.tv_next_login);
        return nextStarted(login);
    }

    private static EditText phone(LoginActivity login) {
        return login.findViewById(R.id.et_phone_login);
    }

    /**
     * Registration receives a MemberBean rather than a plain mobile extra, with function type "2".
     */
    private static void assertRegistration(Intent intent, String mobile) {
        assertEquals(RegActivity.class.getName(), intent.getComponent().getClassName());
        MemberBean bean = (MemberBean) intent.getSerializableExtra("memberBean");
        assertEquals(mobile, bean.getMobileNo());
        assertEquals("2", bean.getFuncType());
    }


    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_message)).getText().toString();
    }

    /**
     * Wraps the data in the success envelope the app parses: success true, errorCode "0" and an
     * empty message.
     */
    private static MockResponse json(String data) {
        return new MockResponse().setBody("{\"success\":true,\"errorCode\":\"0\",\"errorMessage\":\"\",\"data\":" + data + "}");
    }


    /**
     * Each call creates a new server and queues the answers in the given order before start.
     * useHost then sends the app's requests there.
     */
    private void serve(MockResponse... answers) throws Exception {
        mock = new MockWebServer();
        for (MockResponse answer : answers) {
            mock.enqueue(answer);
        }
        mock.start();
        useHost(mock.url("/").toString());
    }

    /**
     * Takes the next recorded request, blocking until one arrives, and parses its body as a JSON
     * object.
     */
    private JsonObject sent() throws InterruptedException {
        return new JsonParser().parse(mock.takeRequest().getBody().readUtf8()).getAsJsonObject();
    }
}
