/*
 * A card view that inflates its own layout, loads its background image with Glide and adds the
 * inflated view to itself. setId and setCardLevel then write the member number and card level into
 * its text views. Each constructor calls init, so both setters can be used right after
 * construction.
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

public class HuaWangCardLayout extends FrameLayout {
    private Context context;
    private TextView tv_member_id;
    private ImageView iv_card_img;
    private TextView tv_card_level;

    public HuaWangCardLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HuaWangCardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HuaWangCardLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Null root means the layout's own root parameters are dropped; addView applies
        // FrameLayout defaults.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_huawang, null);
        tv_member_id = view.findViewById(R.id.tv_member_id);
        iv_card_img = view.findViewById(R.id.iv_card_img);
        tv_card_level = view.findViewById(R.id.tv_card_level);
        Glide.with(context).load(R.mipmap.bg_wangyuncard).into(iv_card_img);
        addView(view);
    }

    /**
     * A String overload beside View.setId(int); it sets the displayed member number, not the view
     * id.
     */
    public void setId(String id) {
        tv_member_id.setText(id);
    }

    /**
     * Writes the level text exactly as given.
     */
    public void setCardLevel(String cardLevel) {
        tv_card_level.setText(cardLevel);
    }
}
