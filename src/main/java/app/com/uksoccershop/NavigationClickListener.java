/*
 * Makes a click on the attached view behave like the Back key by calling the activity's
 * onBackPressed.
 */
package app.com.uksoccershop;

import android.view.View;

final class NavigationClickListener implements View.OnClickListener {
    private MainNewActivity activity;

    NavigationClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
