/*
 * Makes a click on the attached view behave like the Back key by calling the activity's
 * onBackPressed.
 */
package app.com.uksoccershop;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
    private MainNewActivity activity;

    FooterClickListener(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
