/*
 * Wraps WebChromeClient so that callbacks go to the chromeClient held by the owning
 * AdvancedWebView when one is set, and to the platform default otherwise. The view's field is read
 * again on every call, so a client installed or cleared on the view after construction takes
 * effect at once. Return values from the delegate, such as whether a JavaScript dialog was
 * handled, pass straight back to WebView. Four callbacks break the pattern. The two permission
 * callbacks and the orientation form of onShowCustomView return early on older API levels. The
 * file chooser is always handed to the view's openFileChooser instead of a delegate.
 */
package app.com.uksoccershop;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

final class AdvancedWebChromeClient
		extends WebChromeClient {

	/**
	 * The owning view. Its chromeClient field decides each delegation, and its openFileChooser
	 * receives every file chooser request.
	 */
	private AdvancedWebView webView;


	AdvancedWebChromeClient(AdvancedWebView webView) {
		super();
		this.webView = webView;
	}


	/**
	 * Whatever the delegate returns, null included, is what WebView shows before a video starts.
	 */
	@Override
	public Bitmap getDefaultVideoPoster() {
		if (webView.chromeClient != null) {
			return webView.chromeClient.getDefaultVideoPoster();
		}
		return super.getDefaultVideoPoster();
	}


	@Override
	public View getVideoLoadingProgressView() {
		if (webView.chromeClient != null) {
			return webView.chromeClient.getVideoLoadingProgressView();
		}
		return super.getVideoLoadingProgressView();
	}


	/**
	 * The callback is passed on unchanged, so whichever client receives it decides what history
	 * entries it is given.
	 */
	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		if (webView.chromeClient != null) {
			webView.chromeClient.getVisitedHistory(callback);
		} else {
			super.getVisitedHistory(callback);
		}
	}


	@Override
	public void onCloseWindow(WebView window) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onCloseWindow(window);
		} else {
			super.onCloseWindow(window);
		}
	}


	/**
	 * This is the legacy three-argument form. It is forwarded on its own, so a delegate that
	 * overrides it is reached whenever this overload is called.
	 */
	@Override
	public void onConsoleMessage(String message,
											 int lineNumber,
											 String sourceID) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onConsoleMessage(message, lineNumber, sourceID);
		} else {
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
	}


	@Override
	public boolean onConsoleMessage(ConsoleMessage message) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onConsoleMessage(message);
		}
		return super.onConsoleMessage(message);
	}


	/**
	 * The delegate's boolean is returned as is. When it is false, or when the default handles the
	 * call and returns false, no window is created and resultMsg goes unused.
	 */
	@Override
	public boolean onCreateWindow(WebView view,
													boolean isDialog,
													boolean isUserGesture,
													Message resultMsg) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		}
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}


	/**
	 * The whole quota decision goes to the delegate or to the default, and quotaUpdater is handed
	 * on for that handler to answer.
	 */
	@Override
	public void onExceededDatabaseQuota(String url,
													  String databaseIdentifier,
													  long currentQuota,
													  long estimatedSize,
													  long totalUsedQuota,
													  WebStorage.QuotaUpdater quotaUpdater) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onExceededDatabaseQuota(url,
														 databaseIdentifier,
														 currentQuota,
														 estimatedSize,
														 totalUsedQuota,
														 quotaUpdater);
		} else {
			super.onExceededDatabaseQuota(url,
										  databaseIdentifier,
										  currentQuota,
										  estimatedSize,
										  totalUsedQuota,
										  quotaUpdater);
		}
	}


	@Override
	public void onGeolocationPermissionsHidePrompt() {
		if (webView.chromeClient != null) {
			webView.chromeClient.onGeolocationPermissionsHidePrompt();
		} else {
			super.onGeolocationPermissionsHidePrompt();
		}
	}


	/**
	 * The origin and callback are passed on unchanged, so the decision on location access is made
	 * by the delegate or the platform default.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
															 GeolocationPermissions.Callback callback) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
		} else {
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}


	@Override
	public void onHideCustomView() {
		if (webView.chromeClient != null) {
			webView.chromeClient.onHideCustomView();
		} else {
			super.onHideCustomView();
		}
	}


	/**
	 * In the JavaScript dialog callbacks, true tells WebView the dialog is handled, and the
	 * handler must then confirm or cancel result itself.
	 */
	@Override
	public boolean onJsAlert(WebView view,
											   String url,
											   String message,
											   JsResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsAlert(view, url, message, result);
		}
		return super.onJsAlert(view, url, message, result);
	}


	@Override
	public boolean onJsBeforeUnload(WebView view,
													  String url,
													  String message,
													  JsResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsBeforeUnload(view, url, message, result);
		}
		return super.onJsBeforeUnload(view, url, message, result);
	}


	@Override
	public boolean onJsConfirm(WebView view,
											 String url,
											 String message,
											 JsResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsConfirm(view, url, message, result);
		}
		return super.onJsConfirm(view, url, message, result);
	}


	@Override
	public boolean onJsPrompt(WebView view,
											String url,
											String message,
											String defaultValue,
											JsPromptResult result) {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsPrompt(view, url, message, defaultValue, result);
		}
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}


	/**
	 * The boolean decides whether a long-running script is interrupted, and it is passed back
	 * unchanged.
	 */
	@Override
	public boolean onJsTimeout() {
		if (webView.chromeClient != null) {
			return webView.chromeClient.onJsTimeout();
		}
		return super.onJsTimeout();
	}


	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onPermissionRequest(PermissionRequest request) {
		// PermissionRequest exists only from Lollipop on. On older releases the call returns here,
		// and the request is neither granted nor denied by this class.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}

		if (webView.chromeClient != null) {
			webView.chromeClient.onPermissionRequest(request);
		} else {
			super.onPermissionRequest(request);
		}
	}


	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		// The same Lollipop guard as above; the cancellation is dropped on older releases.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}

		if (webView.chromeClient != null) {
			webView.chromeClient.onPermissionRequestCanceled(request);
		} else {
			super.onPermissionRequestCanceled(request);
		}
	}


	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onProgressChanged(view, newProgress);
		} else {
			super.onProgressChanged(view, newProgress);
		}
	}


	/**
	 * The space figures and the updater reach the delegate untouched, so only the delegate or the
	 * default can raise the cache limit.
	 */
	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded,
													   long totalUsedQuota,
													   WebStorage.QuotaUpdater quotaUpdater) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReachedMaxAppCacheSize(spaceNeeded,
														  totalUsedQuota,
														  quotaUpdater);
		} else {
			super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		}
	}


	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedIcon(view, icon);
		} else {
			super.onReceivedIcon(view, icon);
		}
	}


	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedTitle(view, title);
		} else {
			super.onReceivedTitle(view, title);
		}
	}


	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onReceivedTouchIconUrl(view, url, precomposed);
		} else {
			super.onReceivedTouchIconUrl(view, url, precomposed);
		}
	}


	@Override
	public void onRequestFocus(WebView view) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onRequestFocus(view);
		} else {
			super.onRequestFocus(view);
		}
	}


	@Override
	public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
		// Below Ice Cream Sandwich this overload returns without delegating, so a full-screen view
		// requested through it is not shown by this class.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return;
		}

		if (webView.chromeClient != null) {
			webView.chromeClient.onShowCustomView(view, requestedOrientation, callback);
		} else {
			super.onShowCustomView(view, requestedOrientation, callback);
		}
	}


	/**
	 * The two-argument overload has no version check and is forwarded on every release.
	 */
	@Override
	public void onShowCustomView(View view,
										WebChromeClient.CustomViewCallback callback) {
		if (webView.chromeClient != null) {
			webView.chromeClient.onShowCustomView(view, callback);
		} else {
			super.onShowCustomView(view, callback);
		}
	}

	
	/**
	 * File selection bypasses the delegate, and fileChooserParams such as accepted types are not
	 * used. Returning true tells WebView the request was taken, so the owning view must later
	 * answer filePathCallback.
	 */
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// The parameter named webView shadows the field, so this.webView is needed to reach the
		// owning view. Null fills the first argument and the Uri[] callback goes in the second.
		this.webView.openFileChooser(null, filePathCallback);
		return true;
	}

}
