package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import toolbar.IncludedToolbarBinding;

/**
 * Typed handle to the included app bar: the toolbar (included as toolbarContainer) and a
 * progress bar.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final IncludedToolbarBinding toolbarContainer;

  public final ProgressBar appProgressBar;

  private IncludedLayoutBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      IncludedToolbarBinding toolbarContainer, ProgressBar appProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarContainer = toolbarContainer;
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
    View root = inflater.inflate(R.layout.included_layout, parent, false);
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
      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      IncludedToolbarBinding binding_toolbarContainer =
          IncludedToolbarBinding.bind(toolbarContainer);

      id = R.id.appProgressBar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      return new IncludedLayoutBinding(appBarLayout, appBarLayout, binding_toolbarContainer,
          appProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
