package passenger.options.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.IncludedLayoutBinding;

/**
 * Typed handle to the passenger options screen: app bar, passenger list, payment area and add
 * button.
 */
public final class FragmentPassengerOptionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncludedLayoutBinding headerLayout;

  public final RecyclerView recyclerView;

  public final ComposeView additionalPassengerPayment;

  public final Space bottomSpace;

  public final FloatingActionButton fab;

  private FragmentPassengerOptionsBinding(ConstraintLayout rootView,
      IncludedLayoutBinding headerLayout, RecyclerView recyclerView,
      ComposeView additionalPassengerPayment, Space bottomSpace, FloatingActionButton fab) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.additionalPassengerPayment = additionalPassengerPayment;
    this.bottomSpace = bottomSpace;
    this.fab = fab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentPassengerOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_passenger_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentPassengerOptionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headerLayout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_headerLayout = IncludedLayoutBinding.bind(headerLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.additionalPassengerPayment;
      ComposeView additionalPassengerPayment = ViewBindings.findChildViewById(rootView, id);
      if (additionalPassengerPayment == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new FragmentPassengerOptionsBinding((ConstraintLayout) rootView, binding_headerLayout,
          recyclerView, additionalPassengerPayment, bottomSpace, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
