/*
 * Binds the home screen layout. inflate builds the tree from R.layout.fragment_main, and bind
 * resolves fourteen required views beneath the RelativeLayout root in a fixed order. It returns a
 * binding, or throws with the name of the first missing id. One entry, map_view, is an included
 * sub-layout, so the binding stores a nested ViewMapLayoutBinding made from it rather than a raw
 * view. Callers reach that sub-layout's children through mapView and read every other view
 * directly from the public fields.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout aiAssistantLayout;

  @NonNull
  public final RelativeLayout baseLayout;

  @NonNull
  public final LinearLayout escapeTalesLayout;

  @NonNull
  public final LinearLayout headUpDisplayLayout;

  @NonNull
  public final LinearLayout homeExitButton;

  @NonNull
  public final ImageView homeExitIcon;

  @NonNull
  public final TextView homeExitLabel;

  @NonNull
  public final LinearLayout homeRootContainer;

  @NonNull
  public final LinearLayout locationFinderLayout;

  @NonNull
  public final LinearLayout mapLayout;

  /**
   * Holds the binding made from the included map_view sub-tree, not the View itself; its own
   * children are reached through this nested object.
   */
  @NonNull
  public final ViewMapLayoutBinding mapView;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final LinearLayout trafficGuideLayout;

  @NonNull
  public final LinearLayout trafficTicketHelpLayout;

  /**
   * Private; only bind constructs instances, once all fourteen lookups have succeeded.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aiAssistantLayout, @NonNull RelativeLayout baseLayout,
      @NonNull LinearLayout escapeTalesLayout, @NonNull LinearLayout headUpDisplayLayout,
      @NonNull LinearLayout homeExitButton, @NonNull ImageView homeExitIcon,
      @NonNull TextView homeExitLabel, @NonNull LinearLayout homeRootContainer,
      @NonNull LinearLayout locationFinderLayout, @NonNull LinearLayout mapLayout,
      @NonNull ViewMapLayoutBinding mapView, @NonNull LinearLayout nearbyLayout,
      @NonNull LinearLayout trafficGuideLayout, @NonNull LinearLayout trafficTicketHelpLayout) {
    this.rootView = rootView;
    this.aiAssistantLayout = aiAssistantLayout;
    this.baseLayout = baseLayout;
    this.escapeTalesLayout = escapeTalesLayout;
    this.headUpDisplayLayout = headUpDisplayLayout;
    this.homeExitButton = homeExitButton;
    this.homeExitIcon = homeExitIcon;
    this.homeExitLabel = homeExitLabel;
    this.homeRootContainer = homeRootContainer;
    this.locationFinderLayout = locationFinderLayout;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.nearbyLayout = nearbyLayout;
    this.trafficGuideLayout = trafficGuideLayout;
    this.trafficTicketHelpLayout = trafficTicketHelpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies layout params, and the add is done
    // explicitly below; passing true for attachToParent with a null parent is not allowed.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before every search, so a break leaves it on the id that failed. Lookups
    // run top to bottom: if home_exit_icon and nearby_layout are both missing, only home_exit_icon
    // is reported.
    missingId: {
      id = R.id.ai_assistant_layout;
      FrameLayout aiAssistantLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantLayout == null) {
        break missingId;
      }

      id = R.id.base_layout;
      RelativeLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.escape_tales_layout;
      LinearLayout escapeTalesLayout = ViewBindings.findChildViewById(rootView, id);
      if (escapeTalesLayout == null) {
        break missingId;
      }

      id = R.id.head_up_display_layout;
      LinearLayout headUpDisplayLayout = ViewBindings.findChildViewById(rootView, id);
      if (headUpDisplayLayout == null) {
        break missingId;
      }

      id = R.id.home_exit_button;
      LinearLayout homeExitButton = ViewBindings.findChildViewById(rootView, id);
      if (homeExitButton == null) {
        break missingId;
      }

      id = R.id.home_exit_icon;
      ImageView homeExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeExitIcon == null) {
        break missingId;
      }

      id = R.id.home_exit_label;
      TextView homeExitLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeExitLabel == null) {
        break missingId;
      }

      id = R.id.home_root_container;
      LinearLayout homeRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeRootContainer == null) {
        break missingId;
      }

      id = R.id.location_finder_layout;
      LinearLayout locationFinderLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationFinderLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      LinearLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      // Looked up as a plain View because only its presence is needed here; typed access to its
      // children comes from the nested binding built next.
      View mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      // The include is bound before the remaining lookups, so a failure raised inside
      // ViewMapLayoutBinding.bind surfaces before nearby_layout or any later id is checked.
      ViewMapLayoutBinding binding_mapView = ViewMapLayoutBinding.bind(mapView);

      id = R.id.nearby_layout;
      LinearLayout nearbyLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.traffic_guide_layout;
      LinearLayout trafficGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficGuideLayout == null) {
        break missingId;
      }

      id = R.id.traffic_ticket_help_layout;
      LinearLayout trafficTicketHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (trafficTicketHelpLayout == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new FragmentMainBinding((RelativeLayout) rootView, aiAssistantLayout, baseLayout,
          escapeTalesLayout, headUpDisplayLayout, homeExitButton, homeExitIcon, homeExitLabel,
          homeRootContainer, locationFinderLayout, mapLayout, binding_mapView, nearbyLayout,
          trafficGuideLayout, trafficTicketHelpLayout);
    }
    // Only a break reaches this point; getResourceName turns the failing int id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
