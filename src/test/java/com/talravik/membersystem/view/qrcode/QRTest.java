/*
 * Checks the member QR screen for a signed-in user: the code image it shows, the PNG it writes to
 * external storage, and its progress dialog. It also covers the share popup, which is refused
 * while no package named com.tencent.mm is installed. Once that package is installed, the popup
 * sends the saved picture through an intent to the chat target or the moments target. Both tests
 * delete the earlier qrImg.png first and wait for both the shown image and a newly written file.
 */
package com.talravik.membersystem.view.qrcode;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talravik.membersystem.AppTest;
import com.talravik.membersystem.R;
import com.talravik.membersystem.customview.ShowPopupWindow;
import com.talravik.membersystem.utils.WechatShareManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRTest extends AppTest {
    /**
     * Hex form of the signature given to the package installed in the share test; Signature takes
     * it as hex bytes.
     */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    @Test
    public void qrScreenShowsTheMemberCodeAndSavesIt() throws Exception {
        signIn("13800138000");
        File saved = new File(Environment.getExternalStorageDirectory(), "qrImg.png");
        // Deleting the old file makes saved.exists() in the wait prove that this activity wrote
        // it.
        saved.delete();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        ImageView image = qr.findViewById(R.id.iv_qrcode);
        waitFor(() -> image.getDrawable() != null && saved.exists());
        // The shown code is 300 pixels wide, while the saved file is 340 pixels high.
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(340, file.getHeight());
        // In the saved file, the pixel at (30,30) is black and the pixel at (5,5) near the corner
        // is white.
        assertEquals(Color.BLACK, file.getPixel(30, 30));
        assertEquals(Color.WHITE, file.getPixel(5, 5));
        // A progress dialog was shown while the code was made, and every shown dialog is closed
        // once the code is ready.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void shareNeedsWeChatThenSendsTheCodeToAChatOrMoments() throws Exception {
        // Clears the cached manager so this test starts without an instance left over from earlier
        // tests.
        setStatic(WechatShareManager.class, "instance", null);
        signIn("13800138000");
        File saved = new File(Environment.getExternalStorageDirectory(), "qrImg.png");
        saved.delete();
        QRActivity qr = Robolectric.buildActivity(QRActivity.class).setup().get();
        waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable() != null && saved.exists());
        qr.findViewById(R.id.allt_sharebox_qr).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof ShowPopupWindow && popup.isShowing());
        // With the package not installed, the share is refused with a toast and no activity is
        // started.
        popup.getContentView().findViewById(R.id.wechat_friends).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qr).getNextStartedActivity());

        // Installs a package named com.tencent.mm carrying the signature above, after which the
        // share intents are expected.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_SIGNATURE)};
        shadowOf(qr.getPackageManager()).installPackage(weChat);
        // Index 0 is the chat target and 1 the moments target; the scene extra sent must equal
        // that index.
        int[] targets = {R.id.wechat_friends, R.id.friends};
        for (int i = 0; i < 2; i++) {
            popup.getContentView().findViewById(targets[i]).performClick();
            // Idling the main looper runs the work posted by the click before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent sent = shadowOf(qr).getNextStartedActivity();
            assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
            assertEquals(i, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            byte[] picture = sent.getByteArrayExtra("_wximageobject_imageData");
            // The picture sent is the same 340-pixel-high image that was saved.
            assertEquals(340, BitmapFactory.decodeByteArray(picture, 0, picture.length).getHeight());
        }
        // Close is tapped twice, and the popup must stay hidden after the second tap.
        popup.getContentView().findViewById(R.id.iv_close_share).performClick();
        popup.getContentView().findViewById(R.id.iv_close_share).performClick();
        assertFalse(popup.isShowing());
    }
}
