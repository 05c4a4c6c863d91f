package app.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Typed handle to the screen that adds PayPal: status text, loading bar, back and retry buttons.
 */
public final class FragmentAddPaypalPaymentMethodBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final TextView mainTextView;

  public final ProgressBar loadingBar;

  public final MaterialButton backButton;

  public final MaterialButton retryButton;

  private FragmentAddPaypalPaymentMethodBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout, TextView mainTextView, ProgressBar loadingBar,
      MaterialButton backButton, MaterialButton retryButton) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.mainTextView = mainTextView;
    this.loadingBar = loadingBar;
    this.backButton = backButton;
    this.retryButton = retryButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentAddPaypalPaymentMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_paypal_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentAddPaypalPaymentMethodBinding bind(View rootView) {
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.mainTextView;
      TextView mainTextView = ViewBindings.findChildViewById(rootView, id);
      if (mainTextView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new FragmentAddPaypalPaymentMethodBinding(constraintLayout, constraintLayout,
          mainTextView, loadingBar, backButton, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
