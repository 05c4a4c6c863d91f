/*
 * Gives typed access to the views of the referrals layout. inflate creates the layout detached and
 * hands its root to bind. bind finds each child by id under that root, wraps the included app bar
 * in its own binding, and passes everything to the private constructor. The binding only holds
 * references: its fields are final and set once, and getRoot returns the same root every time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.IncludedAppBarBinding;

/**
 * Typed handle to the referrals screen: the own code and its share button, and the card for
 * redeeming a code.
 */
public final class FragmentReferralsBinding implements ViewBinding {
  /**
   * The layout root, which getRoot returns with its ConstraintLayout type rather than as a plain
   * View.
   */
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included app bar rather than a View; the app bar's own views are
   * reached through it.
   */
  public final IncludedAppBarBinding toolbarLayout;

  public final TextView descriptionTextView;

  public final TextView footerText;

  public final MaterialButton fabAction;

  public final Group referralCodeGroup;

  public final MaterialButton appShareButton;

  public final MaterialCardView redeemCard;

  public final TextInputLayout emailLayout;

  public final TextInputEditText redeemEditText;

  public final MaterialButton redeemButton;

  /**
   * Private, because instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentReferralsBinding(ConstraintLayout rootView, IncludedAppBarBinding toolbarLayout,
      TextView descriptionTextView, TextView footerText, MaterialButton fabAction,
      Group referralCodeGroup, MaterialButton appShareButton, MaterialCardView redeemCard,
      TextInputLayout emailLayout, TextInputEditText redeemEditText, MaterialButton redeemButton) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.descriptionTextView = descriptionTextView;
    this.footerText = footerText;
    this.fabAction = fabAction;
    this.referralCodeGroup = referralCodeGroup;
    this.appShareButton = appShareButton;
    this.redeemCard = redeemCard;
    this.emailLayout = emailLayout;
    this.redeemEditText = redeemEditText;
    this.redeemButton = redeemButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentReferralsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater give the root layout
    // params generated by that parent.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than ConstraintLayout fails the cast.
   */
  public static FragmentReferralsBinding bind(View rootView) {
    // Holds the id of the view being looked up, so that after a break it names the view that was
    // missing.
    int id;
    // Every lookup breaks out of this labelled block on null; only the return inside the block
    // leaves with a binding.
    missingId: {
      id = R.id.toolbarLayout;
      // The include is found as a plain View and bound separately. A missing include is reported
      // by its own id here, while the views inside it are left to IncludedAppBarBinding.bind.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      IncludedAppBarBinding binding_toolbarLayout = IncludedAppBarBinding.bind(toolbarLayout);

      id = R.id.descriptionTextView;
      // findChildViewById is generic, so the type of the assignment fixes the expected class; a
      // view of another class under this id throws ClassCastException and never reaches the
      // missing-view branch.
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.fabAction;
      MaterialButton fabAction = ViewBindings.findChildViewById(rootView, id);
      if (fabAction == null) {
        break missingId;
      }

      id = R.id.referralCodeGroup;
      Group referralCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeGroup == null) {
        break missingId;
      }

      id = R.id.appShareButton;
      MaterialButton appShareButton = ViewBindings.findChildViewById(rootView, id);
      if (appShareButton == null) {
        break missingId;
      }

      id = R.id.redeemCard;
      MaterialCardView redeemCard = ViewBindings.findChildViewById(rootView, id);
      if (redeemCard == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.redeemEditText;
      TextInputEditText redeemEditText = ViewBindings.findChildViewById(rootView, id);
      if (redeemEditText == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      MaterialButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // This cast is the only check of the root's type, and it runs only after every child was
      // found.
      return new FragmentReferralsBinding((ConstraintLayout) rootView, binding_toolbarLayout,
          descriptionTextView, footerText, fabAction, referralCodeGroup, appShareButton, redeemCard,
          emailLayout, redeemEditText, redeemButton);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
