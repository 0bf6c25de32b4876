/*
 * View binding for the native_banner layout, whose root is a LinearLayout. inflate creates the
 * tree and passes it to bind. bind resolves the app icon, body, call-to-action, headline and
 * privacy icon views by id. If any one is missing, no binding is built and a NullPointerException
 * names the first id not found. nativeRoot is the root view itself, not a separate child.
 */
package com.github.cyvirel.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.R;

public final class NativeBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adPrivacyIcon;

    @NonNull
    public final LinearLayout nativeRoot;

    private NativeBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView adAppIcon,
            @NonNull TextView adBody, @NonNull TextView adCallToAction,
            @NonNull TextView adHeadline, @NonNull ImageView adPrivacyIcon,
            @NonNull LinearLayout nativeRoot) {
        this.rootView = rootView;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adPrivacyIcon = adPrivacyIcon;
        this.nativeRoot = nativeRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the inflated root has no container-supplied layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach false. Attaching is done by addView only when requested,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.native_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeBannerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: ad_app_icon, ad_body, ad_call_to_action, ad_headline, then
        // ad_privacy_icon. When several views are missing, only the earliest in this order is
        // reported. For example, if both ad_body and ad_headline are absent, the message names
        // ad_body.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
                id = R.id.ad_body;
                TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.id.ad_call_to_action;
                    TextView adCallToAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (adHeadline != null) {
                            id = R.id.ad_privacy_icon;
                            ImageView adPrivacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (adPrivacyIcon != null) {
                                // nativeRoot aliases the root, so getRoot() and nativeRoot return
                                // the same LinearLayout. A root of any other type fails this cast
                                // with ClassCastException, and it is only reached after all five
                                // lookups succeed.
                                LinearLayout nativeRoot = (LinearLayout) rootView;

                                return new NativeBannerBinding((LinearLayout) rootView, adAppIcon, adBody, adCallToAction, adHeadline, adPrivacyIcon, nativeRoot);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break above, with id set to the lookup that returned null.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
