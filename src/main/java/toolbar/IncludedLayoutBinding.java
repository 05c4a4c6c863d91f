package toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Typed handle to the included app bar: the toolbar (included as toolbarLayout) and a progress
 * bar.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final IncludedToolbarBinding toolbarLayout;

  public final ProgressBar appProgressBar;

  private IncludedLayoutBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      IncludedToolbarBinding toolbarLayout, ProgressBar appProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarLayout = toolbarLayout;
    this.appProgressBar = appProgressBar;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static IncludedLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than AppBarLayout fails the cast.
   */
  public static IncludedLayoutBinding bind(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      IncludedToolbarBinding binding_toolbarLayout = IncludedToolbarBinding.bind(toolbarLayout);

      id = R.id.appProgressBar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      return new IncludedLayoutBinding(appBarLayout, appBarLayout, binding_toolbarLayout,
          appProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
