/*
 * Gives typed access to the views of the fragment_login_pin_code layout. inflate() builds the
 * layout and hands its root to bind(), which finds the eight child views by id and keeps them in
 * final fields. Callers use getRoot() to attach the hierarchy, and the public fields to read and
 * update the headline, the info text, the pin entry, the resend texts, the edit-number link and
 * the progress view. Nothing is looked up again after bind(), so the fields point to the views
 * that existed at that moment.
 */
package app.pincode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.lib.ui.utils.widgets.ProgressView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed handle to the pin code screen.
 */
public final class FragmentLoginPinCodeBinding implements ViewBinding {
  /**
   * The FrameLayout root that getRoot() returns; it is private, so callers reach it only through
   * that method.
   */
  private final FrameLayout rootView;

  public final TextView headlineTextView;

  public final TextView infoTextView;

  public final TextInputEditText pinCodeEditText;

  public final TextView resendCodeCountdown;

  public final TextView resendCode;

  public final TextView verificationNotReceived;

  public final TextView editPhonenumberTextView;

  public final ProgressView progressView;

  private FragmentLoginPinCodeBinding(FrameLayout rootView, TextView headlineTextView,
      TextView infoTextView, TextInputEditText pinCodeEditText, TextView resendCodeCountdown,
      TextView resendCode, TextView verificationNotReceived, TextView editPhonenumberTextView,
      ProgressView progressView) {
    this.rootView = rootView;
    this.headlineTextView = headlineTextView;
    this.infoTextView = infoTextView;
    this.pinCodeEditText = pinCodeEditText;
    this.resendCodeCountdown = resendCodeCountdown;
    this.resendCode = resendCode;
    this.verificationNotReceived = verificationNotReceived;
    this.editPhonenumberTextView = editPhonenumberTextView;
    this.progressView = progressView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentLoginPinCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater still uses the parent to build layout params for the
    // root, while the root is added to the parent separately below.
    View root = inflater.inflate(R.layout.fragment_login_pin_code, parent, false);
    if (attachToParent) {
      // addView runs before bind(), so the root is already in the parent even if bind() then
      // throws for a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than FrameLayout fails the cast.
   */
  public static FragmentLoginPinCodeBinding bind(View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the resource that was not
    // found, so the code after the block can name it in the error.
    missingId: {
      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.pinCodeEditText;
      TextInputEditText pinCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeEditText == null) {
        break missingId;
      }

      id = R.id.resendCodeCountdown;
      TextView resendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeCountdown == null) {
        break missingId;
      }

      id = R.id.resendCode;
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.verificationNotReceived;
      TextView verificationNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (verificationNotReceived == null) {
        break missingId;
      }

      id = R.id.editPhonenumberTextView;
      TextView editPhonenumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (editPhonenumberTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast of the root to FrameLayout happens
      // here, after the lookups.
      return new FragmentLoginPinCodeBinding((FrameLayout) rootView, headlineTextView, infoTextView,
          pinCodeEditText, resendCodeCountdown, resendCode, verificationNotReceived,
          editPhonenumberTextView, progressView);
    }
    // getResourceName returns the full name in package:id/name form, which the exception message
    // uses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
