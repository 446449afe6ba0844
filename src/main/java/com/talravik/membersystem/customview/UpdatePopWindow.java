/*
 * Shows a full-screen popup offering an app update. The constructor inflates the layout, finds its
 * views and routes both buttons to onClick. Callers fill in the version text and description with
 * the two setters, and register a DownLoadListener and a CancleListener. Cancel closes the window
 * and then notifies CancleListener. Download only calls DownLoadListener and leaves the window
 * open.
 */
package com.talravik.membersystem.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talravik.membersystem.R;

public class UpdatePopWindow extends PopupWindow implements View.OnClickListener{
    TextView tvCurrentVersion;
    TextView tvDownLoad;
    ImageView tvCancelUpgrade;
    DownLoadListener listener;
    private boolean isNewVersion;
    private View llCheckUpgrade;
    private CancleListener cancleListener;
    TextView tv_texing;

    @SuppressLint("WrongConstant")
    public UpdatePopWindow(Context context) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popwindow_checkupdate_layout,null);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvCurrentVersion = popupView.findViewById(R.id.tvPopCurrentVersion);
        tvDownLoad = popupView.findViewById(R.id.tvPopDownLoad);
        tvCancelUpgrade = popupView.findViewById(R.id.tvPopCancelUpgrade);
        llCheckUpgrade = popupView.findViewById(R.id.llCheckupgrade);
        tv_texing = popupView.findViewById(R.id.tv_texing);

        tvCancelUpgrade.setOnClickListener(this);
        tvDownLoad.setOnClickListener(this);
    }

    /**
     * Sets the version label found in the constructor; it may be called before or after the window
     * is shown.
     */
    public void setCurrentViersionText(String version) {
        tvCurrentVersion.setText(version);
    }

    public void setVersionDesc(String desc){
        tv_texing.setText(desc);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closing comes first, then the cancel listener runs if one is set.
            case R.id.tvPopCancelUpgrade:
                dismiss();
                if(cancleListener!=null){
                    cancleListener.cancle();
                }
                break;
            // Unlike cancel, download does not dismiss, so the popup stays on screen while the
            // listener starts the download.
            case R.id.tvPopDownLoad:
                if(listener!=null){
                    listener.downLoadApk();
                }
                break;
        }
    }

    //下载以及更新
    public interface DownLoadListener{
        void downLoadApk();
    }

    /**
     * 设置下载apk的回调
     * @param listener
     */
    public void setListener(DownLoadListener listener) {
        this.listener = listener;
    }


    //取消系统升级
    public interface CancleListener{
        void cancle();
    }

    public void setCancleListener(CancleListener cancleListener) {
        this.cancleListener = cancleListener;
    }
}
