package app.bookings

import androidx.lifecycle.ViewModel
import app.bookings2.RideBookingRequest
import app.contract.Loader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of the decompiled OnboardingViewModel.java, with the property types its implementer
 * BookingsViewModel declares: loading, navigation, validation and state getters, one callback per
 * form field, plus next, page selection and submit.
 */
abstract class OnboardingViewModel : ViewModel() {
    abstract val loadingState: Flow<Loader>

    abstract val navigationEvents: Flow<String>

    abstract val state: StateFlow<GetRegistrationDetailsInitialDataAction>

    abstract val validationErrors: Flow<RideBookingRequest>

    abstract fun onEmailChanged(rideId: String)

    abstract fun onFirstNameChanged(rideId: String)

    abstract fun onLastNameChanged(rideId: String)

    abstract fun onNext()

    abstract fun onPageSelected(index: Int)

    abstract fun onPhoneChanged(rideId: String)

    abstract fun onPostcodeChanged(rideId: String)

    abstract fun onSubmit()
}
