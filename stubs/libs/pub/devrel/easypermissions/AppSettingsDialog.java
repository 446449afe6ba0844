// Stand-in for EasyPermissions' AppSettingsDialog: asks the user to grant the permission in the app's system settings.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private final Fragment fragment;

    private AppSettingsDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void show() {
        final Context context = fragment.getContext();
        // Settings opens via startActivity, so no result comes back; EasyPermissions starts it for
        // result with its own request code.
        new AlertDialog.Builder(context)
                .setTitle("需要权限")
                .setMessage("没有所需权限，App 可能无法正常工作。请在应用设置中打开权限。")
                .setPositiveButton("去设置", (dialog, which) -> fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {
        private final Fragment fragment;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(fragment);
        }
    }
}
