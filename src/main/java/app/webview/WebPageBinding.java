/*
 * Binds the web page layout, a LinearLayout holding an included toolbar and a WebView, to typed
 * fields. inflate creates the view tree and hands it to bind. bind looks up each required child by
 * ID and either returns a binding that holds them or throws an exception naming the first missing
 * ID.
 */
package app.webview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import toolbar.IncludedLayoutBinding;

import web.Ids;
import web.Layouts;

public final class WebPageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final IncludedLayoutBinding toolbarBinding;

  public final WebView webView;

  private WebPageBinding(LinearLayout rootView,
      IncludedLayoutBinding toolbarBinding, WebView webView) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WebPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and when attachToParent is true it is added afterwards.
    // That step needs a non-null parent.
    View root = inflater.inflate(Layouts.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebPageBinding bind(View rootView) {
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      // id is set before each lookup, so after a break it holds the ID that was not found.
      id = Ids.toolbar;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_toolbarBinding = IncludedLayoutBinding.bind(toolbarBinding);

      id = Ids.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new WebPageBinding((LinearLayout) rootView, binding_toolbarBinding, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
