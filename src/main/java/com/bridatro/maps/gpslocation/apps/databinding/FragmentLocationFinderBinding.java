/*
 * Binds the location-finder screen's views. inflate builds the tree from
 * R.layout.fragment_location_finder and passes it to bind, which looks up eight required children
 * by id. bind then either returns a binding holding them or throws, naming the first one that is
 * absent. The NestedScrollView root comes back through getRoot, and the children are public final
 * fields that callers read directly. A caller that already has an inflated root can skip inflate
 * and call bind itself.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentLocationFinderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnMap;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final AppCompatButton buttonShare;

  @NonNull
  public final LinearLayout layoutSaved;

  @NonNull
  public final RecyclerView rvSaved;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCoordinates;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so instances come only from bind, and only after every lookup has found its view.
   */
  private FragmentLocationFinderBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnMap,
      @NonNull TextView btnSave, @NonNull AppCompatButton buttonShare,
      @NonNull LinearLayout layoutSaved, @NonNull RecyclerView rvSaved,
      @NonNull TextView tvAddress, @NonNull TextView tvCoordinates, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnMap = btnMap;
    this.btnSave = btnSave;
    this.buttonShare = buttonShare;
    this.layoutSaved = layoutSaved;
    this.rvSaved = rvSaved;
    this.tvAddress = tvAddress;
    this.tvCoordinates = tvCoordinates;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and the caller
    // must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the add is done by addView below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_location_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationFinderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its search, so on break the variable holds the id that was not
    // found. Because the order is fixed, only the first missing view is reported: if btnSave and
    // tvDate are both absent, the message names btnSave.
    missingId: {
      id = R.id.btnMap;
      TextView btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.button_share;
      AppCompatButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.layoutSaved;
      LinearLayout layoutSaved = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaved == null) {
        break missingId;
      }

      id = R.id.rvSaved;
      RecyclerView rvSaved = ViewBindings.findChildViewById(rootView, id);
      if (rvSaved == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCoordinates;
      TextView tvCoordinates = ViewBindings.findChildViewById(rootView, id);
      if (tvCoordinates == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a NestedScrollView; any other root type fails
      // here with ClassCastException.
      return new FragmentLocationFinderBinding((NestedScrollView) rootView, btnMap, btnSave,
          buttonShare, layoutSaved, rvSaved, tvAddress, tvCoordinates, tvDate);
    }
    // Reached only through a break; getResourceName turns the int id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
