package app.com.uksoccershop;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.PermissionRequest;

final class PermissionGrantRunnable implements Runnable {
    private MainChromeClient client;
    private PermissionRequest request;

    PermissionGrantRunnable(MainChromeClient client, PermissionRequest request) {
        this.client = client;
        this.request = request;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void run() {
        // Only pages of the shop's own site (the scheme, host and port of home_url) get what they ask for.
        Uri home = Uri.parse(client.activity.getString(R.string.home_url));
        Uri origin = request.getOrigin();
        if (home.getScheme().equals(origin.getScheme()) && home.getAuthority().equals(origin.getAuthority())) {
            request.grant(request.getResources());
        } else {
            request.deny();
        }
    }
}
