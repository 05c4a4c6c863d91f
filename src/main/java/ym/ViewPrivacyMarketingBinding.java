package ym;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handle to the marketing section header of the privacy screen.
 */
public final class ViewPrivacyMarketingBinding implements ViewBinding {
  private final TextView rootView;

  private ViewPrivacyMarketingBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static ViewPrivacyMarketingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privacy_marketing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout root is the only view bound; a root of another type than TextView fails the
   * cast.
   */
  public static ViewPrivacyMarketingBinding bind(View rootView) {
    return new ViewPrivacyMarketingBinding((TextView) rootView);
  }
}
