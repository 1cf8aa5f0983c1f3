/*
 * Answers WebView permission requests by posting a PermissionGrantRunnable to the activity's UI
 * thread. That runnable grants requests whose scheme and authority match home_url and denies all
 * others.
 */
package app.com.uksoccershop;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

final class MainChromeClient extends WebChromeClient {

    /**
     * The runnable reads this activity to load the home_url string.
     */
    MainNewActivity activity;

    MainChromeClient(MainNewActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        activity.runOnUiThread(new PermissionGrantRunnable(this, request));
    }
}
