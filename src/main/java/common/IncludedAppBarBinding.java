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
 * Typed handle to the included app bar: the toolbar (included as toolbarInclude) and a progress
 * bar.
 */
public final class IncludedAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appBarLayout;

  public final IncludedToolbarBinding toolbarInclude;

  public final ProgressBar appProgressBar;

  private IncludedAppBarBinding(AppBarLayout rootView, AppBarLayout appBarLayout,
      IncludedToolbarBinding toolbarInclude, ProgressBar appProgressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.toolbarInclude = toolbarInclude;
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
  public static IncludedAppBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order, and the first missing one throws NullPointerException
   * naming its resource. A root of another type than AppBarLayout fails the cast.
   */
  public static IncludedAppBarBinding bind(View rootView) {
    AppBarLayout appBarLayout = (AppBarLayout) rootView;
    int id;
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      IncludedToolbarBinding binding_toolbarInclude = IncludedToolbarBinding.bind(toolbarInclude);

      id = R.id.appProgressBar;
      ProgressBar appProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (appProgressBar == null) {
        break missingId;
      }

      return new IncludedAppBarBinding(appBarLayout, appBarLayout, binding_toolbarInclude,
          appProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
