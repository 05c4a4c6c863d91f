package app.core;

import app.di.factories.HomeScreen;

/**
 * Nothing in this contract says whether repeated calls return the same component or a new one.
 */
public interface ComponentProvider {
    HomeScreen getComponent();

    /** The booking screen's holder, under the name StartDataViewModelFactory reads it by. */
    default HomeScreen homeScreen() {
        return getComponent();
    }
}
