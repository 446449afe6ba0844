/*
 * Drives a RecyclerView home screen made of a banner header, an activity section, a leading news
 * headline and then one row per further news entry. Callers hand data in through the set methods,
 * which store references without notifying the RecyclerView; getItemViewType maps each position to
 * one of four row kinds, onCreateViewHolder inflates the matching layout into an inner holder that
 * binds its views with ButterKnife, and onBindViewHolder fills that holder from the stored fields.
 * Every tap goes to the ClickCtrl given to setClickCtrl, read when the tap happens. Image
 * addresses are Constant.IMG_HOST followed by a path from the data beans, loaded with Glide.
 */
package com.talravik.membersystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talravik.membersystem.R;
import com.talravik.membersystem.bean.net.response.ResultActivity;
import com.talravik.membersystem.bean.net.response.ResultBanner;
import com.talravik.membersystem.bean.net.response.ResultHexinList;
import com.talravik.membersystem.bean.net.response.ResultNews;
import com.talravik.membersystem.customview.GlideImageLoader;
import com.talravik.membersystem.utils.Constant;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds returned by getItemViewType and switched on by onCreateViewHolder; the two methods
     * must agree on these values.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_QUANYI = 1;
    private static final int TYPE_NEWS_ONE = 2;
    private static final int TYPE_NEWS_ITEM = 3;


    private Context context;
    private List<ResultBanner> resultBanner;
    /**
     * Full banner image addresses, rebuilt by setResultBanner in the same order as resultBanner.
     */
    private List<String> imgUrlList;
    /**
     * Data for the large image in the activity section; while null, binding leaves that image and
     * its click as they were.
     */
    private ResultActivity hot;
    /**
     * news.get(0) fills the headline row and the remaining entries fill the list rows; this list
     * also sets the row count, so it must not be null.
     */
    private List<ResultNews> news;
    /**
     * Only the first two entries are shown, as the left and right tiles of the activity section.
     */
    private List<ResultHexinList.DataListBean> hexinList;
    /**
     * Receiver of all row taps; while null, taps do nothing.
     */
    private ClickCtrl clickCtrl;

    /**
     * Callbacks the host implements to react to taps; each method matches one tappable area, and
     * those with arguments receive the data item behind the tapped view.
     */
    public interface ClickCtrl {
        void clickBanner(ResultBanner resultBanner);

        void clickMall();

        void clickConsult();

        void clickGift();

        void clickActivity(ResultActivity hot);

        void clickHexin(ResultHexinList.DataListBean dataListBean);

        void clickMoreForActivity();

        void clickNewsItems(ResultNews resultNews);

        void clickMoreForNews();

        void clickMoreForQuanyi();

        void clickCaiFuGuanli();
    }

    /**
     * Turns a publish time in milliseconds into eight digits of year, month and day in the
     * device's default time zone; one instance is shared by all news rows.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    /**
     * Starts with empty banner, banner-URL and news lists so getItemCount returns 2 before any
     * data arrives; hot and hexinList stay null until set.
     */
    public HomeAdapter(Context context) {
        this.context = context;
        resultBanner = new ArrayList<>();
        imgUrlList = new ArrayList<>();
        news = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;

        // Any type other than the first three, TYPE_NEWS_ITEM included, gets the news-row layout;
        // inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        if (viewType == TYPE_BANNER) {
            View view = inflater.inflate(R.layout.recycler_banner_first_home, parent, false);
            viewHolder = new BannerViewHolder(view);
        } else if (viewType == TYPE_QUANYI) {
            View view = inflater.inflate(R.layout.recycler_activity_second_home, parent, false);
            viewHolder = new ActivityViewHolder(view);
        } else if (viewType == TYPE_NEWS_ONE) {
            View view = inflater.inflate(R.layout.recycler_news_third_home, parent, false);
            viewHolder = new NewsFirstViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recycler_news_item_home, parent, false);
            viewHolder = new NewsItemViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder's class, which is tied one-to-one to the view type chosen in
        // onCreateViewHolder. Listeners are set again on every bind, replacing those a recycled
        // holder carried.
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;

            // With no banner data the banner is neither configured nor started, though the four
            // entry boxes below still get their listeners.
            if (resultBanner != null && resultBanner.size() > 0) {
                bannerViewHolder.banner_item_first.setImages(imgUrlList);
                // Pages change every 3000 milliseconds; a click passes the page position straight
                // to resultBanner.get, relying on imgUrlList having the same order.
                bannerViewHolder.banner_item_first.setDelayTime(3000);
                bannerViewHolder.banner_item_first.setImageLoader(new GlideImageLoader());
                bannerViewHolder.banner_item_first.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // clickCtrl is read when the tap happens, so a controller set after
                        // binding still receives it.
                        if (clickCtrl != null) {
                            clickCtrl.clickBanner(resultBanner.get(position));
                        }
                    }
                });
                bannerViewHolder.banner_item_first.start();
            }

            bannerViewHolder.llt_caifubox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickCaiFuGuanli();
                    }
                }
            });

            bannerViewHolder.allt_mallbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickMall();
                    }
                }
            });

            bannerViewHolder.allt_consultbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickConsult();
                    }
                }
            });
            bannerViewHolder.allt_giftbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickGift();
                    }
                }
            });
        }

        if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            activityViewHolder.tv_more_quanyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickMoreForQuanyi();
                    }
                }
            });

            // The first two entries fill the left and right tiles, and later entries are not shown
            // here. With a single entry, only the left tile is loaded and the right one is emptied.
            if (hexinList != null && hexinList.size() >= 1) {
                // The tile listeners read hexinList when tapped, so a click reports the entry in
                // the list stored at that moment.
                Glide.with(context).load(Constant.IMG_HOST + hexinList.get(0).getRightsSmallUrl()).into(activityViewHolder.iv_quanlileft);
                activityViewHolder.iv_quanlileft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCtrl != null) {
                            clickCtrl.clickHexin(hexinList.get(0));
                        }
                    }
                });
                if (hexinList.size() > 1) {
                    Glide.with(context).load(Constant.IMG_HOST + hexinList.get(1).getRightsSmallUrl()).into(activityViewHolder.iv_quanyiright);
                    activityViewHolder.iv_quanyiright.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (clickCtrl != null) {
                                clickCtrl.clickHexin(hexinList.get(1));
                            }
                        }
                    });
                } else {
                    // A list that shrank to one entry leaves no old image or click on the right tile.
                    Glide.with(context).clear(activityViewHolder.iv_quanyiright);
                    activityViewHolder.iv_quanyiright.setOnClickListener(null);
                }
            }
            // With hot null the big image and its click are left as they were.
            if (hot != null) {
                Glide.with(context).load(Constant.IMG_HOST + hot.getBigImgUrl()).into(activityViewHolder.iv_hotactivity_second);
                activityViewHolder.iv_hotactivity_second.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCtrl != null) {
                            clickCtrl.clickActivity(hot);
                        }
                    }
                });
            }

            activityViewHolder.tv_more_activity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickMoreForActivity();
                    }
                }
            });
        }

        if (holder instanceof NewsFirstViewHolder) {
            NewsFirstViewHolder newsFirstViewHolder = (NewsFirstViewHolder) holder;
            if (news != null && news.size() > 0) {
                // The headline row shows news.get(0); its image tap also reads news when tapped.
                Glide.with(context).load(Constant.IMG_HOST + news.get(0).getBigImgurl()).into(newsFirstViewHolder.iv_news_home);
                newsFirstViewHolder.tv_news_title_home.setText(news.get(0).getTitle());
                newsFirstViewHolder.iv_news_home.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCtrl != null) {
                            clickCtrl.clickNewsItems(news.get(0));
                        }
                    }
                });
            }

            newsFirstViewHolder.tv_news_more_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickCtrl != null) {
                        clickCtrl.clickMoreForNews();
                    }
                }
            });
        }

        if (holder instanceof NewsItemViewHolder) {
            NewsItemViewHolder newsItemViewHolder = (NewsItemViewHolder) holder;
            // Positions from 3 map to news.get(position - 2): position 3 shows news.get(1) and,
            // with five entries, the last position 6 shows news.get(4), so news.get(0) appears
            // only in the headline row. A row of this kind exists only when news holds at least
            // two entries, as this guard expects.
            if (news != null && news.size() >= 2) {
                // Captured at bind time, so a tap reports the entry this row was bound to.
                final ResultNews resultNews = news.get(position - 2);
                Glide.with(context).load(Constant.IMG_HOST + resultNews.getImgurl()).into(newsItemViewHolder.iv_img_news);
                newsItemViewHolder.tv_title_news.setText(resultNews.getTitle());
                // publishTime must be a decimal string of epoch milliseconds; Long.parseLong
                // throws NumberFormatException on anything else, and format renders the value with
                // the yyyyMMdd pattern.
                newsItemViewHolder.tv_time_news.setText(sdf.format(Long.parseLong(resultNews.getPublishTime())));
                newsItemViewHolder.allt_newitembox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickCtrl != null) {
                            clickCtrl.clickNewsItems(resultNews);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows (banner and activity) plus one per news entry: with three entries the
        // count is 5, covering the headline at position 2 and list rows at 3 and 4.
        return 2 + news.size();
    }

    /**
     * resultBanners must not be null, since its size is read here; the list itself is kept by
     * reference.
     */
    public void setResultBanner(List<ResultBanner> resultBanners) {
        this.resultBanner = resultBanners;
        // image urls must stay index-aligned with resultBanner for banner clicks
        imgUrlList.clear();
        for (int i = 0; i < resultBanners.size(); i++) {
            imgUrlList.add(Constant.IMG_HOST + resultBanners.get(i).getImgUrl());
        }
    }

    /**
     * Like the other setters, only stores the reference; rows rebind only after the adapter is
     * told of a change.
     */
    public void setHot(ResultActivity hot) {
        this.hot = hot;
    }

    /**
     * Must be non-null, since getItemCount reads its size; the new length changes the row count on
     * the next layout pass after notification.
     */
    public void setNews(List<ResultNews> news) {
        this.news = news;
    }

    public void setHexinList(List<ResultHexinList.DataListBean> hexinList) {
        this.hexinList = hexinList;
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_item_first)
        Banner banner_item_first;

        @BindView(R.id.llt_caifubox)
        LinearLayout llt_caifubox;

        @BindView(R.id.allt_mallbox)
        LinearLayout allt_mallbox;

        @BindView(R.id.allt_consultbox)
        LinearLayout allt_consultbox;

        @BindView(R.id.allt_giftbox)
        LinearLayout allt_giftbox;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner class so its constructor can use the adapter's context for Glide.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_hotactivity_second)
        ImageView iv_hotactivity_second;

        @BindView(R.id.allt_imgbox_second)
        LinearLayout allt_imgbox_second;

        @BindView(R.id.tv_more_activity)
        TextView tv_more_activity;

        @BindView(R.id.iv_quanlileft)
        ImageView iv_quanlileft;

        @BindView(R.id.iv_quanyiright)
        ImageView iv_quanyiright;

        @BindView(R.id.tv_more_quanyi)
        TextView tv_more_quanyi;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // load the section background as a drawable for the container
            Glide.with(context).load(R.mipmap.bg_activity_home_second).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Runs when Glide delivers the drawable, after the constructor has returned.
                    allt_imgbox_second.setBackgroundDrawable(resource);
                }
            });
        }
    }

    public class NewsFirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_news_home)
        ImageView iv_news_home;

        @BindView(R.id.tv_news_title_home)
        TextView tv_news_title_home;

        @BindView(R.id.tv_news_more_home)
        TextView tv_news_more_home;

        public NewsFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NewsItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.allt_newitembox)
        LinearLayout allt_newitembox;

        @BindView(R.id.tv_title_news)
        TextView tv_title_news;

        @BindView(R.id.tv_subtitle_news)
        TextView tv_subtitle_news;

        @BindView(R.id.tv_author_news)
        TextView tv_author_news;

        @BindView(R.id.tv_time_news)
        TextView tv_time_news;

        @BindView(R.id.iv_img_news)
        ImageView iv_img_news;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May be called before or after rows are bound, because every listener reads clickCtrl when
     * tapped.
     */
    public void setClickCtrl(ClickCtrl clickCtrl) {
        this.clickCtrl = clickCtrl;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each have a row kind of their own; position 3 and every later
        // position are news-list rows.
        if (position == 0) {
            return TYPE_BANNER;
        }

        if (position == 1) {
            return TYPE_QUANYI;
        }

        if (position == 2) {
            return TYPE_NEWS_ONE;
        }

        if (position == 3) {
            return TYPE_NEWS_ITEM;
        }

        return TYPE_NEWS_ITEM;
    }
}
