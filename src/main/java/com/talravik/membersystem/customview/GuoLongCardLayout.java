/*
 * A card view that inflates a fixed layout, loads its background image with Glide and adds the
 * inflated view to itself. setId and setCardLevel then write the member number and card level into
 * its text views. Every constructor runs init, so the text views exist before any setter is
 * called.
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

public class GuoLongCardLayout extends FrameLayout {
    private Context context;
    private TextView tv_member_id;
    private ImageView iv_card_img;
    private TextView tv_card_level;

    public GuoLongCardLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public GuoLongCardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public GuoLongCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with a null root, so the layout's root parameters are ignored and addView gives
        // it FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guolong, null);
        tv_member_id = view.findViewById(R.id.tv_member_id);
        iv_card_img = view.findViewById(R.id.iv_card_img);
        tv_card_level = view.findViewById(R.id.tv_card_level);
        Glide.with(context).load(R.mipmap.bg_kaiyuncard).into(iv_card_img);
        addView(view);
    }

    /**
     * Takes a String, so it is an overload separate from View.setId(int); it only changes the text
     * shown.
     */
    public void setId(String id) {
        tv_member_id.setText(id);
    }

    /**
     * Puts the given text into the level label without any formatting.
     */
    public void setCardLevel(String cardLevel) {
        tv_card_level.setText(cardLevel);
    }
}
