package toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed handle to the included toolbar layout, whose root is the toolbar itself.
 */
public final class IncludedToolbarBinding implements ViewBinding {
  private final MaterialToolbar rootView;

  public final MaterialToolbar toolbar;

  private IncludedToolbarBinding(MaterialToolbar rootView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public MaterialToolbar getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, then adds the root itself so bind() runs on the layout root. parent
   * must be non-null when attachToParent is true.
   */
  public static IncludedToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The layout root is the only view bound; a root of another type than MaterialToolbar fails
   * the cast.
   */
  public static IncludedToolbarBinding bind(View rootView) {
    MaterialToolbar toolbar = (MaterialToolbar) rootView;
    return new IncludedToolbarBinding(toolbar, toolbar);
  }
}
