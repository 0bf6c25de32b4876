/*
 * Binds the item_trip_history layout, a LinearLayout root with six TextViews: averageSpeed, date,
 * distance, duration, maxSpeed and startTime. Callers get all six views from one object instead of
 * looking each up by ID. bind is the only path to an instance, and it either supplies all six
 * views or throws.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

/**
 * A view binding class for the layout file R.layout.item_trip_history.
 */
public final class ItemTripHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All six view fields are final and non-null, assigned once in the private constructor from
   * bind's lookups.
   */
  @NonNull
  public final TextView averageSpeed;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView maxSpeed;

  @NonNull
  public final TextView startTime;

  private ItemTripHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView averageSpeed,
      @NonNull TextView date, @NonNull TextView distance, @NonNull TextView duration,
      @NonNull TextView maxSpeed, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.averageSpeed = averageSpeed;
    this.date = date;
    this.distance = distance;
    this.duration = duration;
    this.maxSpeed = maxSpeed;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root whose LayoutParams come
    // from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the item root. If attachToParent is
    // true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_trip_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which ID the exception reports: with date and startTime both
      // missing, the break at date comes first, so date is named.
      id = R.id.averageSpeed;
      TextView averageSpeed = ViewBindings.findChildViewById(rootView, id);
      if (averageSpeed == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.maxSpeed;
      TextView maxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (maxSpeed == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the type getRoot returns.
      return new ItemTripHistoryBinding((LinearLayout) rootView, averageSpeed, date, distance,
          duration, maxSpeed, startTime);
    }
    // The resource name has the form "package:id/entry", e.g.
    // "com.bridatro.maps.gpslocation.apps:id/maxSpeed".
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
