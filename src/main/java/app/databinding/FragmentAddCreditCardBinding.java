package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.IncludedLayoutBinding;

/**
 * Typed handle to the add-card screen: the app bar and the stub the card widget is inflated
 * into.
 */
public final class FragmentAddCreditCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedLayoutBinding appBar;

  public final ViewStub cardWidgetStub;

  private FragmentAddCreditCardBinding(LinearLayout rootView, IncludedLayoutBinding appBar,
      ViewStub cardWidgetStub) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardWidgetStub = cardWidgetStub;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentAddCreditCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentAddCreditCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_appBar = IncludedLayoutBinding.bind(appBar);

      id = R.id.cardWidgetStub;
      ViewStub cardWidgetStub = ViewBindings.findChildViewById(rootView, id);
      if (cardWidgetStub == null) {
        break missingId;
      }

      return new FragmentAddCreditCardBinding((LinearLayout) rootView, binding_appBar,
          cardWidgetStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
