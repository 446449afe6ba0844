/*
 * Drives the forgotten-password screen against the backend. It covers sending an SMS code and
 * resetting the password, the checks on each field, and the image captcha that the backend
 * requires after repeated code requests. Messages appear in two places: field and backend messages
 * in the tv_message text, and password format errors as toasts.
 */
package com.talravik.membersystem.view.forgetpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.application.FXHApplication;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.net.httpmanger.HttpManger;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdTest extends AppTest {
    /**
     * This seeded number is passed as the "mobile" extra and appears pre-filled in the phone
     * field.
     */
    private static final String MOBILE = "13800138000";
    private ForgetPwdActivity forget;

    @Test
    public void codeThenNewPasswordResetsAndCloses() throws Exception {
        open();
        // Waits for the calls the screen makes on opening, so that they are finished before any
        // field is read or tapped.
        answered();
        assertEquals(MOBILE, ((EditText) forget.findViewById(R.id.et_phone_forget)).getText().toString());
        click(forget, R.id.tv_getcode_forget);
        // The confirmation masks the middle of the number: 13800138000 keeps "138" and "8000",
        // giving 138****8000.
        waitFor(() -> "已向138****8000发送短信验证码".equals(message()));
        // The get-code button stays disabled after a successful send.
        assertFalse(forget.findViewById(R.id.tv_getcode_forget).isEnabled());
        // lastCode returns the code the backend just sent to this number, so the reset can go
        // through.
        type(R.id.et_yanzheng_forget, backend.lastCode(MOBILE));
        type(R.id.et_pwd_forget, "abc456");
        click(forget, R.id.tv_sub_forget);
        waitFor(() -> "修改成功".equals(message()));
        // The result is set as soon as the success message appears, but the screen finishes only
        // after a delay, which advance(1000) covers.
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
        assertFalse(forget.isFinishing());
        advance(1000);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void phoneCodeAndPasswordAreCheckedWithTheirMessages() throws Exception {
        open();
        answered();
        // The checks run in order: phone empty, phone malformed, code missing, password missing. A
        // malformed number is rejected by both buttons.
        type(R.id.et_phone_forget, "");
        assertEquals("请输入手机号", tap(R.id.tv_getcode_forget));
        type(R.id.et_phone_forget, "12812345678");
        assertEquals("请输入正确的手机号", tap(R.id.tv_getcode_forget));
        assertEquals("请输入正确的手机号", tap(R.id.tv_sub_forget));
        type(R.id.et_phone_forget, MOBILE);
        assertEquals("请输入手机验证码", tap(R.id.tv_sub_forget));
        type(R.id.et_yanzheng_forget, "123456");
        assertEquals("请输入密码", tap(R.id.tv_sub_forget));
        // Letters only, digits only, a space, and five characters each fail the format check. Each
        // one raises exactly one toast and nothing in tv_message.
        for (String bad : new String[]{"abcdef", "123456", "abc 123", "abc12"}) {
            type(R.id.et_pwd_forget, bad);
            int toasts = ShadowToast.shownToastCount();
            tap(R.id.tv_sub_forget);
            assertEquals(bad, toasts + 1, ShadowToast.shownToastCount());
            assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        }
        // "abc123" passes the format check, so the request reaches the backend, which rejects
        // "123456" as the wrong SMS code.
        type(R.id.et_pwd_forget, "abc123");
        tap(R.id.tv_sub_forget);
        waitFor(() -> "短信验证码错误".equals(message()));
    }

    @Test
    public void afterThreeCodesTheImageCodeIsNeeded() throws Exception {
        // Three codes sent straight through the service before the screen opens make the backend
        // demand an image captcha.
        MemberBean bean = new MemberBean();
        bean.setMobileNo(MOBILE);
        bean.setFuncType("1");
        for (int i = 0; i < 3; i++) {
            HttpManger.getInstance().getHttpService().sengCode(bean).execute();
        }
        String third = backend.lastCode(MOBILE);
        open();
        View captchaRow = forget.findViewById(R.id.allt_editbox_imgyanzheng_forget);
        ImageView image = forget.findViewById(R.id.iv_imgyanzheng_forget);
        // The captcha image is loaded asynchronously, and its row is shown only once it is needed.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.VISIBLE, captchaRow.getVisibility());
        // Without captcha text the screen refuses to request a code.
        assertEquals("请输入图形验证码", tap(R.id.tv_getcode_forget));
        type(R.id.et_imgyanzheng_forget, backend.lastImgCode());
        click(forget, R.id.tv_getcode_forget);
        waitFor(() -> message().startsWith("已向"));
        // A code different from the third one shows that a new code was sent once the captcha was
        // typed; the captcha row is then hidden again.
        assertNotEquals(third, backend.lastCode(MOBILE));
        assertEquals(View.GONE, captchaRow.getVisibility());
    }

    private void open() throws Exception {
        Intent intent = new Intent(FXHApplication.application, ForgetPwdActivity.class).putExtra("mobile", MOBILE);
        forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();
    }


    private void click(int id) {
        forget.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears tv_message first, so the returned text is only what this tap wrote; it is empty when
     * the tap reported through a toast.
     */
    private String tap(int id) {
        ((TextView) forget.findViewById(R.id.tv_message)).setText("");
        click(forget, id);
        return message();
    }

    private void type(int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    private String message() {
        return ((TextView) forget.findViewById(R.id.tv_message)).getText().toString();
    }
}
