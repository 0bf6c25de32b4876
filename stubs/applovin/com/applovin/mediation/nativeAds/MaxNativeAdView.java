// Stand-in for AppLovin MAX's native ad view (com.applovin:applovin-sdk, not served): inflates the binder's
// layout; a loaded placeholder fills its title, body and call to action. The impression (revenue) is reported
// when the view is first attached to a window with an ad in it; a click on it reports a click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;
    private MaxAd ad;
    private Runnable onImpression;
    private Runnable onClick;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public TextView getTitleTextView() { return find(binder.titleTextViewId); }

    public TextView getBodyTextView() { return find(binder.bodyTextViewId); }

    public Button getCallToActionButton() { return find(binder.callToActionButtonId); }

    public ImageView getIconImageView() { return find(binder.iconImageViewId); }

    public ViewGroup getMediaContentViewGroup() { return find(binder.mediaContentViewGroupId); }

    public ViewGroup getOptionsContentViewGroup() { return find(binder.optionsContentViewGroupId); }

    /** The placeholder shown, or null before a load (or after the loader destroyed it). */
    public MaxAd getAd() { return ad; }

    @SuppressWarnings("unchecked")
    private <V extends View> V find(int id) {
        return id == 0 ? null : (V) findViewById(id);
    }

    void render(MaxAd ad, Runnable onImpression, Runnable onClick) {
        this.ad = ad;
        this.onImpression = onImpression;
        this.onClick = onClick;
        TextView title = getTitleTextView();
        if (title != null) title.setText("Sponsored");
        TextView body = getBodyTextView();
        if (body != null) body.setText("Placeholder ad " + ad.getAdUnitId());
        Button cta = getCallToActionButton();
        if (cta != null) {
            cta.setText("Open");
            cta.setOnClickListener(v -> click());
        }
        setOnClickListener(v -> click());
        if (isAttachedToWindow()) impression();
    }

    void clear() {
        ad = null;
        onImpression = null;
        onClick = null;
        TextView title = getTitleTextView();
        if (title != null) title.setText(null);
        TextView body = getBodyTextView();
        if (body != null) body.setText(null);
        Button cta = getCallToActionButton();
        if (cta != null) cta.setOnClickListener(null);
        setOnClickListener(null);
    }

    private void click() {
        if (onClick != null) onClick.run();
    }

    private void impression() {
        Runnable r = onImpression;
        onImpression = null;
        if (r != null) r.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        impression();
    }
}
