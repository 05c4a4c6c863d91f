package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.android.view.CardMultilineWidget;

/**
 * Typed handle to the card entry widget that the add-card screen inflates from its stub.
 */
public final class CardWidgetBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardMultilineWidget cardMultilineWidget;

  private CardWidgetBinding(FrameLayout rootView, CardMultilineWidget cardMultilineWidget) {
    this.rootView = rootView;
    this.cardMultilineWidget = cardMultilineWidget;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static CardWidgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than FrameLayout fails the cast.
   */
  public static CardWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardMultilineWidget;
      CardMultilineWidget cardMultilineWidget = ViewBindings.findChildViewById(rootView, id);
      if (cardMultilineWidget == null) {
        break missingId;
      }

      return new CardWidgetBinding((FrameLayout) rootView, cardMultilineWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
