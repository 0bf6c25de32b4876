/*
 * Holds typed references to the views of the dialog_custom_paywall layout: a ConstraintLayout root
 * and twenty-two required children, so callers reach them without their own lookups. A caller
 * either inflates the layout through one of the two inflate methods, which both end in bind, or
 * passes an already inflated root straight to bind. bind resolves every child id in a fixed order
 * and builds the object only when all of them are found. The first missing id becomes a
 * NullPointerException that names that resource. Every field is final, so the references never
 * change after construction.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.base.component.view.ShimmerButton;
import com.bridatro.maps.gpslocation.apps.R;

/**
 * The only constructor is private, so instances come only from bind, which has checked every view
 * before it builds one.
 */
public final class DialogCustomPaywallBinding implements ViewBinding {
    /**
     * Root of the bound tree, handed out through getRoot. bind casts the given view to
     * ConstraintLayout, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is non-null once bind returns, because bind leaves before construction
     * whenever a lookup yields null. Callers read the fields directly, without getters.
     */
    @NonNull
    public final ShimmerButton buttonContinue;

    @NonNull
    public final ImageButton close;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout productLayout;

    @NonNull
    public final LinearLayout productWeekly;

    @NonNull
    public final LinearLayout productYearly;

    @NonNull
    public final TextView promoText;

    @NonNull
    public final TextView restore;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView then;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView weeklyPerPrice;

    @NonNull
    public final TextView weeklyPerText;

    @NonNull
    public final TextView weeklyTitle;

    @NonNull
    public final TextView weeklyTrialBudge;

    @NonNull
    public final TextView yearlyJustPerYear;

    @NonNull
    public final TextView yearlyPerPrice;

    @NonNull
    public final TextView yearlyPerText;

    @NonNull
    public final TextView yearlyTitle;

    /**
     * Only stores its arguments. bind has already checked each one for null, so no validation
     * happens here.
     */
    private DialogCustomPaywallBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShimmerButton buttonContinue, @NonNull ImageButton close,
            @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout productLayout,
            @NonNull LinearLayout productWeekly, @NonNull LinearLayout productYearly,
            @NonNull TextView promoText, @NonNull TextView restore,
            @NonNull NestedScrollView scrollContent, @NonNull TextView textView3,
            @NonNull TextView then, @NonNull TextView title, @NonNull TextView weeklyPerPrice,
            @NonNull TextView weeklyPerText, @NonNull TextView weeklyTitle,
            @NonNull TextView weeklyTrialBudge, @NonNull TextView yearlyJustPerYear,
            @NonNull TextView yearlyPerPrice, @NonNull TextView yearlyPerText,
            @NonNull TextView yearlyTitle) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
        this.close = close;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout6 = linearLayout6;
        this.productLayout = productLayout;
        this.productWeekly = productWeekly;
        this.productYearly = productYearly;
        this.promoText = promoText;
        this.restore = restore;
        this.scrollContent = scrollContent;
        this.textView3 = textView3;
        this.then = then;
        this.title = title;
        this.weeklyPerPrice = weeklyPerPrice;
        this.weeklyPerText = weeklyPerText;
        this.weeklyTitle = weeklyTitle;
        this.weeklyTrialBudge = weeklyTrialBudge;
        this.yearlyJustPerYear = yearlyJustPerYear;
        this.yearlyPerPrice = yearlyPerPrice;
        this.yearlyPerText = yearlyPerText;
        this.yearlyTitle = yearlyTitle;
    }

    /**
     * Narrows the ViewBinding return type so callers get the root as a ConstraintLayout without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing, so the root gets no layout params from a
     * container, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static DialogCustomPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static DialogCustomPaywallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. parent is passed only so the inflater can
        // build layout params for the root. Attaching by hand below means bind always receives the
        // layout's own root, rather than parent, which the inflater returns when it attaches.
        View root = inflater.inflate(R.layout.dialog_custom_paywall, parent, false);
        if (attachToParent) {
            // The root joins parent before bind runs, so if bind then throws, the root stays
            // attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root inflated from this layout, not only one from inflate. It checks children in
     * the order they are declared and stops at the first absent one.
     */
    @NonNull
    public static DialogCustomPaywallBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is not found.
        int id;
        // Each step stores the id in id before its lookup, so a null result breaks out with id
        // holding exactly that id. For example, with buttonContinue present but close absent, id
        // is R.id.close when control reaches the throw.
        missingId: {
            id = R.id.buttonContinue;
            // findChildViewById is generic and its result is assigned to the field's type, so a
            // view in the layout whose class does not match fails with ClassCastException at this
            // assignment.
            ShimmerButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = R.id.close;
            ImageButton close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            // Resource ids here use underscores while the fields use camel case:
            // R.id.product_layout binds to productLayout. Renaming an id in the layout means
            // changing the matching constant in this method.
            id = R.id.product_layout;
            LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
            if (productLayout == null) {
                break missingId;
            }

            id = R.id.product_weekly;
            LinearLayout productWeekly = ViewBindings.findChildViewById(rootView, id);
            if (productWeekly == null) {
                break missingId;
            }

            id = R.id.product_yearly;
            LinearLayout productYearly = ViewBindings.findChildViewById(rootView, id);
            if (productYearly == null) {
                break missingId;
            }

            id = R.id.promo_text;
            TextView promoText = ViewBindings.findChildViewById(rootView, id);
            if (promoText == null) {
                break missingId;
            }

            id = R.id.restore;
            TextView restore = ViewBindings.findChildViewById(rootView, id);
            if (restore == null) {
                break missingId;
            }

            id = R.id.scroll_content;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.then;
            TextView then = ViewBindings.findChildViewById(rootView, id);
            if (then == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.weekly_per_price;
            TextView weeklyPerPrice = ViewBindings.findChildViewById(rootView, id);
            if (weeklyPerPrice == null) {
                break missingId;
            }

            id = R.id.weekly_per_text;
            TextView weeklyPerText = ViewBindings.findChildViewById(rootView, id);
            if (weeklyPerText == null) {
                break missingId;
            }

            id = R.id.weekly_title;
            TextView weeklyTitle = ViewBindings.findChildViewById(rootView, id);
            if (weeklyTitle == null) {
                break missingId;
            }

            id = R.id.weekly_trial_budge;
            TextView weeklyTrialBudge = ViewBindings.findChildViewById(rootView, id);
            if (weeklyTrialBudge == null) {
                break missingId;
            }

            id = R.id.yearly_just_per_year;
            TextView yearlyJustPerYear = ViewBindings.findChildViewById(rootView, id);
            if (yearlyJustPerYear == null) {
                break missingId;
            }

            id = R.id.yearly_per_price;
            TextView yearlyPerPrice = ViewBindings.findChildViewById(rootView, id);
            if (yearlyPerPrice == null) {
                break missingId;
            }

            id = R.id.yearly_per_text;
            TextView yearlyPerText = ViewBindings.findChildViewById(rootView, id);
            if (yearlyPerText == null) {
                break missingId;
            }

            id = R.id.yearly_title;
            TextView yearlyTitle = ViewBindings.findChildViewById(rootView, id);
            if (yearlyTitle == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded. Arguments must follow the
            // constructor's parameter order; many share the type TextView or LinearLayout, so a
            // swap would still compile but bind the wrong views.
            return new DialogCustomPaywallBinding((ConstraintLayout) rootView, buttonContinue,
                    close, linearLayout2, linearLayout3, linearLayout6, productLayout,
                    productWeekly, productYearly, promoText, restore, scrollContent, textView3,
                    then, title, weeklyPerPrice, weeklyPerText, weeklyTitle, weeklyTrialBudge,
                    yearlyJustPerYear, yearlyPerPrice, yearlyPerText, yearlyTitle);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/entry name, so the message shows which view is missing instead of a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no try block, and a layout that lacks
        // a required view fails at bind time rather than on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
