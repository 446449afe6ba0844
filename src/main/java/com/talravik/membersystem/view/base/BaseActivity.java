/*
 * FragmentActivity base with one helper that puts a message into a given TextView and makes it
 * visible.
 */
package com.talravik.membersystem.view.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/**
 * 所有页面的基类
 */
public class BaseActivity extends FragmentActivity {

    /**
     * 登录、注册、找回密码页的提示信息：显示在页面自己的提示栏里
     */
    public void showLoginAndRegMessage(TextView textView, String message) {
        textView.setText(message);
        // Once shown, the text view stays visible; nothing here hides it again.
        textView.setVisibility(View.VISIBLE);
    }
}
