/*
 * A WebView with JavaScript on that reports page start, page finish and load errors to a listener,
 * and runs the system file picker when a page asks for an upload. The constructor installs the
 * chrome, download and page clients. The page client forwards each event only while listener is
 * set; until then, events are dropped. openFileChooser keeps the page's callbacks and starts the
 * picker from the host Activity. That Activity must pass its result to onActivityResult, which
 * answers the callbacks and then forgets them.
 */
package app.com.uksoccershop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {
    static final int REQUEST_CODE_FILE_PICKER = 51426;

    AdvancedWebViewListener listener;
    WebChromeClient chromeClient;
    private ValueCallback<Uri> fileUploadCallbackFirst;
    private ValueCallback<Uri[]> fileUploadCallbackSecond;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new AdvancedWebChromeClient(this));
        setDownloadListener(new AdvancedDownloadListener(this));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.onPageStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.onPageLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) {
                    listener.onError(errorCode, description);
                }
            }
        });
    }

    /**
     * Either callback may be null, and a new pair replaces any earlier one. The view's context
     * must be an Activity, because the picker is started through it.
     */
    void openFileChooser(ValueCallback<Uri> fileUploadCallbackFirst, ValueCallback<Uri[]> fileUploadCallbackSecond) {
        this.fileUploadCallbackFirst = fileUploadCallbackFirst;
        this.fileUploadCallbackSecond = fileUploadCallbackSecond;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE_FILE_PICKER);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left alone, so the Activity can forward every result
        // here.
        if (requestCode != REQUEST_CODE_FILE_PICKER) {
            return;
        }
        // A cancelled pick or a missing Intent gives null. For example, RESULT_CANCELED still
        // yields null even when data holds a Uri, and the array callback then gets null rather
        // than an empty array.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (fileUploadCallbackFirst != null) {
            fileUploadCallbackFirst.onReceiveValue(uri);
        }
        if (fileUploadCallbackSecond != null) {
            fileUploadCallbackSecond.onReceiveValue(uri == null ? null : new Uri[] {uri});
        }
        // Cleared so that a later result can't answer the same request twice.
        fileUploadCallbackFirst = null;
        fileUploadCallbackSecond = null;
    }
}
