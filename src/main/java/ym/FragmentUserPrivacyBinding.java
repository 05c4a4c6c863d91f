/*
 * Binds the privacy settings layout to typed fields: inflate inflates the layout and hands its
 * root to bind, which finds each required child by id, wraps included sections in their own
 * binding classes and builds the holder. A missing child stops bind with an exception naming that
 * id, so the layout and this class must stay in step.
 */
package ym;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import common.IncludedAppBarBinding;

/**
 * Typed handle to the privacy settings screen.
 */
public final class FragmentUserPrivacyBinding implements ViewBinding {
  /**
   * Reached through getRoot, as ViewBinding requires.
   */
  private final LinearLayout rootView;

  /**
   * Built by IncludedAppBarBinding.bind from the view with id appBar.
   */
  public final IncludedAppBarBinding appBar;

  public final ViewPrivacyPolicyBinding privacyPolicy;

  public final ViewPrivacyReceiptsBinding receipts;

  public final ViewPrivacyMarketingBinding marketingSection;

  /**
   * Plain TextViews, not included sections, so they are stored without a nested binding.
   */
  public final TextView marketingSettings;

  public final ViewPrivacyTrackingBinding tracking;

  public final TextView fenleTroSection;

  public final Space bottomSpacer;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private FragmentUserPrivacyBinding(LinearLayout rootView, IncludedAppBarBinding appBar,
      ViewPrivacyPolicyBinding privacyPolicy, ViewPrivacyReceiptsBinding receipts,
      ViewPrivacyMarketingBinding marketingSection, TextView marketingSettings,
      ViewPrivacyTrackingBinding tracking, TextView fenleTroSection, Space bottomSpacer) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.privacyPolicy = privacyPolicy;
    this.receipts = receipts;
    this.marketingSection = marketingSection;
    this.marketingSettings = marketingSettings;
    this.tracking = tracking;
    this.fenleTroSection = fenleTroSection;
    this.bottomSpacer = bottomSpacer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentUserPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentUserPrivacyBinding bind(View rootView) {
    // Holds the id looked up last, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // reaches the return.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludedAppBarBinding binding_appBar = IncludedAppBarBinding.bind(appBar);

      id = R.id.privacyPolicy;
      View privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // ViewPrivacyPolicyBinding.bind checks that section's own two children and throws for a
      // missing one before receipts is looked up.
      ViewPrivacyPolicyBinding binding_privacyPolicy = ViewPrivacyPolicyBinding.bind(privacyPolicy);

      id = R.id.receipts;
      View receipts = ViewBindings.findChildViewById(rootView, id);
      if (receipts == null) {
        break missingId;
      }
      ViewPrivacyReceiptsBinding binding_receipts = ViewPrivacyReceiptsBinding.bind(receipts);

      id = R.id.marketingSection;
      View marketingSection = ViewBindings.findChildViewById(rootView, id);
      if (marketingSection == null) {
        break missingId;
      }
      ViewPrivacyMarketingBinding binding_marketingSection =
          ViewPrivacyMarketingBinding.bind(marketingSection);

      id = R.id.marketingSettings;
      // findChildViewById is generic, so the result takes the TextView type without a cast here.
      TextView marketingSettings = ViewBindings.findChildViewById(rootView, id);
      if (marketingSettings == null) {
        break missingId;
      }

      id = R.id.tracking;
      View tracking = ViewBindings.findChildViewById(rootView, id);
      if (tracking == null) {
        break missingId;
      }
      ViewPrivacyTrackingBinding binding_tracking = ViewPrivacyTrackingBinding.bind(tracking);

      id = R.id.fenleTroSection;
      TextView fenleTroSection = ViewBindings.findChildViewById(rootView, id);
      if (fenleTroSection == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      Space bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      // All eight children were found, so every field passed on is non-null.
      return new FragmentUserPrivacyBinding((LinearLayout) rootView, binding_appBar,
          binding_privacyPolicy, binding_receipts, binding_marketingSection, marketingSettings,
          binding_tracking, fenleTroSection, bottomSpacer);
    }
    // getResourceName gives the full name in the form package:id/entry, e.g. pkg:id/receipts, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
