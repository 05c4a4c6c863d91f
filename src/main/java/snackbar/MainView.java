package snackbar;

import android.view.View;

import app.ui.feedback.RootViewProvider;

/**
 * The main activity: its snackbars are shown in its root coordinator layout.
 */
public interface MainView extends RootViewProvider {

    View getRootCoordinatorLayout();

    @Override
    default View getRoot() {
        return getRootCoordinatorLayout();
    }
}
