/*
 * Binds the fragment_escape_tales layout: a LinearLayout root whose seven required children
 * include the tale list, a progress bar and an empty-state container. The others are an add-tale
 * container with its button, and a taleGoToPre container with a premium button. inflate creates
 * the tree, and bind resolves each child by ID, throwing on the first one missing. A returned
 * binding therefore has all seven fields set, and callers can read any of them without null
 * checks.
 */
package com.bridatro.maps.gpslocation.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridatro.maps.gpslocation.apps.R;

public final class FragmentEscapeTalesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type must match the layout's top view, or the cast in bind
   * throws.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * addTaleButton and addTaleContainer are separate lookups, so the layout must give both views
   * their own IDs.
   */
  @NonNull
  public final TextView addTaleButton;

  @NonNull
  public final LinearLayout addTaleContainer;

  @NonNull
  public final TextView buttonGoToPremium;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout taleGoToPre;

  @NonNull
  public final RecyclerView talesRecycler;

  private FragmentEscapeTalesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTaleButton, @NonNull LinearLayout addTaleContainer,
      @NonNull TextView buttonGoToPremium, @NonNull LinearLayout emptyState,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout taleGoToPre,
      @NonNull RecyclerView talesRecycler) {
    this.rootView = rootView;
    this.addTaleButton = addTaleButton;
    this.addTaleContainer = addTaleContainer;
    this.buttonGoToPremium = buttonGoToPremium;
    this.emptyState = emptyState;
    this.progressBar = progressBar;
    this.taleGoToPre = taleGoToPre;
    this.talesRecycler = talesRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEscapeTalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEscapeTalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's layout params while still returning
    // the root itself for bind. Attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_escape_tales, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEscapeTalesBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, jumping past the return to the exception code
    // below. Only a run with no break reaches the constructor.
    missingId: {
      id = R.id.add_tale_button;
      TextView addTaleButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTaleButton == null) {
        break missingId;
      }

      id = R.id.add_tale_container;
      LinearLayout addTaleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTaleContainer == null) {
        break missingId;
      }

      id = R.id.button_go_to_premium;
      TextView buttonGoToPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToPremium == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The cast requires progress_bar to be a ProgressBar; any other view type with that ID
      // throws ClassCastException here.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The field name taleGoToPre maps to the ID tale_go_to_pre, so both must stay in step if
      // either is renamed.
      id = R.id.tale_go_to_pre;
      LinearLayout taleGoToPre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (taleGoToPre == null) {
        break missingId;
      }

      id = R.id.tales_recycler;
      RecyclerView talesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (talesRecycler == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new FragmentEscapeTalesBinding((LinearLayout) rootView, addTaleButton,
          addTaleContainer, buttonGoToPremium, emptyState, progressBar, taleGoToPre, talesRecycler);
    }
    // Example: if empty_state is missing, add_tale_button, add_tale_container and
    // button_go_to_premium resolve first. id then still equals empty_state's ID, so the message
    // names empty_state, and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
