/*
 * Forwards a WebView download request to the owning view's listener, passing on only the URL, and
 * ignores the request when no listener is set.
 */
package app.com.uksoccershop;

import android.webkit.DownloadListener;

final class AdvancedDownloadListener
		implements DownloadListener {

	private AdvancedWebView webView;


	AdvancedDownloadListener(AdvancedWebView webView) {
		this.webView = webView;
	}


	@Override
	public void onDownloadStart(String url,
								String userAgent,
								String contentDisposition,
								String mimeType,
								long contentLength) {
		if (webView.listener != null) {
			webView.listener.onDownloadRequested(url);
		}
	}

}
