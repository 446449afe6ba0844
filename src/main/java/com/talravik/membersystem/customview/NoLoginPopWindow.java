/*
 * Shows a full-screen popup asking a user who is not logged in to log in. The constructor inflates
 * the layout and finds three views. It has Glide load the background image into the outer box, and
 * it wires two buttons. The close button only dismisses the window. The login button dismisses it
 * and then calls the LoginPopClick listener, if one has been set through setLoginPopClick.
 */
package com.talravik.membersystem.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talravik.membersystem.R;

public class NoLoginPopWindow extends PopupWindow {

    private RelativeLayout arlt_bgbox_dialog;//整体的布局
    private ImageView iv_close_homedialog; //关闭按钮
    private TextView tv_login_homedialog;//登录按钮
    /**
     * Read only when the login button is clicked, so it may be set any time after construction;
     * while it is null, login just closes the window.
     */
    private LoginPopClick loginPopClick;

    @SuppressLint("WrongConstant")
    public NoLoginPopWindow(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_nologin_layout,null);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A transparent background lets only the inflated layout's own drawing show over the
        // screen below.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        arlt_bgbox_dialog = popupView.findViewById(R.id.arlt_bgbox_dialog);
        iv_close_homedialog = popupView.findViewById(R.id.iv_close_homedialog);
        tv_login_homedialog = popupView.findViewById(R.id.tv_login_homedialog);

        // Glide loads the image asynchronously, so the box has no background until onResourceReady
        // runs and sets the decoded drawable on it.
        Glide.with(context).load(R.mipmap.bg_dialog_home).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                arlt_bgbox_dialog.setBackgroundDrawable(resource);
            }
        });


        iv_close_homedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_login_homedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is dismissed before the listener runs, so whatever the listener opens
                // appears with this popup already gone.
                dismiss();
                if(loginPopClick!=null){
                    loginPopClick.clickLogin();
                }
            }
        });
    }

    public  interface LoginPopClick {
        void clickLogin();
    }

    public void setLoginPopClick(LoginPopClick loginPopClick) {
        this.loginPopClick = loginPopClick;
    }
}
