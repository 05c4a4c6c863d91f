package ym;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handle to the privacy policy section of the privacy screen.
 */
public final class ViewPrivacyPolicyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout privacyPolicySection;

  public final TextView privacyPolicyNote;

  private ViewPrivacyPolicyBinding(LinearLayout rootView, LinearLayout privacyPolicySection,
      TextView privacyPolicyNote) {
    this.rootView = rootView;
    this.privacyPolicySection = privacyPolicySection;
    this.privacyPolicyNote = privacyPolicyNote;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static ViewPrivacyPolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static ViewPrivacyPolicyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.privacyPolicySection;
      LinearLayout privacyPolicySection = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicySection == null) {
        break missingId;
      }

      id = R.id.privacyPolicyNote;
      TextView privacyPolicyNote = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNote == null) {
        break missingId;
      }

      return new ViewPrivacyPolicyBinding((LinearLayout) rootView, privacyPolicySection,
          privacyPolicyNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
