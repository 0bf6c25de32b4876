/*
 * Binds the views of the fragment_traffic_fine_help_detail layout to typed fields, with a
 * RelativeLayout as the root. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated root to bind. Both routes end in bind, which looks up each
 * required child by id and fails on the first id it cannot find. The resulting object only holds
 * references to the views and keeps no other state.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentTrafficFineHelpDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentTrafficFineHelpDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull RelativeLayout mainContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficFineHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficFineHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built for it;
    // attaching is done separately below, based on attachToParent.
    View root = inflater.inflate(R.layout.fragment_traffic_fine_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficFineHelpDetailBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a RelativeLayout or this line throws
      // ClassCastException.
      RelativeLayout mainContainer = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTrafficFineHelpDetailBinding((RelativeLayout) rootView, container,
          description, mainContainer, recyclerView);
    }
    // Example: if container is found but description is not, id still holds R.id.description, and
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
