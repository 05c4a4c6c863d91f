package app.bookings;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Contract for the onboarding screen: loading, navigation, booking request and state getters, one
 * call per ride action (open, rebook, return), plus tab load, page selection and reload.
 */
public abstract class OnboardingViewModel extends ViewModel {
    public abstract Flow getLoadingState();

    public abstract Flow getNavigationEvents();

    public abstract kotlinx.coroutines.flow.StateFlow getState();

    public abstract Flow getBookingRequests();

    public abstract void openRide(String str);

    public abstract void rebookRoute(String str);

    public abstract void rebookRouteWeekEarlier(String str);

    public abstract void loadSelectedTab();

    public abstract void onPageSelected(int i);

    public abstract void bookReturnRoute(String str);

    public abstract void rebookRouteDayBeforeToday(String str);

    public abstract void reloadSelectedTab();
}
