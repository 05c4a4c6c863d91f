package app.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.IncludedLayoutBinding;

/**
 * Typed handle to the SelvaTec page: the app bar and the WebView.
 */
public final class FragmentAddSelvatecPaymentMethodBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedLayoutBinding toolbarBinding;

  public final WebView selvaTecWebView;

  private FragmentAddSelvatecPaymentMethodBinding(LinearLayout rootView,
      IncludedLayoutBinding toolbarBinding, WebView selvaTecWebView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.selvaTecWebView = selvaTecWebView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static FragmentAddSelvatecPaymentMethodBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_selvatec_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than LinearLayout fails the cast.
   */
  public static FragmentAddSelvatecPaymentMethodBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_toolbarBinding = IncludedLayoutBinding.bind(toolbarBinding);

      id = R.id.selvaTecWebView;
      WebView selvaTecWebView = ViewBindings.findChildViewById(rootView, id);
      if (selvaTecWebView == null) {
        break missingId;
      }

      return new FragmentAddSelvatecPaymentMethodBinding((LinearLayout) rootView,
          binding_toolbarBinding, selvaTecWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
