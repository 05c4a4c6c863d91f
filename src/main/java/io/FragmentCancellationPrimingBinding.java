package io;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Typed handle to the no-vehicle notice: the message and either the ok button or the open-app
 * and cancel buttons.
 */
public final class FragmentCancellationPrimingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView messageView;

  public final MaterialButton dismissButton;

  public final MaterialButton openAppButton;

  public final MaterialButton cancelButton;

  public final Group okGroup;

  public final Group openAppGroup;

  private FragmentCancellationPrimingBinding(ConstraintLayout rootView, TextView messageView,
      MaterialButton dismissButton, MaterialButton openAppButton, MaterialButton cancelButton,
      Group okGroup, Group openAppGroup) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.dismissButton = dismissButton;
    this.openAppButton = openAppButton;
    this.cancelButton = cancelButton;
    this.okGroup = okGroup;
    this.openAppGroup = openAppGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentCancellationPrimingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cancellation_priming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentCancellationPrimingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      MaterialButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.openAppButton;
      MaterialButton openAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openAppButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okGroup;
      Group okGroup = ViewBindings.findChildViewById(rootView, id);
      if (okGroup == null) {
        break missingId;
      }

      id = R.id.openAppGroup;
      Group openAppGroup = ViewBindings.findChildViewById(rootView, id);
      if (openAppGroup == null) {
        break missingId;
      }

      return new FragmentCancellationPrimingBinding((ConstraintLayout) rootView, messageView,
          dismissButton, openAppButton, cancelButton, okGroup, openAppGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
