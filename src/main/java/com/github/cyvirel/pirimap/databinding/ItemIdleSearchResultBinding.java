/*
 * Gives typed access to the views of an idle search result row: two text views, a body container
 * and a save checkbox. inflate creates the layout and bind resolves all four children by id; the
 * private constructor runs only when none is missing.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class ItemIdleSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView location;

  @NonNull
  public final AppCompatTextView name;

  /**
   * A LinearLayout found by its own id below the root, so it is a container inside the row and not
   * rootView itself.
   */
  @NonNull
  public final LinearLayout placeBody;

  @NonNull
  public final AppCompatCheckBox saveToggle;

  private ItemIdleSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView location, @NonNull AppCompatTextView name,
      @NonNull LinearLayout placeBody, @NonNull AppCompatCheckBox saveToggle) {
    this.rootView = rootView;
    this.location = location;
    this.name = name;
    this.placeBody = placeBody;
    this.saveToggle = saveToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdleSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdleSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; with attachToParent true
    // the root is added to parent, and a null parent throws.
    View root = inflater.inflate(R.layout.item_idle_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdleSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run location, name, place_body, save_toggle; id holds the last one tried, so the
    // exception names the first that was absent.
    missingId: {
      id = R.id.location;
      AppCompatTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_body;
      LinearLayout placeBody = ViewBindings.findChildViewById(rootView, id);
      if (placeBody == null) {
        break missingId;
      }

      id = R.id.save_toggle;
      AppCompatCheckBox saveToggle = ViewBindings.findChildViewById(rootView, id);
      if (saveToggle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout then throws
      // ClassCastException.
      return new ItemIdleSearchResultBinding((LinearLayout) rootView, location, name, placeBody,
          saveToggle);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
