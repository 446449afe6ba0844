/*
 * A placeholder card for users who are not logged in. init inflates its layout, loads the
 * background image with Glide and adds the view to itself. It also wires a click on the login text
 * to a callback. A caller registers that callback with setClickGoToLogin, and clicks made before
 * one is set do nothing.
 */
package com.talravik.membersystem.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talravik.membersystem.R;

public class NoLoginCardLayout extends FrameLayout {
    private Context context;
    private TextView tv_gotologin;
    private ImageView iv_card_img;
    private ClickGoToLogin clickGoToLogin;

    public NoLoginCardLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public NoLoginCardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NoLoginCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with a null root, so the layout's root parameters are ignored when it is added
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_nologincard, null);
        iv_card_img = view.findViewById(R.id.iv_card_img);
        tv_gotologin = view.findViewById(R.id.tv_gotologin);
        Glide.with(context).load(R.mipmap.bg_nologincard).into(iv_card_img);
        addView(view);
        // The listener reads the callback field at click time, so one set after init still takes
        // effect.
        tv_gotologin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check makes clicks harmless before a callback is registered.
                if (clickGoToLogin != null) clickGoToLogin.clickGotoLogin();
            }
        });

    }

    /**
     * Replaces any earlier callback; passing null turns clicks into no-ops.
     */
    public void setClickGoToLogin(ClickGoToLogin clickGoToLogin) {
        this.clickGoToLogin = clickGoToLogin;
    }

    public interface ClickGoToLogin {
        public void clickGotoLogin();
    }
}
