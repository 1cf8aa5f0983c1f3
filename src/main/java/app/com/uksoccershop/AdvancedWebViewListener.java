package app.com.uksoccershop;

/**
 * Callbacks through which an AdvancedWebView reports page loads, downloads and errors.
 */
public interface AdvancedWebViewListener {

	public void onPageStarted();

	public void onPageLoaded();

	public void onDownloadRequested(String url);

	public void onError(int errorCode, String description);

}
