/*
 * Binds the ride cancellation layout to typed fields. inflate() inflates fragment_ride_cancel and
 * hands the root to bind(), which finds the seven children by id and builds the binding through
 * the private constructor. All fields are final and set once there, and getRoot() returns the root
 * to attach or set as content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle to the ride cancellation screen: info, reason picker, cancel and keep buttons.
 */
public final class FragmentRideCancelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot(), which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView infoImage;

  public final TextView infoMessageView;

  public final TextInputLayout cancellationReason;

  /**
   * Looked up by its own id below the root rather than through cancellationReason, so bind() does
   * not require it to sit inside that field.
   */
  public final AutoCompleteTextView autoCompleteField;

  public final ProgressBar progressBar;

  public final MaterialButton cancelButton;

  public final MaterialButton primaryButton;

  /**
   * Private, so instances come only from bind(), after every child was found; none of the public
   * fields is null.
   */
  private FragmentRideCancelBinding(ConstraintLayout rootView, ImageView infoImage,
      TextView infoMessageView, TextInputLayout cancellationReason,
      AutoCompleteTextView autoCompleteField, ProgressBar progressBar, MaterialButton cancelButton,
      MaterialButton primaryButton) {
    this.rootView = rootView;
    this.infoImage = infoImage;
    this.infoMessageView = infoMessageView;
    this.cancellationReason = cancellationReason;
    this.autoCompleteField = autoCompleteField;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.primaryButton = primaryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentRideCancelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from it;
    // with a null parent the root's own layout attributes are not applied.
    View root = inflater.inflate(R.layout.fragment_ride_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentRideCancelBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the child that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw. For example, if progressBar is missing, id is R.id.progressBar and the exception
    // names that resource.
    missingId: {
      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoMessageView;
      TextView infoMessageView = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageView == null) {
        break missingId;
      }

      id = R.id.cancellationReason;
      TextInputLayout cancellationReason = ViewBindings.findChildViewById(rootView, id);
      if (cancellationReason == null) {
        break missingId;
      }

      id = R.id.autoCompleteField;
      AutoCompleteTextView autoCompleteField = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteField == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // All seven children were found by here, and the cast is the only check on the root's type.
      return new FragmentRideCancelBinding((ConstraintLayout) rootView, infoImage, infoMessageView,
          cancellationReason, autoCompleteField, progressBar, cancelButton, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
