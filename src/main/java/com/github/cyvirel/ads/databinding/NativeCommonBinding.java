/*
 * View binding for the native_common layout, whose root is a ConstraintLayout. inflate builds the
 * tree and bind resolves eight child views by id: the ad label, app icon, body, call-to-action,
 * headline, image, privacy icon and main layout. bind either returns a binding with every field
 * set or throws NullPointerException naming the first missing id. nativeRoot is not searched for;
 * it is the root view itself, so it and getRoot() are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.R;

public final class NativeCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ad;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adImage;

    @NonNull
    public final ImageView adPrivacyIcon;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ConstraintLayout nativeRoot;

    private NativeCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ad,
            @NonNull ImageView adAppIcon, @NonNull TextView adBody,
            @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
            @NonNull ImageView adImage, @NonNull ImageView adPrivacyIcon,
            @NonNull LinearLayout mainLayout, @NonNull ConstraintLayout nativeRoot) {
        this.rootView = rootView;
        this.ad = ad;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adImage = adImage;
        this.adPrivacyIcon = adPrivacyIcon;
        this.mainLayout = mainLayout;
        this.nativeRoot = nativeRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses attach false, and addView attaches only when asked. attachToParent true
        // with a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.native_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeCommonBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in this order: ad, ad_app_icon, ad_body, ad_call_to_action, ad_headline,
        // ad_image, ad_privacy_icon, main_layout. id is overwritten before each lookup, so on
        // failure it holds the first absent view's id. For example, a layout lacking ad_image and
        // main_layout reports ad_image.
        missingId: {
            id = R.id.ad;
            TextView ad = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad != null) {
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
                                id = R.id.ad_image;
                                ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (adImage != null) {
                                    id = R.id.ad_privacy_icon;
                                    ImageView adPrivacyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (adPrivacyIcon != null) {
                                        id = R.id.main_layout;
                                        LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (mainLayout != null) {
                                            // The root is reused as nativeRoot instead of being
                                            // looked up. A root that is not a ConstraintLayout
                                            // fails here with ClassCastException, and only after
                                            // all eight children were found.
                                            ConstraintLayout nativeRoot = (ConstraintLayout) rootView;

                                            return new NativeCommonBinding((ConstraintLayout) rootView, ad, adAppIcon, adBody, adCallToAction, adHeadline, adImage, adPrivacyIcon, mainLayout, nativeRoot);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
