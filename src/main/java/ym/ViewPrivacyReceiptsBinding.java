package ym;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.feature.user.privacy.widgets.SettingsSwitchView;

/**
 * Typed handle to the receipts and newsletter section of the privacy screen.
 */
public final class ViewPrivacyReceiptsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout receiptsSection;

  public final SettingsSwitchView receiptSwitch;

  public final SettingsSwitchView newsletterSwitch;

  private ViewPrivacyReceiptsBinding(LinearLayout rootView, LinearLayout receiptsSection,
      SettingsSwitchView receiptSwitch, SettingsSwitchView newsletterSwitch) {
    this.rootView = rootView;
    this.receiptsSection = receiptsSection;
    this.receiptSwitch = receiptSwitch;
    this.newsletterSwitch = newsletterSwitch;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static ViewPrivacyReceiptsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privacy_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static ViewPrivacyReceiptsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.receiptsSection;
      LinearLayout receiptsSection = ViewBindings.findChildViewById(rootView, id);
      if (receiptsSection == null) {
        break missingId;
      }

      id = R.id.receiptSwitch;
      SettingsSwitchView receiptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (receiptSwitch == null) {
        break missingId;
      }

      id = R.id.newsletterSwitch;
      SettingsSwitchView newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      return new ViewPrivacyReceiptsBinding((LinearLayout) rootView, receiptsSection, receiptSwitch,
          newsletterSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
