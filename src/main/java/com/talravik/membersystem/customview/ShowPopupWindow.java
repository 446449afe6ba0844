/*
 * Shows a full-screen popup for sharing to WeChat, either to a friend or to moments. ButterKnife
 * fills the three image fields from the inflated view, and the close image just dismisses the
 * window. A click on either share image first checks that the WeChat app is installed. If it is
 * not, a toast is shown; otherwise the matching ClickCtrlShare method is called. dismiss releases
 * the bindings before closing.
 */
package com.talravik.membersystem.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talravik.membersystem.R;

public class ShowPopupWindow extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.wechat_friends)
    ImageView wechatFriends;
    @BindView(R.id.friends)
    ImageView friends;
    @BindView(R.id.iv_close_share)
    ImageView iv_close_share;

    private String shareUrl;//分享的页面
    private View popupView;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * May stay null; then share clicks do nothing after the install check.
     */
    private ClickCtrlShare clickCtrlShare;
    private Unbinder unbinder;

    @SuppressLint("WrongConstant")
    public ShowPopupWindow(Context context, String shareUrl) {
        super(context);
        this.shareUrl=shareUrl;
        this.context=context;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.popup_share,null);
        // Must run before the listeners below are set, since it is what assigns wechatFriends,
        // friends and iv_close_share; the returned Unbinder is kept for dismiss.
        unbinder = ButterKnife.bind(this,popupView);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        iv_close_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wechatFriends.setOnClickListener(this);
        friends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //判断是否安装了微信客户端
        if (!isWebchatAvaliable()) {
            Toast.makeText(context,"请先安装微信",Toast.LENGTH_LONG).show();
            return;
        }

        // Each id picks one callback: wechat_friends calls clickShareFirend and friends calls
        // clickshareFirends; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.wechat_friends:
                if(clickCtrlShare!=null){
                    clickCtrlShare.clickShareFirend();
                }
                break;
            case R.id.friends:
                if(clickCtrlShare!=null){
                    clickCtrlShare.clickshareFirends();
                }
                break;
        }
    }

    /**
     * 判断是否安装了微信客户端
     * @return
     */
    private boolean isWebchatAvaliable() {
        try {
            PackageManager pm = context.getPackageManager();
            // getPackageInfo throws PackageManager.NameNotFoundException for a package that is not
            // installed; that and any other exception are swallowed, so the method returns false.
            pm.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e){

        }
        return false;
    }

    @Override
    public void dismiss() {
        // Unbinding nulls the bound views, once: a second dismiss on the same instance skips it.
        if(unbinder!=null){
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }


    public interface  ClickCtrlShare{
        void clickShareFirend();//分享给朋友
        void clickshareFirends();//分享到朋友圈
    }

    public ClickCtrlShare getClickCtrlShare() {
        return clickCtrlShare;
    }

    public void setClickCtrlShare(ClickCtrlShare clickCtrlShare) {
        this.clickCtrlShare = clickCtrlShare;
    }

}
