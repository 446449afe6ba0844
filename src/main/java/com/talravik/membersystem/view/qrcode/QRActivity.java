/*
 * Asks the presenter for a QR image path, loads that image over the network into the screen, and
 * keeps the bitmap both in memory and as a PNG in the storage root. Tapping the share box opens a
 * popup. Its two callbacks read that PNG back and send it through WechatShareManager, one to a
 * single chat and one to the timeline. If the file is missing or cannot be decoded, both callbacks
 * return without sending. The decorative background is loaded with Glide during onCreate.
 */
package com.talravik.membersystem.view.qrcode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talravik.membersystem.R;
import com.talravik.membersystem.bean.net.base.ResultData;
import com.talravik.membersystem.customview.ShowPopupWindow;
import com.talravik.membersystem.dao.qrcode.QrCodeDaoImpl;
import com.talravik.membersystem.presenter.qr.QRPresenter;
import com.talravik.membersystem.presenter.qr.QRPresenterImpl;
import com.talravik.membersystem.utils.Constant;
import com.talravik.membersystem.utils.LoadingUtil;
import com.talravik.membersystem.utils.WXUtils;
import com.talravik.membersystem.utils.WechatShareManager;
import com.talravik.membersystem.view.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class QRActivity extends BaseActivity implements QRView, ShowPopupWindow.ClickCtrlShare {

    private QRPresenter qrPresenter;
    @BindView(R.id.allt_bg_qr)
    LinearLayout allt_bg_qr;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    private ShowPopupWindow showPopupWindow;
    /**
     * Set when the QR image finishes loading, and kept in memory as a share source.
     */
    private Bitmap qrImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor(Constant.COLOR_NABTN_HOMEPAGE));
        }
        // The background is applied only when Glide delivers it, so the layout can appear briefly
        // without it.
        Glide.with(this).load(R.mipmap.bg_erweima).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                allt_bg_qr.setBackgroundDrawable(resource);
            }
        });
        init();
    }

    private void init() {
        qrPresenter = new QRPresenterImpl(this, new QrCodeDaoImpl());
        // The progress dialog stays up until the QR image itself is ready, or fails to load, in
        // showQrCode.
        LoadingUtil.showProgress(this, "");
        qrPresenter.getQrCode();

    }

    @Override
    public void setPresenter(QRPresenter presenter) {
        this.qrPresenter = presenter;
    }

    @Override
    public void showQrCode(ResultData<String> resultData) {
        LoadingUtil.showProgress(this, "");
        // The result's data is a path that is appended to IMG_HOST to form the full image URL.
        Glide.with(this).load(Constant.IMG_HOST + resultData.getData())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        LoadingUtil.dissProgress();
                        iv_qrcode.setImageDrawable(resource);
                        //生成留在内存中 作为微信好友分享的参数
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        qrImg = bitmapDrawable.getBitmap();
                        //首选将其存在本地
                        saveBitmap(qrImg,"qrImg.png", Bitmap.CompressFormat.PNG);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure only the dialog is closed: qrImg stays as it was and no new
                        // file is written.
                        LoadingUtil.dissProgress();
                    }
                });
    }

    @OnClick(R.id.iv_back_qr)
    public void clickBack() {
        finish();
    }


    @OnClick(R.id.allt_sharebox_qr)
    public void clickShare() {
        //拿到下面的view
        showPopupWindow = new ShowPopupWindow(this,"");
        showPopupWindow.setClickCtrlShare(this);
        // Gravity.FILL with zero offsets lets the popup cover the window, anchored on the decor
        // view.
        showPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.FILL,0,0);
    }

    /**
     * 微信朋友分享图片
     */
    @Override
    public void clickShareFirend() {
        Bitmap bitmap = null;
        // Reads back the PNG that saveBitmap wrote under the same name in the storage root. If
        // the file is missing, the exception is logged and nothing is shared.
        try (FileInputStream in = new FileInputStream(Environment.getExternalStorageDirectory()+"/qrImg.png")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // bitmap stays null if opening the file fails, and decodeStream returns null for
        // undecodable data, so both cases end here without sharing.
        if (bitmap == null) {
            return;
        }
        WechatShareManager.ShareContentPicture shareContentPicture =
                (WechatShareManager.ShareContentPicture) WechatShareManager.getInstance(this).getmShareContentPicture(bitmap);
        // WXSceneSession sends the picture to a single chat, unlike the timeline variant below.
        WechatShareManager.getInstance(this).shareByWebchat(shareContentPicture,SendMessageToWX.Req.WXSceneSession);
    }


    /**
     * 微信朋友圈分享图片
     */
    @Override
    public void clickshareFirends() {
        Bitmap bitmap = null;
        // Same read-back as the friend share; only the scene passed at the end differs.
        try (FileInputStream in = new FileInputStream(Environment.getExternalStorageDirectory()+"/qrImg.png")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            return;
        }
        WechatShareManager.ShareContentPicture shareContentPicture =
                (WechatShareManager.ShareContentPicture) WechatShareManager.getInstance(this).getmShareContentPicture(bitmap);
        // WXSceneTimeline posts the picture to the timeline instead of a single chat.
        WechatShareManager.getInstance(this).shareByWebchat(shareContentPicture,SendMessageToWX.Req.WXSceneTimeline);
    }

    private SendMessageToWX.Req getWxReq() {
        WXImageObject imageObject = new WXImageObject(qrImg);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        wxMediaMessage.thumbData = WXUtils.bmpToByteArray(Bitmap.createScaledBitmap(qrImg, 120, 120, true), true);
        qrImg.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("img");
        req.message = wxMediaMessage;

        return req;
    }

    /**
     * Writes to the external storage root under bitName and replaces any earlier file of that
     * name. The quality value 100 has no effect for lossless PNG. An IOException is only logged,
     * so the file may end up partial or absent.
     */
    public void saveBitmap(Bitmap bitmap, String bitName, Bitmap.CompressFormat format) {
        File file = new File(Environment.getExternalStorageDirectory(), bitName);
        FileOutputStream fOut;
        try {
            fOut = new FileOutputStream(file);
            bitmap.compress(format, 100, fOut);
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
