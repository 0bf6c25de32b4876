/*
 * Wraps another WebChromeClient and forwards each chrome callback to it, logging any Throwable
 * through WebViewErrorLogger under TAG. Callbacks that return a value return the delegate's result
 * when the delegate returns normally and fall back to the WebChromeClient base result when it
 * throws. All void callbacks except onPermissionRequest call the base implementation after the
 * delegate, whether the delegate threw or not. handleCommand is the WebViewCallbacks entry point
 * for bridge commands: it answers two command names itself and hands any other on as a
 * JsFallbackRequest.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.Uri;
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

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class WebChromeClientWrapper
        extends WebChromeClient
        implements WebViewCallbacks {

    /**
     * TAG labels this wrapper in error logs and in fallback requests; CMD_IGNORED and
     * CMD_GET_CLIENT are the only command names handleCommand answers itself.
     */
    public static final String TAG = StringFog.decrypt("", "");
    public static final String CMD_IGNORED = StringFog.decrypt("", "");
    public static final String CMD_GET_CLIENT = StringFog.decrypt("", "");

    /**
     * Set once in the constructor and never null-checked; a null delegate makes each callback
     * throw, log, and use the base behaviour.
     */
    public final WebChromeClient delegate;

    public WebChromeClientWrapper(final WebChromeClient wrapped) {
        super();
        delegate = wrapped;
    }

    /**
     * Returns null for CMD_IGNORED, the wrapped client for CMD_GET_CLIENT, and null after sending
     * a JsFallbackRequest for any other method; args and callback are not read here.
     */
    @Override
    public final Object handleCommand(final JsCallContext context, final String method,
                                      final ArrayList args, final JsCallback callback,
                                      final JsSession session) {
        try {
            // A null method makes equals throw NullPointerException, which the catch below
            // reports.
            if (method.equals(CMD_IGNORED)) {
                return null;
            }
            if (method.equals(CMD_GET_CLIENT)) {
                return delegate;
            }
            // The request carries this wrapper's TAG and the method name and is sent with the
            // context's tag.
            new JsFallbackRequest(context, session, TAG, method)
                    .send(context.getTag());
        } catch (final Exception err) {
            String tag = context.getTag();
            StringBuilder builder = new StringBuilder();
            JsLogBuilder.append("", "", method, builder);
            ErrorReporter.report(
                    tag,
                    JsLogFormatter.format(builder, "", ""),
                    err, null
            );
        }
        return null;
    }

    /**
     * A null poster from the delegate is passed through as is; the base poster is used only when
     * the delegate throws.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            return delegate.getDefaultVideoPoster();
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView() {
        try {
            return delegate.getVideoLoadingProgressView();
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * super runs after the delegate in every case, so the same ValueCallback reaches both the
     * delegate and the base implementation.
     */
    @Override
    public final void getVisitedHistory(final ValueCallback<String[]> value) {
        try {
            delegate.getVisitedHistory(value);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.getVisitedHistory(value);
    }

    @Override
    public final void onCloseWindow(final WebView window) {
        try {
            delegate.onCloseWindow(window);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onCloseWindow(window);
    }

    /**
     * The delegate's true or false decides whether the message counts as handled; super's result
     * is used only when the delegate throws.
     */
    @Override
    public final boolean onConsoleMessage(final ConsoleMessage cm) {
        try {
            return delegate.onConsoleMessage(cm);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onConsoleMessage(cm);
    }

    /**
     * On a delegate failure the base implementation decides whether a new window is created and
     * whether resultMsg is used.
     */
    @Override
    public final boolean onCreateWindow(final WebView view, final boolean dialog,
                                        final boolean userGesture,
                                        final Message resultMsg) {
        try {
            return delegate.onCreateWindow(view, dialog, userGesture, resultMsg);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    /**
     * Like the other void callbacks, this passes the same quotaUpdater to the delegate and then to
     * super, even when the delegate succeeded.
     */
    @Override
    public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier,
                                              final long quota, final long estimatedDatabaseSize,
                                              final long totalQuota,
                                              final WebStorage.QuotaUpdater quotaUpdater) {
        try {
            delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                    estimatedDatabaseSize, totalQuota, quotaUpdater);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota,
            estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            delegate.onGeolocationPermissionsHidePrompt();
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * The GeolocationPermissions.Callback goes to the delegate and then to super, so both may act
     * on the same prompt.
     */
    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin,
                                                         final GeolocationPermissions.Callback cb) {
        try {
            delegate.onGeolocationPermissionsShowPrompt(origin, cb);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onGeolocationPermissionsShowPrompt(origin, cb);
    }

    @Override
    public final void onHideCustomView() {
        try {
            delegate.onHideCustomView();
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onHideCustomView();
    }

    /**
     * The boolean tells WebView whether the client handled the dialog and will complete the
     * JsResult; when the delegate throws, the base return value decides instead.
     */
    @Override
    public final boolean onJsAlert(final WebView view, final String url,
                                   final String message, final JsResult result) {
        try {
            return delegate.onJsAlert(view, url, message, result);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsBeforeUnload(final WebView view, final String url,
                                          final String message, final JsResult result) {
        try {
            return delegate.onJsBeforeUnload(view, url, message, result);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(final WebView view, final String url,
                                     final String message, final JsResult result) {
        try {
            return delegate.onJsConfirm(view, url, message, result);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                StringFog.decrypt("", ""));
        }
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * Same pattern as onJsAlert, except that a JsPromptResult and defaultValue are passed through
     * for prompt dialogs.
     */
    @Override
    public final boolean onJsPrompt(final WebView view, final String url,
                                    final String message, final String defaultValue,
                                    final JsPromptResult result) {
        try {
            return delegate.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * The delegate's answer decides whether a long-running script keeps going; the base answer is
     * used only after a delegate failure.
     */
    @Override
    public final boolean onJsTimeout() {
        try {
            return delegate.onJsTimeout();
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", "")
            );
        }
        return super.onJsTimeout();
    }

    /**
     * Unlike the other void callbacks, a successful delegate call returns here, so super runs only
     * when the delegate throws; super has its own try, so a failure there is logged too instead of
     * propagating.
     */
    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        final String tag = TAG;
        try {
            delegate.onPermissionRequest(request);
            return;
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, tag, false,
                    StringFog.decrypt("", ""));
        }
        try {
            super.onPermissionRequest(request);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, tag, false,
                    StringFog.decrypt("", ""));
        }
    }

    /**
     * The delegate and super both run in every case, each in its own try, so a failure in one is
     * logged and does not stop the other.
     */
    @Override
    public final void onPermissionRequestCanceled(final PermissionRequest request) {
        final String tag = TAG;
        try {
            delegate.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, tag, false,
                    StringFog.decrypt("", ""));
        }

        try {
            super.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, tag, false,
                    StringFog.decrypt("", ""));
        }
    }

    /**
     * progress is handed unchanged to the delegate and then to super, whatever the delegate did.
     */
    @Override
    public final void onProgressChanged(final WebView view, final int progress) {
        try {
            delegate.onProgressChanged(view, progress);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public final void onReceivedIcon(final WebView view, final Bitmap icon) {
        try {
            delegate.onReceivedIcon(view, icon);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onReceivedIcon(view, icon);
    }

    @Override
    public final void onReceivedTitle(final WebView view, final String title) {
        try {
            delegate.onReceivedTitle(view, title);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onReceivedTitle(view, title);
    }

    /**
     * precomposed is passed through unchanged; super runs after the delegate, as in the other void
     * callbacks.
     */
    @Override
    public final void onReceivedTouchIconUrl(final WebView view, final String url,
                                             final boolean precomposed) {
        try {
            delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                StringFog.decrypt("", ""));
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public final void onRequestFocus(final WebView view) {
        try {
            delegate.onRequestFocus(view);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                StringFog.decrypt("", ""));
        }
        super.onRequestFocus(view);
    }

    /**
     * The same View and CustomViewCallback reach the delegate and then super, even after the
     * delegate succeeded.
     */
    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback callback) {
        try {
            delegate.onShowCustomView(view, callback);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onShowCustomView(view, callback);
    }

    /**
     * A true result means the ValueCallback will be invoked later; on a delegate failure the base
     * return value decides instead.
     */
    @Override
    public final boolean onShowFileChooser(final WebView view, final ValueCallback<Uri[]> value,
                                           final FileChooserParams fileChooserParams) {
        try {
            return delegate.onShowFileChooser(view, value, fileChooserParams);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        return super.onShowFileChooser(view, value, fileChooserParams);
    }

    /**
     * This requestedOrientation overload goes to the matching overload of the delegate, not to the
     * two-argument onShowCustomView above.
     */
    @Override
    public final void onShowCustomView(final View view, final int requestedOrientation,
                                       final CustomViewCallback callback) {
        try {
            delegate.onShowCustomView(view, requestedOrientation, callback);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                StringFog.decrypt("", ""));
        }
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    /**
     * The older string form of the console callback is forwarded separately from the
     * ConsoleMessage overload, with super called afterwards as in the other void callbacks.
     */
    @Override
    public final void onConsoleMessage(final String message, final int lineNumber,
                                       final String sourceID) {
        try {
            delegate.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable e) {
            WebViewErrorLogger.logError(e, TAG, false,
                    StringFog.decrypt("", ""));
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }
}
