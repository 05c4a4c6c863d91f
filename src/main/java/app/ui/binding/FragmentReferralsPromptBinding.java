package app.ui.binding;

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
 * Typed handle to the referral prompt: description, code, share and close buttons.
 */
public final class FragmentReferralsPromptBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView descriptionTextView;

  public final TextView codeTextView;

  public final ProgressBar progressBar;

  public final MaterialButton retryButton;

  public final MaterialButton primaryButton;

  private FragmentReferralsPromptBinding(ConstraintLayout rootView, TextView descriptionTextView,
      TextView codeTextView, ProgressBar progressBar, MaterialButton retryButton,
      MaterialButton primaryButton) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.codeTextView = codeTextView;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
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
  public static FragmentReferralsPromptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referrals_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentReferralsPromptBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      return new FragmentReferralsPromptBinding((ConstraintLayout) rootView, descriptionTextView,
          codeTextView, progressBar, retryButton, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
