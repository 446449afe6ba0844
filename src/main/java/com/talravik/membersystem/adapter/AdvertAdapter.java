/*
 * Supplies the pages of an advert banner pager. Each page is an ImageView passed in by the caller,
 * and Glide fills it from the advert's photo path joined to the image host. The constructor stores
 * both lists by reference, so they are shared with the caller. Pages are added to and removed from
 * the container whenever the pager asks.
 */
package com.talravik.membersystem.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talravik.membersystem.bean.net.response.ResultAdvert;
import com.talravik.membersystem.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：广告横幅的adapter
 */

public class AdvertAdapter extends PagerAdapter {
    private Context context;
    private List<ResultAdvert> resultAdverts = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    public AdvertAdapter(Context context,List<ImageView> imageViews,List<ResultAdvert> resultAdverts) {
        this.context = context;
        this.imageViews = imageViews;
        this.resultAdverts = resultAdverts;
    }

    //返回页卡的数量
    @Override
    public int getCount() {
        // The page count follows the advert list, so imageViews must hold at least as many entries
        // for the position lookups in instantiateItem to succeed.
        return resultAdverts.size();
    }

    //判断当前视图(View view)是否跟键(object)有联系
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }
    //获取一个页卡
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        ResultAdvert result = resultAdverts.get(position);
        Glide.with(context).load(Constant.IMG_HOST+result.getPhotoUrl()).into(imageViews.get(position));
        container.addView(imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal is needed because instantiateItem adds the same ImageView again when that page
        // comes back, and a view can have only one parent.
        container.removeView((View) object);
    }
}
