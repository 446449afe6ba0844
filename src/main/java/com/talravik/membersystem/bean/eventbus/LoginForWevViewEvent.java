/*
 * Carries no data; WebViewActivity answers it by giving its page the session cookie.
 */
package com.talravik.membersystem.bean.eventbus;

public class LoginForWevViewEvent {
}
