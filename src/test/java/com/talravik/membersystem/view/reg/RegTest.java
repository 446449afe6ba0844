/*
 * Exercises the registration screen that is opened with a MemberBean for a new number. It covers
 * the SMS code countdown, the order of the field checks, and the link to the agreement page. It
 * also checks that a fourth code request needs an image code. A finished registration must leave
 * the new member saved and marked as logged in.
 */
package com.talravik.membersystem.view.reg;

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
import com.talravik.membersystem.bean.net.response.ResultLogin;
import com.talravik.membersystem.bean.requestbean.MemberBean;
import com.talravik.membersystem.view.webview.WebViewActivity;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegTest extends AppTest {
    private static final String MOBILE = "13700137000";
    private RegActivity reg;

    @Before
    public void openRegistration() throws Exception {
        // Mirrors what the login screen sends for an unknown number: the mobile plus function type
        // "2".
        MemberBean bean = new MemberBean();
        bean.setMobileNo(MOBILE);
        bean.setFuncType("2");
        Intent intent = new Intent(FXHApplication.application, RegActivity.class).putExtra("memberBean", bean);
        reg = Robolectric.buildActivity(RegActivity.class, intent).setup().get();
        answered();
    }

    @Test
    public void codeWithCountdownThenRegisterSavesTheNewMember() throws Exception {
        TextView getCode = reg.findViewById(R.id.tv_getcode_reg);
        click(reg, R.id.tv_getcode_reg);
        // The message masks the middle four digits, so 13700137000 shows as 137****7000.
        waitFor(() -> "已向137****7000发送短信验证码".equals(message()));
        assertFalse(getCode.isEnabled());
        // After one second the button reads 59S; after 60 seconds in all it reads 重发 and is
        // enabled again.
        advance(1000);
        assertEquals("59S", getCode.getText().toString());
        advance(59000);
        assertEquals("重发", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
        type(R.id.et_yanzheng_reg, backend.lastCode(MOBILE));
        type(R.id.et_pwd_reg, "abc123");
        click(reg, R.id.tv_reg_reg);
        waitFor(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        ResultLogin member = FXHApplication.getCkyUtilsInstance().getRequestLogin();
        assertEquals(MOBILE, member.getMobile());
        // 880000010003 is the card number returned by the backend for this new member.
        assertEquals("880000010003", member.getMemberCard());
        assertTrue(FXHApplication.getCkyUtilsInstance().getLoginStatus());
    }

    @Test
    public void fieldsPasswordFormatAndAgreementAreCheckedWithTheirMessages() throws Exception {
        // Checks run in this order: SMS code, empty password, password format, then the agreement;
        // each submit stops at the first failure.
        assertEquals("短信验证码不能为空", submit());
        type(R.id.et_yanzheng_reg, "123456");
        assertEquals("密码不能为空", submit());
        // Refused passwords are letters only, digits only, one with a space, five characters, and
        // symbols only.
        for (String bad : new String[]{"abcdef", "123456", "abc 123", "abc12", "!@#$%^"}) {
            type(R.id.et_pwd_reg, bad);
            assertEquals(bad, "密码格式不正确", submit());
        }
        type(R.id.et_pwd_reg, "abc1234567890");
        // The field caps input at 12 characters, so the 13 typed become 12.
        assertEquals(12, ((EditText) reg.findViewById(R.id.et_pwd_reg)).getText().length());
        type(R.id.et_pwd_reg, "abc123");
        // The agreement box starts ticked; one click unticks it and the next click ticks it again.
        click(reg, R.id.iv_checkbox_reg);
        assertEquals("请勾选用户服务协议", submit());
        click(reg, R.id.iv_checkbox_reg);
        submit();
        // Every local check now passes, so the request goes out and the backend refuses 123456 as
        // a wrong SMS code.
        waitFor(() -> "短信验证码错误".equals(message()));
        click(reg, R.id.tv_xieyi_reg);
        Intent page = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.company.example/seragreement", page.getStringExtra("url"));
    }

    @Test
    public void afterThreeCodesTheFourthNeedsTheImageCode() throws Exception {
        // Three sends, each followed by 60 seconds so the countdown ends and the button is enabled
        // again.
        for (int i = 0; i < 3; i++) {
            tap(R.id.tv_getcode_reg);
            waitFor(() -> message().startsWith("已向"));
            advance(60000);
        }
        String third = backend.lastCode(MOBILE);
        click(reg, R.id.tv_getcode_reg);
        ImageView image = reg.findViewById(R.id.iv_imgyanzheng_reg);
        waitFor(() -> image.getDrawable() != null);
        assertEquals("请输入图形验证码", message());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.allt_editbox_imgyanzheng_reg).getVisibility());
        // No SMS went out on the fourth tap, so the last code for the number is still the third
        // one.
        assertEquals(third, backend.lastCode(MOBILE));
        assertEquals("请输入图形验证码", tap(R.id.tv_getcode_reg));
        type(R.id.et_imgyanzheng_reg, backend.lastImgCode());
        click(reg, R.id.tv_getcode_reg);
        waitFor(() -> message().startsWith("已向"));
        assertNotEquals(third, backend.lastCode(MOBILE));
    }

    /**
     * Clicks, then idles the main looper so that posted UI work has run before returning.
     */
    private void click(int id) {
        reg.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    private String message() {
        return ((TextView) reg.findViewById(R.id.tv_message)).getText().toString();
    }

    private String submit() {
        return tap(R.id.tv_reg_reg);
    }

    /**
     * Clears the message first, so the returned text comes only from this click and is empty if
     * the click showed nothing.
     */
    private String tap(int id) {
        ((TextView) reg.findViewById(R.id.tv_message)).setText("");
        click(reg, id);
        return message();
    }

}
