/*
 * Sits between a WebView and two WebViewClient instances so that each page, error, key and request
 * callback reaches both. The primary client is called first, inside a try block whose failures go
 * to WebViewErrorLogger under the class tag. The fallback client then supplies the behaviour or
 * return value the WebView sees, and the base WebViewClient implementation stands in when no
 * fallback is set. URL-override decisions differ: a true answer from the primary wins and is
 * pushed down any nested chain. The invoke method lets bridge scripts fetch either wrapped client
 * by name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

/**
 * Forwards every callback to the primary client first and then to the fallback client,
 * logging failures of the primary client instead of propagating them.
 */
public final class ChainedWebViewClient extends WebViewClient implements JsMethodHandler, WebViewCallbacks {

    /**
     * Tag passed to every WebViewErrorLogger call and to the fallback request built in invoke; set
     * once in the static initializer.
     */
    public static final String logTag;
    /**
     * Name for which invoke returns the fallback client.
     */
    public static final String firstMethodName;
    /**
     * Name for which invoke returns the primary client.
     */
    public static final String secondMethodName;

    /**
     * The client whose results the WebView actually receives; may be null, in which case each
     * callback uses the base WebViewClient behaviour, or true for onRenderProcessGone.
     */
    public final WebViewClient fallbackClient;
    /**
     * Called first on every callback, but apart from URL overrides its return values are dropped.
     * It is never null-checked, so a null primary throws inside the guarded blocks and the failure
     * is only logged.
     */
    public final WebViewClient primaryClient;

    /**
     * Argument order matters: the first argument becomes the fallback and the second the primary,
     * so swapping them at a call site changes whose answers reach the WebView.
     */
    public ChainedWebViewClient(WebViewClient webViewClient, WebViewClient chainedClient) {
        fallbackClient = webViewClient;
        primaryClient = chainedClient;
    }

    /**
     * Dispatches a bridge call by name. The hashCode switch picks a candidate and equals confirms
     * it, so a name whose hash matches but whose text does not falls through the later checks into
     * default. Unknown names go to a JsFallbackRequest submitted under the call context's name,
     * and null is returned. Any exception raised here is reported through ErrorReporter with a
     * message built from the method name, and null is returned instead of rethrowing.
     */
    @Override
    public final Object invoke(
            JsCallContext callContext,
            String methodName,
            ArrayList args,
            JsCallback callback,
            JsSession session) {
        try {
            switch(methodName.hashCode()) {
                case 368095040:
                    if (methodName.equals(ChainedWebViewClient.secondMethodName)) {
                        return this.primaryClient;
                    }
                case 381550901:
                    if (methodName.equals(ChainedWebViewClient.firstMethodName)) {
                        return this.fallbackClient;
                    }
                default:
                    JsFallbackRequest finalVar = new JsFallbackRequest(callContext, session, ChainedWebViewClient.logTag, methodName);
                    finalVar.submit(callContext.getName());
                    return null;
            }
        } catch (Exception e) {
            String name = callContext.getName();
            StringBuilder builder = new StringBuilder();
            JsLogBuilder.appendMessage("",
                    "", methodName, builder);
            ErrorReporter.report(name, StringUtils.build(builder, "", ""), e, null);
            return null;
        }
    }

    /**
     * Decides URL override for the request-based callback. If the primary returns true, or
     * forceOverride is set, the answer is true, and a fallback that is itself a
     * ChainedWebViewClient is walked with forceOverride true so each nested primary still sees the
     * request while its result is ignored. Example: A(primary P1, fallback B(primary P2, fallback
     * C)); P1 returns true, so B asks P2, skips C's decision, and A returns true. Otherwise the
     * fallback decides.
     */
    public final boolean shouldOverrideRequest(WebView view, WebResourceRequest request, boolean forceOverride) {
        String logTag = ChainedWebViewClient.logTag;
        WebViewClient fallbackClient = this.fallbackClient;

        try {
            // If the primary throws, forceOverride is never evaluated, so the call moves on to the
            // fallback even when forced.
            if (this.primaryClient.shouldOverrideUrlLoading(view, request) || forceOverride) {
                // Let a nested chain see the override as well.
                if (fallbackClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) fallbackClient).shouldOverrideRequest(view, request, true);
                }

                return true;
            }
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        try {
            if (fallbackClient != null) {
                return fallbackClient.shouldOverrideUrlLoading(view, request);
            }
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        // Reached when there is no fallback or the fallback threw; the base implementation
        // supplies the default answer.
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * String-URL counterpart of shouldOverrideRequest, with the same primary-first and
     * forced-propagation rules. One step differs: a fallback whose class is exactly WebViewClient
     * is skipped and super answers instead.
     */
    public final boolean shouldOverrideUrl(WebView view, String url, boolean forceOverride) {
        String logTag = ChainedWebViewClient.logTag;
        WebViewClient fallbackClient = this.fallbackClient;

        try {
            if (this.primaryClient.shouldOverrideUrlLoading(view, url) || forceOverride) {
                // Let a nested chain see the override as well.
                if (fallbackClient instanceof ChainedWebViewClient) {
                    ((ChainedWebViewClient) fallbackClient).shouldOverrideUrl(view, url, true);
                }

                return true;
            }
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        try {
            if (fallbackClient != null) {
                // Exact class comparison, so only a plain WebViewClient instance is bypassed; any
                // subclass, including ChainedWebViewClient, is still consulted.
                if (!fallbackClient.getClass().equals(WebViewClient.class)) {
                    return fallbackClient.shouldOverrideUrlLoading(view, url);
                }
            }
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Only the primary call is guarded; an exception from the fallback or from super propagates to
     * the WebView. The other void callbacks below follow this pattern unless noted.
     */
    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            this.primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        // Read into a local once so the null check and the call use the same reference.
        WebViewClient fallbackClient = this.fallbackClient;

        if (fallbackClient != null) {
            fallbackClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * Unlike most callbacks, the fallback step is also guarded, but only against Error: a
     * RuntimeException from the fallback or super still propagates, while an Error is logged and
     * swallowed.
     */
    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        String logTag = ChainedWebViewClient.logTag;

        try {
            this.primaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        try {
            WebViewClient fallbackClient = this.fallbackClient;
            if (fallbackClient != null) {
                fallbackClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error error) {
            WebViewErrorLogger.logError(error, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

    }

    /**
     * Called for each resource load, so an exception thrown by the primary is logged once per
     * resource without stopping the fallback.
     */
    @Override
    public final void onLoadResource(WebView view, String url) {
        try {
            this.primaryClient.onLoadResource(view, url);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;

        if (fallbackClient != null) {
            fallbackClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }

    }

    /**
     * Same guarded-primary, unguarded-fallback order as doUpdateVisitedHistory.
     */
    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        try {
            this.primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        try {
            this.primaryClient.onPageFinished(view, url);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            this.primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }

    }

    /**
     * Both steps catch Throwable here, so no failure from the primary, the fallback or super
     * leaves this callback.
     */
    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest clientCertRequest) {
        String logTag = ChainedWebViewClient.logTag;

        try {
            this.primaryClient.onReceivedClientCertRequest(view, clientCertRequest);
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

        try {
            WebViewClient fallbackClient = this.fallbackClient;
            if (fallbackClient != null) {
                fallbackClient.onReceivedClientCertRequest(view, clientCertRequest);
            } else {
                super.onReceivedClientCertRequest(view, clientCertRequest);
            }
        } catch (Throwable t) {
            WebViewErrorLogger.logError(t, logTag, false, StringFog.decrypt(
                    "",
                    ""));
        }

    }

    /**
     * Legacy overload with an int error code; the request-based overload near the end of the class
     * keeps the same order on its own.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            this.primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    /**
     * Both clients receive the same HttpAuthHandler; without a fallback, super decides what
     * happens to the request.
     */
    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            this.primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            this.primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }

    }

    @Override
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            this.primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

    }

    /**
     * Both clients receive the same SslErrorHandler; with no fallback, the base implementation,
     * which cancels the load, decides the outcome.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            this.primaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }

    }

    /**
     * The primary is notified through RenderGoneHandler.PlatformHelper rather than directly, and
     * any result it produces is not used. The return value comes from the fallback, or is true
     * when there is none, which tells the WebView the app handled the lost renderer instead of
     * letting the process be killed; super is never called here.
     */
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        try {
            RenderGoneHandler.PlatformHelper.notifyRenderProcessGone(this.primaryClient, view, detail);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        return fallbackClient != null ? fallbackClient.onRenderProcessGone(view, detail) : true;
    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            this.primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }

    }

    /**
     * The cancel and continue messages pass unchanged to both clients, so either one may act on
     * them.
     */
    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            this.primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

    }

    /**
     * Key events the WebView did not consume reach the primary, then the fallback or super.
     */
    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            this.primaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }

    }

    /**
     * The primary's response is computed and discarded, so only the fallback or super can
     * substitute content; a response built by the primary never reaches the WebView.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            this.primaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        return fallbackClient != null ? fallbackClient.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    /**
     * The primary's boolean is ignored; the fallback or super alone decides whether the key event
     * is consumed.
     */
    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            this.primaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        return fallbackClient != null ? fallbackClient.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    /**
     * Entry point from the WebView; forceOverride starts false and becomes true only when a parent
     * chain pushes an override down.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.shouldOverrideUrl(view, url, false);
    }

    /**
     * Request-based entry point, with the same false start for forceOverride as the String
     * overload.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return this.shouldOverrideRequest(view, request, false);
    }

    /**
     * Request-based error overload; same guarded-primary then unguarded-fallback order as the
     * int-code overload.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            this.primaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }
        WebViewClient fallbackClient = this.fallbackClient;
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * Request-based variant of the String overload: the primary's response is dropped and only the
     * fallback or super supplies one.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            this.primaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable t) {
            String exceptionAction = StringFog.decrypt(
                    "",
                    "");
            WebViewErrorLogger.logError(t, logTag, false, exceptionAction);
        }

        WebViewClient fallbackClient = this.fallbackClient;
        return fallbackClient != null ? fallbackClient.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    static {
        // Set once at class load, before any instance exists, so invoke and every logging call can
        // rely on these values.
        logTag = StringFog.decrypt("", "");
        firstMethodName = StringFog.decrypt("", "");
        secondMethodName = StringFog.decrypt("", "");
    }
}
