package app.com.uksoccershop;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.PermissionRequest;

final class PermissionGrantRunnable implements Runnable {
    private PermissionRequest request;

    PermissionGrantRunnable(MainChromeClient client, PermissionRequest request) {
        this.request = request;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void run() { request.grant(request.getResources()); }
}
