/*
 * Binds the item_premium_shortcut layout to typed fields: a LinearLayout root with a description
 * text, an icon and a title text. The inflate methods create the tree and delegate to bind. Bind
 * checks the three ids in order and only then calls the private constructor, so every public field
 * is non-null once an instance exists.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class ItemPremiumShortcutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shortcutDescription;

  @NonNull
  public final ImageView shortcutIcon;

  @NonNull
  public final TextView shortcutTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ItemPremiumShortcutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shortcutDescription, @NonNull ImageView shortcutIcon,
      @NonNull TextView shortcutTitle) {
    this.rootView = rootView;
    this.shortcutDescription = shortcutDescription;
    this.shortcutIcon = shortcutIcon;
    this.shortcutTitle = shortcutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPremiumShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPremiumShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. With attachToParent true the root is added by addView,
    // so a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_premium_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPremiumShortcutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.shortcut_description;
      // Lookup order is description, icon, title, so a layout lacking both icon and title reports
      // the icon.
      TextView shortcutDescription = ViewBindings.findChildViewById(rootView, id);
      if (shortcutDescription == null) {
        break missingId;
      }

      id = R.id.shortcut_icon;
      ImageView shortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortcutIcon == null) {
        break missingId;
      }

      id = R.id.shortcut_title;
      TextView shortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (shortcutTitle == null) {
        break missingId;
      }

      return new ItemPremiumShortcutBinding((LinearLayout) rootView, shortcutDescription,
          shortcutIcon, shortcutTitle);
    }
    // Thrown only when a required child is absent; the message carries the resource name of that
    // child, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
