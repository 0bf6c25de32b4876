/*
 * View binding for the native_large layout, whose root is a RelativeLayout. inflate builds the
 * tree and passes it to bind. bind resolves nine child views by id, in the same order as the
 * common layout, plus native_root. Unlike the common binding, nativeRoot here is a separate
 * ConstraintLayout found among the root's descendants, so it differs from getRoot(). Any missing
 * view makes bind throw NullPointerException naming the first absent id.
 */
package com.github.cyvirel.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.ads.R;

public final class NativeLargeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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

    private NativeLargeBinding(@NonNull RelativeLayout rootView, @NonNull TextView ad,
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent form leaves the root unattached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses attach false. The root is added to parent only when attachToParent is
        // true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.native_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeLargeBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is ad, ad_app_icon, ad_body, ad_call_to_action, ad_headline, ad_image,
        // ad_privacy_icon, main_layout, native_root. When several are absent, only the earliest is
        // reported. For example, if ad_headline and native_root are both missing, the message
        // names ad_headline.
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
                                            // native_root is a required child here. If it is
                                            // missing, the exception reports it even when all
                                            // other views were found.
                                            id = R.id.native_root;
                                            ConstraintLayout nativeRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (nativeRoot != null) {

                                                // The root is cast to RelativeLayout only after all
                                                // nine lookups succeed. A missing view is therefore
                                                // reported before a wrong root type raises
                                                // ClassCastException.
                                                return new NativeLargeBinding((RelativeLayout) rootView, ad, adAppIcon, adBody, adCallToAction, adHeadline, adImage, adPrivacyIcon, mainLayout, nativeRoot);
                                            }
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
        // Reached only through the break, with id holding the lookup that returned null.
        // getResourceName gives its package:type/entry name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
