/*
 * Shows a member card: a card image with a member number and a level label. Every constructor
 * stores the context and calls init. init inflates layout_xingzhankai, finds the three views, has
 * Glide load the card background into the image and adds the inflated view as a child. setId and
 * setCardLevel then only change text.
 */
package com.talravik.membersystem.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talravik.membersystem.R;

public class XingZhanKaiCardLayout extends FrameLayout {

    private Context context;
    private TextView tv_member_id;
    private ImageView iv_card_img;
    private TextView tv_card_level;

    public XingZhanKaiCardLayout(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public XingZhanKaiCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public XingZhanKaiCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        // With no parent given here, addView below gives the child this FrameLayout's default
        // layout params instead of those written on the layout's root.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_xingzhankai,null);
        tv_member_id = v.findViewById(R.id.tv_member_id);
        iv_card_img = v.findViewById(R.id.iv_card_img);
        tv_card_level = v.findViewById(R.id.tv_card_level);

        Glide.with(context).load(R.mipmap.bg_zhanyucard).into(iv_card_img);

        addView(v);
    }

    /**
     * 卡号
     * @param memberId
     */
    public void setId(String memberId){
        tv_member_id.setText(memberId);
    }

    public void setCardLevel(String level){
        tv_card_level.setText(level);
    }
}
