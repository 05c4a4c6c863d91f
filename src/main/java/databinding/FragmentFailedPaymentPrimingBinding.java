package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Typed handle to the failed payment notice: the amount due and the resolve button.
 */
public final class FragmentFailedPaymentPrimingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView amountText;

  public final MaterialButton resolveButton;

  private FragmentFailedPaymentPrimingBinding(LinearLayout rootView, TextView amountText,
      MaterialButton resolveButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.resolveButton = resolveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentFailedPaymentPrimingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_failed_payment_priming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentFailedPaymentPrimingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.resolveButton;
      MaterialButton resolveButton = ViewBindings.findChildViewById(rootView, id);
      if (resolveButton == null) {
        break missingId;
      }

      return new FragmentFailedPaymentPrimingBinding((LinearLayout) rootView, amountText,
          resolveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
