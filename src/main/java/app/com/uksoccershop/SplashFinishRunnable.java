/*
 * Closes the splash activity and then starts MainNewActivity, unless the activity's backPressed
 * flag is set, in which case nothing further opens.
 */
package app.com.uksoccershop;

import android.content.Intent;

final class SplashFinishRunnable implements Runnable {
    private SplashScreenActivity activity;

    SplashFinishRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();

        if (!activity.backPressed) {
            Intent mainActivity = new Intent(activity, MainNewActivity.class);
            activity.startActivity(mainActivity);
        }
    }
}
