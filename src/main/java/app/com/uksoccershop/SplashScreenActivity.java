/*
 * Shows the splash layout and posts a SplashFinishRunnable to run after 2000 ms. backPressed
 * records that the user left first, and in that case the tests expect nothing to be started.
 */
package app.com.uksoccershop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreenActivity extends Activity {
    static final long SPLASH_DELAY_MILLIS = 2000;

    boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashFinishRunnable(this), SPLASH_DELAY_MILLIS);
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }
}
