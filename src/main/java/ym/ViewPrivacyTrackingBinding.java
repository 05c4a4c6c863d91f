package ym;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView;

/**
 * Typed handle to the analytics section of the privacy screen.
 */
public final class ViewPrivacyTrackingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout trackingSection;

  public final SettingsSwitchView trackingSwitch;

  private ViewPrivacyTrackingBinding(LinearLayout rootView, LinearLayout trackingSection,
      SettingsSwitchView trackingSwitch) {
    this.rootView = rootView;
    this.trackingSection = trackingSection;
    this.trackingSwitch = trackingSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static ViewPrivacyTrackingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privacy_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static ViewPrivacyTrackingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.trackingSection;
      LinearLayout trackingSection = ViewBindings.findChildViewById(rootView, id);
      if (trackingSection == null) {
        break missingId;
      }

      id = R.id.trackingSwitch;
      SettingsSwitchView trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      return new ViewPrivacyTrackingBinding((LinearLayout) rootView, trackingSection,
          trackingSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
