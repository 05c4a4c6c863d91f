/*
 * Gives typed access to the views of the form layout, whose root is a LinearLayout. inflate builds
 * the layout detached and passes its root to bind. bind resolves each child by id, wraps the
 * included view in IncludedLayoutBinding, and only then calls the private constructor. All fields
 * are final and assigned once.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import toolbar.IncludedLayoutBinding;

/**
 * Typed handle to the SEPA direct debit form: name, email, IBAN and the mandate text.
 */
public final class FormLayoutBinding implements ViewBinding {
  /**
   * The root, which getRoot returns as a LinearLayout, matching the cast in bind.
   */
  private final LinearLayout rootView;

  /**
   * A binding of the included layout; its views are reached through it rather than by ids here.
   */
  public final IncludedLayoutBinding includedLayout;

  /**
   * The scroll container; the fields below are looked up from the root, not from this view.
   */
  public final ScrollView scrollView;

  public final TextInputEditText nameEditText;

  public final TextInputEditText emailEditText;

  public final TextInputEditText ibanEditText;

  public final TextView mandateTextView;

  private FormLayoutBinding(LinearLayout rootView, IncludedLayoutBinding includedLayout,
      ScrollView scrollView, TextInputEditText nameEditText, TextInputEditText emailEditText,
      TextInputEditText ibanEditText, TextView mandateTextView) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.scrollView = scrollView;
    this.nameEditText = nameEditText;
    this.emailEditText = emailEditText;
    this.ibanEditText = ibanEditText;
    this.mandateTextView = mandateTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FormLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, even though the root is not
    // attached here.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FormLayoutBinding bind(View rootView) {
    // Updated before each lookup so that after a break it still names the id that failed.
    int id;
    missingId: {
      id = R.id.includedLayout;
      // Found as a plain View because the include is wrapped in its own binding class below.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.ibanEditText;
      // If a view of another class has this id, the typed assignment throws ClassCastException
      // instead of the missing-view error.
      TextInputEditText ibanEditText = ViewBindings.findChildViewById(rootView, id);
      if (ibanEditText == null) {
        break missingId;
      }

      id = R.id.mandateTextView;
      TextView mandateTextView = ViewBindings.findChildViewById(rootView, id);
      if (mandateTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the LinearLayout cast is the one check of the
      // root's type.
      return new FormLayoutBinding((LinearLayout) rootView, binding_includedLayout, scrollView,
          nameEditText, emailEditText, ibanEditText, mandateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
