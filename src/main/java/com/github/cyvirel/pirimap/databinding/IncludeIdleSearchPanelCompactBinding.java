/*
 * Binds the views of the include_idle_search_panel_compact layout, which is inflated straight into
 * a parent the caller supplies rather than under a root of its own. inflate adds the layout's
 * views to that parent and then passes the parent to bind. bind looks up eight required views by
 * resource ID and hands them to the private constructor. getRoot then returns the parent itself,
 * so the binding has no view of its own layout to act as a root.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeIdleSearchPanelCompactBinding implements ViewBinding {
    public final LinearLayout idlePanel;
    public final RecyclerView idlePanelList;
    public final LinearLayout idlePanelShimmer;
    public final FrameLayout idleSearchBar;
    public final AppCompatEditText idleSearchInput;
    public final AppCompatTextView idleTabRecent;
    public final LinearLayout idleTabRow;
    public final AppCompatTextView idleTabSaved;
    /**
     * Holds the view given to bind. After inflate this is the parent the views were added to, not
     * one of the layout's own views.
     */
    private final View rootView;

    private IncludeIdleSearchPanelCompactBinding(View view, LinearLayout linearLayout, RecyclerView recyclerView, LinearLayout linearLayout2, FrameLayout frameLayout, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView, LinearLayout linearLayout3, AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.idlePanel = linearLayout;
        this.idlePanelList = recyclerView;
        this.idlePanelShimmer = linearLayout2;
        this.idleSearchBar = frameLayout;
        this.idleSearchInput = appCompatEditText;
        this.idleTabRecent = appCompatTextView;
        this.idleTabRow = linearLayout3;
        this.idleTabSaved = appCompatTextView2;
    }

    @NonNull
    public static IncludeIdleSearchPanelCompactBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // reports the ID being sought. Lookups run in a fixed order and stop at the first missing
        // view. For example, if idle_panel and idle_panel_list are found but idle_panel_shimmer is
        // not, the message names idle_panel_shimmer and the later IDs are never checked.
        int id = R.id.idle_panel;
        // A view that exists with this ID but has another type fails the cast with
        // ClassCastException. Only a missing view leads to the NullPointerException below.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.idle_panel_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.idle_panel_shimmer;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout2 != null) {
                    id = R.id.idle_search_bar;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (frameLayout != null) {
                        id = R.id.idle_search_input;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
                        if (appCompatEditText != null) {
                            id = R.id.idle_tab_recent;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (appCompatTextView != null) {
                                id = R.id.idle_tab_row;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout3 != null) {
                                    id = R.id.idle_tab_saved;
                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                    if (appCompatTextView2 != null) {
                                        // Reached only after all eight lookups succeed, so no
                                        // public field is ever null.
                                        return new IncludeIdleSearchPanelCompactBinding(view, linearLayout, recyclerView, linearLayout2, frameLayout, appCompatEditText, appCompatTextView, linearLayout3, appCompatTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeIdleSearchPanelCompactBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // @NonNull is not enforced at runtime, so a null parent is caught here and throws
        // NullPointerException with the message parent.
        if (viewGroup != null) {
            // This two-argument inflate attaches the layout's views to viewGroup. Its returned
            // view is not needed, because bind searches the parent.
            layoutInflater.inflate(R.layout.include_idle_search_panel_compact, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
