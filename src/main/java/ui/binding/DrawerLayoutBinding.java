/*
 * View binding for a layout whose root is a DrawerLayout holding two ComposeViews and a
 * CoordinatorLayout. inflate inflates LayoutIds.idOne unattached, optionally adds the root to the
 * parent, then calls bind. bind casts the root, looks up each child by id, and returns a binding
 * only when all three are found. Otherwise it throws, naming the missing id's resource.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerLayoutBinding implements ViewBinding {
  private final DrawerLayout rootView;

  public final DrawerLayout drawerLayout;

  public final ComposeView primaryCompose;

  public final ComposeView secondaryCompose;

  public final CoordinatorLayout coordinatorLayout;

  private DrawerLayoutBinding(DrawerLayout rootView,
      DrawerLayout drawerLayout, ComposeView primaryCompose,
      ComposeView secondaryCompose, CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.primaryCompose = primaryCompose;
    this.secondaryCompose = secondaryCompose;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static DrawerLayoutBinding inflate(LayoutInflater inflater) {
    // With no parent, attachToParent must stay false, since true would call addView on null.
    return inflate(inflater, null, false);
  }

  public static DrawerLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated view itself rather than the parent, which
    // bind needs for its cast.
    View root = inflater.inflate(LayoutIds.idOne, parent, false);
      if (attachToParent) {
          parent.addView(root);
    }
    return bind(root);
  }

  public static DrawerLayoutBinding bind(View rootView) {
    // Unchecked cast: a root that is not a DrawerLayout throws ClassCastException; the same object
    // serves as both rootView and drawerLayout.
    DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    // Each failed lookup breaks to the shared throw below, with id still holding the id just
    // tried.
    missingId: {
    id = DrawableIds.idOne;
      ComposeView primaryCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (primaryCompose == null) {
          break missingId;
      }

    id = DrawableIds.idTwo;
      ComposeView secondaryCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryCompose == null) {
          break missingId;
      }

    id = DrawableIds.idThree;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
          break missingId;
      }
      return new DrawerLayoutBinding(drawerLayout, drawerLayout, primaryCompose,
          secondaryCompose, coordinatorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
