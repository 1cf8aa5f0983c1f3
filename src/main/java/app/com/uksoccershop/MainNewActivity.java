/*
 * The main screen hosts the web view and shows its page events: a progress view while loading and
 * a toast on errors. It loads the launching intent's pushNotificationURL extra, or the home_url
 * string when that extra is null or empty. Back steps through web history before leaving, and
 * picker results are passed on to the web view.
 */
package app.com.uksoccershop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

public class MainNewActivity extends Activity implements AdvancedWebViewListener {
    private AdvancedWebView webView;
    private View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        progress = findViewById(R.id.progress);
        webView = (AdvancedWebView) findViewById(R.id.webview);
        // Set before the first loadUrl, so the events of that load already reach the progress
        // view.
        webView.listener = this;
        webView.chromeClient = new MainChromeClient(this);
        findViewById(R.id.navigation).setOnClickListener(new NavigationClickListener(this));
        findViewById(R.id.footer).setOnClickListener(new FooterClickListener(this));

        String url = getIntent().getStringExtra("pushNotificationURL");
        webView.loadUrl(TextUtils.isEmpty(url) ? getString(R.string.home_url) : url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The web view ignores request codes it didn't start, so every result can be forwarded.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageLoaded() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadRequested(String url) {
        // Hands the file URL to whichever app views it instead of downloading it here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onError(int errorCode, String description) {
        Toast.makeText(this, description, Toast.LENGTH_LONG).show();
    }
}
