/*
 * Abstract onboarding view model with a UI state getter and a refresh action for subclasses to
 * implement.
 */
package app.onboarding.ui;

import androidx.lifecycle.i1_2;

public abstract class OnboardingContentViewModel extends i1_2 {

    public abstract u50.g_2 getUiState();

    public abstract void refresh();
}
