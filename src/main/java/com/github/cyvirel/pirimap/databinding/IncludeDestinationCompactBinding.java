/*
 * Binds the include_destination_compact layout's views to typed fields, with the same fields,
 * lookup order and error handling as IncludeDestinationBinding. bind runs fourteen required child
 * lookups and builds the binding only when every one succeeds; otherwise it throws
 * NullPointerException naming the first missing id's resource. The root ConstraintLayout is stored
 * twice, as rootView and as piriMapDestinationPanel. The inflate overloads build the tree from the
 * compact layout resource and then delegate to bind.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeDestinationCompactBinding implements ViewBinding {
    /**
     * Looked up first; if it is absent, the error names append_stop_container and no later id is
     * tried.
     */
    @NonNull
    public final LinearLayout appendStopContainer;
    @NonNull
    public final AppCompatEditText appendStopQuery;
    @NonNull
    public final RecyclerView appendStopResults;
    @NonNull
    public final LinearLayout appendStopShimmer;
    @NonNull
    public final LinearLayout destinationContainer;
    @NonNull
    public final LinearLayout destinationPanelOuter;
    /**
     * The two AppCompatEditText fields need views of that class under from_location and
     * to_location, or the unchecked casts in bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatEditText fromLocation;
    @NonNull
    public final RecyclerView fromSearchResults;
    @NonNull
    public final LinearLayout fromSearchShimmer;
    /**
     * Cast to RecyclerView without a type check; a view of another class under multiple_location
     * raises ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RecyclerView multipleLocation;
    /**
     * Filled from the root view, not by an id lookup, so it is always the same object as rootView
     * and can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout piriMapDestinationPanel;
    /**
     * Its lookup follows the panel assignment, which does not touch id, so a missing swap_location
     * is still reported by its own name.
     */
    @NonNull
    public final FrameLayout swapLocation;
    @NonNull
    public final AppCompatEditText toLocation;
    @NonNull
    public final RecyclerView toSearchResults;
    @NonNull
    public final LinearLayout toSearchShimmer;
    /**
     * Private and returned by getRoot; it shares its object with piriMapDestinationPanel.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to create an instance; the first and twelfth parameters
     * receive the same root.
     */
    private IncludeDestinationCompactBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout appendStopContainer, @NonNull AppCompatEditText appendStopQuery, @NonNull RecyclerView appendStopResults, @NonNull LinearLayout appendStopShimmer, @NonNull LinearLayout destinationContainer, @NonNull LinearLayout destinationPanelOuter, @NonNull AppCompatEditText fromLocation, @NonNull RecyclerView fromSearchResults, @NonNull LinearLayout fromSearchShimmer, @NonNull RecyclerView multipleLocation, @NonNull ConstraintLayout piriMapDestinationPanel, @NonNull FrameLayout swapLocation, @NonNull AppCompatEditText toLocation, @NonNull RecyclerView toSearchResults, @NonNull LinearLayout toSearchShimmer) {
        this.rootView = rootView;
        this.appendStopContainer = appendStopContainer;
        this.appendStopQuery = appendStopQuery;
        this.appendStopResults = appendStopResults;
        this.appendStopShimmer = appendStopShimmer;
        this.destinationContainer = destinationContainer;
        this.destinationPanelOuter = destinationPanelOuter;
        this.fromLocation = fromLocation;
        this.fromSearchResults = fromSearchResults;
        this.fromSearchShimmer = fromSearchShimmer;
        this.multipleLocation = multipleLocation;
        this.piriMapDestinationPanel = piriMapDestinationPanel;
        this.swapLocation = swapLocation;
        this.toLocation = toLocation;
        this.toSearchResults = toSearchResults;
        this.toSearchShimmer = toSearchShimmer;
    }

    @NonNull
    public static IncludeDestinationCompactBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a search returns null the throw at the end can
        // name exactly the view that was missing.
        int id = R.id.append_stop_container;
        // A null from findChildViewById falls out of every nested block at once and lands on the
        // throw after them.
        LinearLayout appendStopContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (appendStopContainer != null) {
            id = R.id.append_stop_query;
            AppCompatEditText appendStopQuery = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (appendStopQuery != null) {
                id = R.id.append_stop_results;
                RecyclerView appendStopResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (appendStopResults != null) {
                    id = R.id.append_stop_shimmer;
                    LinearLayout appendStopShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (appendStopShimmer != null) {
                        id = R.id.destination_container;
                        LinearLayout destinationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (destinationContainer != null) {
                            id = R.id.destination_panel_outer;
                            LinearLayout destinationPanelOuter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (destinationPanelOuter != null) {
                                id = R.id.from_location;
                                AppCompatEditText fromLocation = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                if (fromLocation != null) {
                                    id = R.id.from_search_results;
                                    RecyclerView fromSearchResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (fromSearchResults != null) {
                                        id = R.id.from_search_shimmer;
                                        LinearLayout fromSearchShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (fromSearchShimmer != null) {
                                            id = R.id.multiple_location;
                                            RecyclerView multipleLocation = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (multipleLocation != null) {
                                                // The root must be a ConstraintLayout; otherwise
                                                // this cast throws ClassCastException after the ten
                                                // lookups before it have succeeded.
                                                ConstraintLayout piriMapDestinationPanel = (ConstraintLayout) rootView;
                                                id = R.id.swap_location;
                                                FrameLayout swapLocation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (swapLocation != null) {
                                                    id = R.id.to_location;
                                                    AppCompatEditText toLocation = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (toLocation != null) {
                                                        id = R.id.to_search_results;
                                                        RecyclerView toSearchResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                        if (toSearchResults != null) {
                                                            id = R.id.to_search_shimmer;
                                                            LinearLayout toSearchShimmer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (toSearchShimmer != null) {
                                                                // Example: if from_search_results alone is missing,
                                                                // the first seven lookups succeed, the eighth
                                                                // returns null, and the message names
                                                                // from_search_results.
                                                                return new IncludeDestinationCompactBinding(piriMapDestinationPanel, appendStopContainer, appendStopQuery, appendStopResults, appendStopShimmer, destinationContainer, destinationPanelOuter, fromLocation, fromSearchResults, fromSearchShimmer, multipleLocation, piriMapDestinationPanel, swapLocation, toLocation, toSearchResults, toSearchShimmer);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the last assigned id, which is always the one whose lookup came back
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static IncludeDestinationCompactBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: the root's layout parameters have no parent to resolve against, and the
        // root is left unattached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root ConstraintLayout, identical to piriMapDestinationPanel.
        return this.rootView;
    }

    @NonNull
    public static IncludeDestinationCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToParent so the parent only supplies layout parameters; attaching
        // is done by hand below.
        View root = inflater.inflate(R.layout.include_destination_compact, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException, so a
        // parent is required whenever attaching is requested.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws while the root is already
        // inside the parent.
        return bind(root);
    }
}
