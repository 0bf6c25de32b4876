/*
 * Binds the view_idle layout, a ConstraintLayout root whose fifteen required children become
 * public final fields. The two inflate overloads inflate the layout and pass its root to bind, and
 * callers holding an already inflated root may call bind directly. bind looks up each child by id
 * in a fixed order and calls the private constructor only when every lookup has succeeded, so no
 * field of a built instance is null. A missing child ends in an exception that names its id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ViewIdleBinding implements ViewBinding {
  /**
   * bind casts the supplied root to ConstraintLayout, so the layout's top element must be a
   * ConstraintLayout; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout idleDirections;

  /**
   * Typed as plain View, so any view class under idle_dismiss_scrim satisfies bind.
   */
  @NonNull
  public final View idleDismissScrim;

  @NonNull
  public final AppCompatImageView idleMap3d;

  @NonNull
  public final AppCompatImageView idleMyLocation;

  @NonNull
  public final LinearLayout idlePanel;

  /**
   * Typed as RecyclerView, so the element under idle_panel_list must be a RecyclerView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView idlePanelList;

  @NonNull
  public final LinearLayout idlePanelShimmer;

  @NonNull
  public final FrameLayout idleSearchBar;

  /**
   * Typed as AppCompatEditText, so the input element must be that class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatEditText idleSearchInput;

  @NonNull
  public final AppCompatImageView idleSettings;

  @NonNull
  public final AppCompatTextView idleTabRecent;

  @NonNull
  public final LinearLayout idleTabRow;

  @NonNull
  public final AppCompatTextView idleTabSaved;

  @NonNull
  public final AppCompatImageView idleZoomIn;

  @NonNull
  public final AppCompatImageView idleZoomOut;

  /**
   * Private, so the only way in is bind, which passes fifteen views it has already checked for
   * null, in the same order as the fields.
   */
  private ViewIdleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout idleDirections, @NonNull View idleDismissScrim,
      @NonNull AppCompatImageView idleMap3d, @NonNull AppCompatImageView idleMyLocation,
      @NonNull LinearLayout idlePanel, @NonNull RecyclerView idlePanelList,
      @NonNull LinearLayout idlePanelShimmer, @NonNull FrameLayout idleSearchBar,
      @NonNull AppCompatEditText idleSearchInput, @NonNull AppCompatImageView idleSettings,
      @NonNull AppCompatTextView idleTabRecent, @NonNull LinearLayout idleTabRow,
      @NonNull AppCompatTextView idleTabSaved, @NonNull AppCompatImageView idleZoomIn,
      @NonNull AppCompatImageView idleZoomOut) {
    this.rootView = rootView;
    this.idleDirections = idleDirections;
    this.idleDismissScrim = idleDismissScrim;
    this.idleMap3d = idleMap3d;
    this.idleMyLocation = idleMyLocation;
    this.idlePanel = idlePanel;
    this.idlePanelList = idlePanelList;
    this.idlePanelShimmer = idlePanelShimmer;
    this.idleSearchBar = idleSearchBar;
    this.idleSearchInput = idleSearchInput;
    this.idleSettings = idleSettings;
    this.idleTabRecent = idleTabRecent;
    this.idleTabRow = idleTabRow;
    this.idleTabSaved = idleTabSaved;
    this.idleZoomIn = idleZoomIn;
    this.idleZoomOut = idleZoomOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIdleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIdleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root; attaching is left to addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_idle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIdleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the first child not found. The
    // order runs from idle_directions to idle_zoom_out: if idle_panel_list and idle_zoom_in were
    // both absent, the loop would stop at idle_panel_list and the exception would name it, never
    // reaching idle_zoom_in.
    missingId: {
      id = R.id.idle_directions;
      LinearLayout idleDirections = ViewBindings.findChildViewById(rootView, id);
      if (idleDirections == null) {
        break missingId;
      }

      id = R.id.idle_dismiss_scrim;
      View idleDismissScrim = ViewBindings.findChildViewById(rootView, id);
      if (idleDismissScrim == null) {
        break missingId;
      }

      id = R.id.idle_map_3d;
      AppCompatImageView idleMap3d = ViewBindings.findChildViewById(rootView, id);
      if (idleMap3d == null) {
        break missingId;
      }

      id = R.id.idle_my_location;
      AppCompatImageView idleMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (idleMyLocation == null) {
        break missingId;
      }

      id = R.id.idle_panel;
      LinearLayout idlePanel = ViewBindings.findChildViewById(rootView, id);
      if (idlePanel == null) {
        break missingId;
      }

      id = R.id.idle_panel_list;
      RecyclerView idlePanelList = ViewBindings.findChildViewById(rootView, id);
      if (idlePanelList == null) {
        break missingId;
      }

      id = R.id.idle_panel_shimmer;
      LinearLayout idlePanelShimmer = ViewBindings.findChildViewById(rootView, id);
      if (idlePanelShimmer == null) {
        break missingId;
      }

      id = R.id.idle_search_bar;
      FrameLayout idleSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (idleSearchBar == null) {
        break missingId;
      }

      id = R.id.idle_search_input;
      AppCompatEditText idleSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (idleSearchInput == null) {
        break missingId;
      }

      id = R.id.idle_settings;
      AppCompatImageView idleSettings = ViewBindings.findChildViewById(rootView, id);
      if (idleSettings == null) {
        break missingId;
      }

      id = R.id.idle_tab_recent;
      AppCompatTextView idleTabRecent = ViewBindings.findChildViewById(rootView, id);
      if (idleTabRecent == null) {
        break missingId;
      }

      id = R.id.idle_tab_row;
      LinearLayout idleTabRow = ViewBindings.findChildViewById(rootView, id);
      if (idleTabRow == null) {
        break missingId;
      }

      id = R.id.idle_tab_saved;
      AppCompatTextView idleTabSaved = ViewBindings.findChildViewById(rootView, id);
      if (idleTabSaved == null) {
        break missingId;
      }

      id = R.id.idle_zoom_in;
      AppCompatImageView idleZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (idleZoomIn == null) {
        break missingId;
      }

      id = R.id.idle_zoom_out;
      AppCompatImageView idleZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (idleZoomOut == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return non-null; the ConstraintLayout cast fails
      // with ClassCastException if the root is another type.
      return new ViewIdleBinding((ConstraintLayout) rootView, idleDirections, idleDismissScrim,
          idleMap3d, idleMyLocation, idlePanel, idlePanelList, idlePanelShimmer, idleSearchBar,
          idleSearchInput, idleSettings, idleTabRecent, idleTabRow, idleTabSaved, idleZoomIn,
          idleZoomOut);
    }
    // The id left by the break is turned into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
