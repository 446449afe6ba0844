/*
 * A LinearLayout used as a refresh header, holding the inflated refresh_head_layout as its child.
 * Only the Context constructor calls initView; the two attribute constructors leave the layout
 * empty.
 */
package com.talravik.membersystem.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talravik.membersystem.R;

/**
 * 头部刷新想对应的view
 */
public class RefreshHeadView extends LinearLayout {

    private LayoutInflater mInflater;

    private View mView;

    public RefreshHeadView(Context context) {
        super(context);
        initView();
    }

    public RefreshHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //初始化view
    private void initView(){
        // The null check keeps the header layout from being inflated and added a second time if
        // initView is called again.
        if(mView==null){
            mInflater = LayoutInflater.from(getContext());
            mView = mInflater.inflate(R.layout.refresh_head_layout, null);
            // The child takes full width and its own height, with weight 1.0 sharing any spare
            // space.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            addView(mView,lp);
        }
    }
}
