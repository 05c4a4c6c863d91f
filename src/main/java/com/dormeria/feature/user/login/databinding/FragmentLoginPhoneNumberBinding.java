/*
 * Gives typed access to the views of the phone number login layout. inflate() loads the layout,
 * adds it to parent on request and passes the root to bind(). bind() looks up the ten required
 * children by ID one after another and throws at the first one that is absent. When all ten are
 * found, it passes them and the root to the private constructor. The object holds only final
 * references, so it shows the view tree as it stood at bind time and is never changed.
 */
package com.dormeria.feature.user.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormeria.lib.ui.utils.widgets.ProgressView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed handle to the phone number login screen.
 */
public final class FragmentLoginPhoneNumberBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), typed as FrameLayout because bind() casts the root
   * to it.
   */
  private final FrameLayout rootView;

  /**
   * Each public view field is final and non-null, because bind() reaches the constructor only
   * after every lookup succeeded.
   */
  public final ScrollView scrollView;

  public final TextView environmentSwitchView;

  public final TextView environmentTextView;

  public final TextView headlineTextView;

  public final TextInputEditText numberEditText;

  public final MaterialButton submitButton;

  public final TextView privacyPolicyTextView;

  public final TextView termsOfServiceTextView;

  public final TextView imprintTextView;

  public final ProgressView progressView;

  /**
   * Private, so instances come only from bind(), which has already checked that no argument is
   * null.
   */
  private FragmentLoginPhoneNumberBinding(FrameLayout rootView, ScrollView scrollView,
      TextView environmentSwitchView, TextView environmentTextView, TextView headlineTextView,
      TextInputEditText numberEditText, MaterialButton submitButton, TextView privacyPolicyTextView,
      TextView termsOfServiceTextView, TextView imprintTextView, ProgressView progressView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.environmentSwitchView = environmentSwitchView;
    this.environmentTextView = environmentTextView;
    this.headlineTextView = headlineTextView;
    this.numberEditText = numberEditText;
    this.submitButton = submitButton;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfServiceTextView = termsOfServiceTextView;
    this.imprintTextView = imprintTextView;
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
  public static FragmentLoginPhoneNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from parent's type, while the add below stays under this method's control.
    View root = inflater.inflate(R.layout.fragment_login_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() receives the inflated root whether or not it was attached.
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than FrameLayout fails the cast.
   */
  public static FragmentLoginPhoneNumberBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.scrollView;
      // findChildViewById searches below the root and its result is cast to the declared type, so
      // a view with this ID but another class throws ClassCastException instead of breaking out.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.environmentSwitchView;
      TextView environmentSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (environmentSwitchView == null) {
        break missingId;
      }

      id = R.id.environmentTextView;
      TextView environmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (environmentTextView == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.numberEditText;
      TextInputEditText numberEditText = ViewBindings.findChildViewById(rootView, id);
      if (numberEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termsOfServiceTextView;
      TextView termsOfServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceTextView == null) {
        break missingId;
      }

      id = R.id.imprintTextView;
      TextView imprintTextView = ViewBindings.findChildViewById(rootView, id);
      if (imprintTextView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FragmentLoginPhoneNumberBinding((FrameLayout) rootView, scrollView,
          environmentSwitchView, environmentTextView, headlineTextView, numberEditText,
          submitButton, privacyPolicyTextView, termsOfServiceTextView, imprintTextView,
          progressView);
    }
    // getResourceName gives the full package:type/entry name of the ID recorded before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
