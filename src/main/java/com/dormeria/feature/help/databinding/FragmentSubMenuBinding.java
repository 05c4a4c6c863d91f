package com.dormeria.feature.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.lib.ui.utils.widgets.ProgressView;

import toolbar.IncludedLayoutBinding;

/**
 * Typed handle to a help menu: the app bar, a status text, the list of entries and a progress
 * view.
 */
public final class FragmentSubMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedLayoutBinding toolbar;

  public final TextView statusTextView;

  public final RecyclerView recyclerView;

  public final ProgressView progressView;

  private FragmentSubMenuBinding(LinearLayout rootView, IncludedLayoutBinding toolbar,
      TextView statusTextView, RecyclerView recyclerView, ProgressView progressView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusTextView = statusTextView;
    this.recyclerView = recyclerView;
    this.progressView = progressView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentSubMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentSubMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_toolbar = IncludedLayoutBinding.bind(toolbar);

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new FragmentSubMenuBinding((LinearLayout) rootView, binding_toolbar, statusTextView,
          recyclerView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
