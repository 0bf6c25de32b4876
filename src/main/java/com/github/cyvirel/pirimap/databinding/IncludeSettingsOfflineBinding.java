/*
 * Holds typed references to the offline section's empty-state text, RecyclerView and select-area
 * text view, built from R.layout.include_settings_offline. The inflate overloads create that tree
 * and pass its root to bind. bind finds the three children by id and builds the object, or throws
 * a NullPointerException naming the first id not found.
 */
package com.github.cyvirel.pirimap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.cyvirel.pirimap.R;

public final class IncludeSettingsOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offlineEmptyText;

  @NonNull
  public final RecyclerView offlineRegionsList;

  @NonNull
  public final TextView offlineSelectAreaBtn;

  private IncludeSettingsOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offlineEmptyText, @NonNull RecyclerView offlineRegionsList,
      @NonNull TextView offlineSelectAreaBtn) {
    this.rootView = rootView;
    this.offlineEmptyText = offlineEmptyText;
    this.offlineRegionsList = offlineRegionsList;
    this.offlineSelectAreaBtn = offlineSelectAreaBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingsOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the root and give it layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated without attaching so the root itself is returned; when attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static IncludeSettingsOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_settings_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingsOfflineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.offline_empty_text;
      TextView offlineEmptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineEmptyText == null) {
        break missingId;
      }

      id = R.id.offline_regions_list;
      RecyclerView offlineRegionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offlineRegionsList == null) {
        break missingId;
      }

      id = R.id.offline_select_area_btn;
      TextView offlineSelectAreaBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offlineSelectAreaBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups, so a root of another
      // type fails with ClassCastException.
      return new IncludeSettingsOfflineBinding((LinearLayout) rootView, offlineEmptyText,
          offlineRegionsList, offlineSelectAreaBtn);
    }
    // Example: if offline_regions_list is absent, the first lookup succeeds and the second breaks
    // with id set to R.id.offline_regions_list, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
