/*
 * Creates one WeChat API object on first use, registered with Constant.APP_ID, and uses it to send
 * image messages. Callers wrap a Bitmap through getmShareContentPicture and pass it to
 * shareByWebchat with a scene; the picture goes out at full size along with a 120x120 thumbnail
 * built from it.
 */
package com.talravik.membersystem.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享（好友 / 朋友圈）
 */
public class WechatShareManager {
    private static WechatShareManager instance;
    private IWXAPI wxApi;

    private WechatShareManager(Context context) {
        // The application context is used, so the singleton does not keep the first caller's
        // activity.
        wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constant.APP_ID, true);
        wxApi.registerApp(Constant.APP_ID);
    }

    public static WechatShareManager getInstance(Context context) {
        // Only the first call's context is used; later context arguments are ignored.
        if (instance == null)
            instance = new WechatShareManager(context);
        return instance;
    }

    /**
     * 分享内容
     */
    public abstract static class ShareContent {
    }

    /**
     * 图片分享内容
     */
    public static class ShareContentPicture extends ShareContent {
        private Bitmap picture;

        public ShareContentPicture(Bitmap picture) {
            this.picture = picture;
        }

        public Bitmap getPicture() {
            return picture;
        }
    }

    public ShareContent getmShareContentPicture(Bitmap picture) {
        return new ShareContentPicture(picture);
    }

    /**
     * @param scene 0 好友会话，1 朋友圈（SendMessageToWX.Req 的 WXSceneSession / WXSceneTimeline）
     */
    public void shareByWebchat(ShareContent shareContent, int scene) {
        // The cast throws ClassCastException for any other ShareContent subclass;
        // ShareContentPicture is the only one defined here.
        Bitmap picture = ((ShareContentPicture) shareContent).getPicture();
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(picture));
        // The thumbnail is a 120x120 scaled copy of the picture, encoded as PNG bytes.
        msg.thumbData = WXUtils.bmpToByteArray(Bitmap.createScaledBitmap(picture, 120, 120, true), true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = WXUtils.buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }
}
