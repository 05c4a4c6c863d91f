package ui.navigation;

import androidx.lifecycle.SavedStateHandle;

import app.navigation.NavigationActions;

public interface NavigationComponent {

    /**
     * Each call returns a factory that builds a new view model over the given saved state.
     */
    ViewModelFactory viewModelFactory();

    interface ViewModelFactory {
        NavigationActions create(SavedStateHandle handle);
    }
}
