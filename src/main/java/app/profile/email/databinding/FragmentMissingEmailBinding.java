package app.profile.email.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed handle to the screen that asks for a missing email address.
 */
public final class FragmentMissingEmailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextInputEditText emailInput;

  public final MaterialButton submitButton;

  private FragmentMissingEmailBinding(LinearLayout rootView, TextInputEditText emailInput,
      MaterialButton submitButton) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentMissingEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_missing_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentMissingEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new FragmentMissingEmailBinding((LinearLayout) rootView, emailInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
