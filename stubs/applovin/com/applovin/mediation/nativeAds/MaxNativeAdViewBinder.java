// Stand-in for AppLovin MAX's native ad view binder (com.applovin:applovin-sdk, not served): the layout of a
// native ad and the ids of the views its parts go into.
package com.applovin.mediation.nativeAds;

/**
 * Only six view ids can be bound in this stub, unlike MAX's builder, which also has setters such
 * as setAdvertiserTextViewId; an id left unset stays 0, and MaxNativeAdView then finds no view.
 */
public final class MaxNativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId;
    final int bodyTextViewId;
    final int iconImageViewId;
    final int mediaContentViewGroupId;
    final int optionsContentViewGroupId;
    final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        iconImageViewId = b.iconImageViewId;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
        callToActionButtonId = b.callToActionButtonId;
    }

    public static final class Builder {
        private final int layoutResourceId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int iconImageViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;
        private int callToActionButtonId;

        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }

        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }

        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
