/*
 * Receives MraidAdView callbacks for one HtmlAdElement and maps them onto the rendering layer.
 * Navigation, close and custom-close notices become EventProcessor events. Load success registers
 * the web view with the measurer and then reports loaded. Each of the three callbacks carrying an
 * IabError converts it to a model Error and routes it to load failure, show failure or the
 * element's own handleError. Several callbacks have empty bodies, and two return true
 * unconditionally.
 */
package io.bidmachine.rendering.internal.adform.html;

import android.webkit.WebView;

import io.bidmachine.iab.IabError;
import io.bidmachine.iab.mraid.MraidAdView;
import io.bidmachine.iab.mraid.MraidOrientationProperties;
import io.bidmachine.iab.mraid.MraidWebView;
import io.bidmachine.rendering.internal.adform.AdElementCallback;
import io.bidmachine.rendering.internal.event.EventProcessor;
import io.bidmachine.rendering.measurer.HtmlMeasurer;
import io.bidmachine.rendering.measurer.Measurer;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.rendering.model.PrivacySheetParams;

public final class HtmlAdListener implements MraidAdView.Listener {

    public final HtmlAdElement adElement;
    public final AdElementCallback adCallbacks;
    public final EventProcessor eventTracker;
    /**
     * This may be null, which p checks. j uses the element's own measurer instead of this field.
     */
    public final HtmlMeasurer measurer;

    public HtmlAdListener(HtmlAdElement adElement, AdElementCallback adCallbacks, EventProcessor eventTracker, HtmlMeasurer measurer) {
        this.adElement = adElement;
        this.adCallbacks = adCallbacks;
        this.eventTracker = eventTracker;
        this.measurer = measurer;
    }

    @Override
    public void a(MraidAdView view, MraidOrientationProperties properties) {
    }

    @Override
    public boolean b(MraidAdView view) {
        return true;
    }

    @Override
    public void c(MraidAdView view) {
    }

    @Override
    public void d(MraidAdView view) {
        // The close event carries no arguments.
        eventTracker.postEvent(EventType.OnClose, new Object[0]);
    }

    @Override
    public void e(MraidAdView view, String url) {
        // e, f and q all post OnNavigate with the url as the only argument, so a consumer cannot
        // tell which callback produced it.
        eventTracker.postEvent(EventType.OnNavigate, new Object[]{url});
    }

    @Override
    public void g(MraidAdView view, IabError error) {
        // Only the IabError's b value is passed into the model Error, and the IabError itself is
        // not forwarded.
        adCallbacks.onAdElementShowFailed(adElement, new io.bidmachine.rendering.model.Error(error.b));
    }

    @Override
    public void h(MraidAdView view, PrivacySheetParams params) {
    }

    @Override
    public void i(MraidAdView view, boolean useCustomClose) {
        eventTracker.postEvent(EventType.OnUseCustomClose, new Object[]{useCustomClose});
    }

    @Override
    public void j(MraidAdView view, IabError error) {
        io.bidmachine.rendering.model.Error modelError = new io.bidmachine.rendering.model.Error(error.b);
        // The element's measurer hears about the error before the load failure is reported, and
        // only when one is set.
        Measurer elementMeasurer = adElement.measurer;
        if (elementMeasurer != null) {
            elementMeasurer.onError(modelError);
        }
        // This goes through adElement.callback rather than the adCallbacks field used by g and p.
        adElement.callback.onAdElementLoadFailed(adElement, modelError);
    }

    @Override
    public void k(MraidAdView view) {
    }

    @Override
    public boolean l(MraidAdView view, MraidWebView webView, MraidOrientationProperties properties, boolean isBackground) {
        return true;
    }

    @Override
    public void n(MraidAdView view, IabError error) {
        // This error is left to the element's own handling instead of a load or show failure
        // callback.
        adElement.handleError(new io.bidmachine.rendering.model.Error(error.b));
    }

    @Override
    public void o(MraidAdView view) {
        eventTracker.handleAdViewEvent();
    }

    @Override
    public void p(MraidAdView view, String url, WebView webView, boolean canAppendCloseButton) {
        // The web view is registered before loaded is reported, so the measurer already tracks it
        // when listeners react to the load.
        if (measurer != null) measurer.registerWebView(webView);
        adCallbacks.onAdElementLoaded(adElement);
    }

    @Override
    public void q(MraidAdView view, String url) {
        eventTracker.postEvent(EventType.OnNavigate, new Object[]{url});
    }

    @Override
    public void f(MraidAdView view, String url) {
        eventTracker.postEvent(EventType.OnNavigate, new Object[]{url});
    }

    @Override
    public void m(MraidAdView view, String str) {
    }

}
