package com.dormeria.feature.user.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import common.IncludedLayoutBinding;

/**
 * Typed handle to the concessionary fare screen: the app bar and the contact button.
 */
public final class FragmentConcessionaryFareBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedLayoutBinding toolbarWrapper;

  public final MaterialButton contactButton;

  private FragmentConcessionaryFareBinding(LinearLayout rootView,
      IncludedLayoutBinding toolbarWrapper, MaterialButton contactButton) {
    this.rootView = rootView;
    this.toolbarWrapper = toolbarWrapper;
    this.contactButton = contactButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentConcessionaryFareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_concessionary_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentConcessionaryFareBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarWrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_toolbarWrapper = IncludedLayoutBinding.bind(toolbarWrapper);

      id = R.id.contactButton;
      MaterialButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      return new FragmentConcessionaryFareBinding((LinearLayout) rootView, binding_toolbarWrapper,
          contactButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
