/*
 * Picks the screen to open at app start by registering ten checks, in a fixed order, with a
 * ResultResolver and returning what it collects. Each check is a no-argument method that returns a
 * NavigationResult when the user must be sent somewhere, or null when it has nothing to add. The
 * order runs from sign-in and session bootstrap through registration, email, onboarding,
 * permissions and payment priming to resuming a current ride. Bootstrap failures are reported by
 * throwing rather than by returning a destination. The private top-level primingSkipped flag links
 * every detector built with the shorter constructor, so the failed-payments primer is offered at
 * most once per process.
 */
package app.startup

import api.models.Ride
import api.models.RideStatus
import app.bootstrap.SessionRepository
import app.bootstrap.SessionRepository.SessionResult
import app.bootstrap.SessionRepository.SessionResult.SessionError
import app.bootstrap.SessionRepository.SessionResult.SessionError.ApiError.Intercepted.InterceptedReason.AppVersionOutdated
import app.destination.Authentication
import app.destination.Booking
import app.destination.Destination.Registration
import app.destination.Destination.Registration.RegistrationRedirection.DETAILS
import app.destination.Destination.Registration.RegistrationRedirection.PERMISSIONS
import app.destination.FailedPaymentPrimer
import app.destination.MissingEmail
import app.destination.Onboarding
import app.destination.PermissionsPriming
import app.destination.RideDestination
import app.onboarding2.ConfirmAction
import app.outdated.Resolver
import app.prefs.PersistedValue
import app.profile.email.SaveHandler
import app.startup.ResultResolver.NavigationResult
import app.userprofile.UserProfileRepository2
import auth.AuthSession
import bootstrap.ShouldShowFailedPaymentsPriming
import java.io.IOException
import kotlinx.coroutines.rx3.await
import location.GetLocationPermissionAction
import location.ShouldSuppressLocationRationaleAction
import optional.unwrap
import logging.LogLevel
import logging.Logger
import ride.CurrentRideSource
import optional.unwrap

/**
 * Decides where to navigate on startup by running the checks below in order
 * and resolving the first navigation result.
 */
class StartupDetector(
    private val userAuthRepository: AuthSession,
    private val bootstrapRepository: SessionRepository,
    private val userProfileRepository: UserProfileRepository2,
    private val getCurrentRideAction: CurrentRideSource,
    private val shouldSuppressLocationPermissionRationaleAction: ShouldSuppressLocationRationaleAction,
    private val shouldShowRegistrationPermissionsAction: ConfirmAction,
    private val getLocationPermissionAction: GetLocationPermissionAction,
    private val didShowOnboarding: PersistedValue<Boolean>,
    private val shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPriming,
    private val skipFailedPaymentsPrimingAction: () -> Boolean,
    private val userHasMissingEmailAction: SaveHandler,
    private val checkPlayStoreForUpdateAction: Resolver
) : WorkflowStep {

    /** Uses the shared [primingSkipped] flag to decide whether payment priming is skipped. */
    constructor(
        userAuthRepository: AuthSession,
        bootstrapRepository: SessionRepository,
        userProfileRepository: UserProfileRepository2,
        getCurrentRideAction: CurrentRideSource,
        shouldSuppressLocationPermissionRationaleAction: ShouldSuppressLocationRationaleAction,
        shouldShowRegistrationPermissionsAction: ConfirmAction,
        getLocationPermissionAction: GetLocationPermissionAction,
        didShowOnboarding: PersistedValue<Boolean>,
        shouldShowFailedPaymentsPrimingAction: ShouldShowFailedPaymentsPriming,
        userHasMissingEmailAction: SaveHandler,
        checkPlayStoreForUpdateAction: Resolver
    ) : this(
        userAuthRepository,
        bootstrapRepository,
        userProfileRepository,
        getCurrentRideAction,
        shouldSuppressLocationPermissionRationaleAction,
        shouldShowRegistrationPermissionsAction,
        getLocationPermissionAction,
        didShowOnboarding,
        shouldShowFailedPaymentsPrimingAction,
        { primingSkipped },
        userHasMissingEmailAction,
        checkPlayStoreForUpdateAction
    )

    /**
     * The order of the addHandler calls is the order of the checks, so moving a line changes which
     * screen wins when several apply, for example a user with no token who has also never seen
     * onboarding.
     */
    override suspend fun execute(): WorkflowStep.Outcome {
        return ResultResolver()
            .apply {
                addHandler(::userAuthentication)
                addHandler(::bootstrap)
                addHandler(::checkInAppUpdate)
                addHandler(::userRegistration)
                addHandler(::userRegistrationPermissions)
                addHandler(::missingEmail)
                addHandler(::onboarding)
                addHandler(::permissionsPriming)
                addHandler(::failedPaymentPrimer)
                addHandler(::currentRide)
            }
            .collectResult()
    }

    /**
     * No stored token sends the user to Authentication, and this is the only check that marks its
     * result as a root workflow.
     */
    private fun userAuthentication() =
        when {
            userAuthRepository.token == null ->
                NavigationResult(
                    destination = Authentication,
                    isRootWorkflow = true
                )
            else -> null
        }

    /**
     * Only a successful fetch yields null; connectivity failures surface as IOException and other
     * errors as generic exceptions, so callers can tell a network problem apart from the rest.
     */
    private suspend fun bootstrap(): NavigationResult? {
        return when (val fetchResult = bootstrapRepository.fetchBootstrap()) {
            is SessionError.ApiError -> throw Exception()
            SessionError.Connectivity -> throw IOException()
            SessionError.Generic -> throw Exception()
            is SessionError.ApiError.Intercepted -> {
                when (fetchResult.reason) {
                    AppVersionOutdated -> throw AppVersionOutdatedException()
                    else -> throw Exception()
                }
            }
            is SessionResult.Success -> null
        }
    }

    /**
     * Always returns null and exists only to run the update resolver as a step; any exception from
     * resolve() propagates from here.
     */
    private suspend fun checkInAppUpdate(): NavigationResult? {
        checkPlayStoreForUpdateAction.resolve()
        return null
    }

    private suspend fun userRegistration(): NavigationResult? {
        // firstOrError() takes the first emitted profile, and await() throws
        // NoSuchElementException if the stream completes without emitting; unwrap() can give null,
        // which is treated like an unregistered user.
        val userProfile = userProfileRepository.userProfile().firstOrError().await().unwrap()
        return when {
            // A missing profile and a profile with registered == false both lead to Registration
            // with the DETAILS redirection.
            userProfile != null && userProfile.registered -> null
            else ->
                NavigationResult(
                    Registration(redirection = DETAILS)
                )
        }
    }

    private suspend fun userRegistrationPermissions(): NavigationResult? {
        when {
            shouldShowRegistrationPermissionsAction() ->
                return NavigationResult(Registration(PERMISSIONS))
        }
        return null
    }

    /**
     * An Error from the email check returns null, so a failed lookup lets startup continue instead
     * of forcing the MissingEmail screen.
     */
    private suspend fun missingEmail(): NavigationResult? {
        return when (val emailResult = userHasMissingEmailAction.handle()) {
            is SaveHandler.SaveResult.Success -> when(emailResult.hasMissingEmail) {
                true -> NavigationResult(MissingEmail)
                false -> null
            }
            SaveHandler.SaveResult.Error -> null
        }
    }

    /**
     * Reads the persisted flag synchronously; Onboarding is returned until something else sets
     * didShowOnboarding to true.
     */
    private fun onboarding() =
        when {
            didShowOnboarding.value -> null
            else -> NavigationResult(Onboarding)
        }

    /**
     * Both the permission state and the suppression flag are read before deciding, and priming is
     * shown only when permission is not granted and the rationale is not suppressed.
     */
    private suspend fun permissionsPriming(): NavigationResult?{
        val granted = getLocationPermissionAction().value
        val priming = shouldSuppressLocationPermissionRationaleAction()

        return when {
            granted || priming -> null
            else -> NavigationResult(PermissionsPriming)
        }
    }

    private suspend fun failedPaymentPrimer(): NavigationResult? {
        // The skip decision must be read before the flag is set below. With the shorter
        // constructor, the first detector sees false and asks
        // shouldShowFailedPaymentsPrimingAction, while every later detector sees true and returns
        // null. Reversing these two lines would make even the first call skip.
        val hasSkipped = skipFailedPaymentsPrimingAction()
        // Set on every run of this check, whichever skip lambda was injected, so later detectors
        // using the shorter constructor skip the primer.
        primingSkipped = true

        return when {
           hasSkipped -> null
           else -> when (shouldShowFailedPaymentsPrimingAction()) {
                true -> NavigationResult(FailedPaymentPrimer)
                false -> null
            }
        }
    }

    /**
     * No current ride gives null; otherwise the ride's status picks one of four outcomes below.
     */
    private suspend fun currentRide(): NavigationResult? {
        return when (val currentRide = getCurrentRideAction.currentRide()) {
            null -> null
            else -> with(currentRide) {
                // The last offered solution counts as the submitted one; for offeredSolutions [a,
                // b] it is b.
                val rideSubmitted = offeredSolutions.lastOrNull()

                when {
                    isRideNotStarted(currentRide) -> {
                        null
                    }
                    // An active ride (SEARCHING, READY or PASSENGER_ACCEPTED) with a submitted
                    // solution opens Booking with the ride id and that solution's id, e.g. READY
                    // with [a, b] gives Booking(id, b.id).
                    isRideActive(currentRide)
                            && rideSubmitted != null
                            -> {
                        NavigationResult(Booking(id, rideSubmitted.id))
                    }
                    // An active ride with no offered solutions is only logged, when ERROR logging
                    // is enabled, and yields null.
                    isRideActive(currentRide)
                            && rideSubmitted == null -> {
                        if (Logger.isEnabled(LogLevel.ERROR)) {
                            Logger.error(
                                this@StartupDetector,
                                "Ride('$id') is in creation mode but offeredSolutions are empty... Backend bug?"
                            )
                        }
                        null
                    }
                    else -> NavigationResult(RideDestination(currentRide.id, false))
                }
            }
        }
    }

    /**
     * These three statuses count as active; any status other than these and NOT_STARTED falls
     * through to RideDestination with false.
     */
    private fun isRideActive(currentRide: Ride) =
        currentRide.status == RideStatus.SEARCHING ||
            currentRide.status == RideStatus.READY ||
            currentRide.status == RideStatus.PASSENGER_ACCEPTED

    private fun isRideNotStarted(currentRide: Ride) = currentRide.status == RideStatus.NOT_STARTED

}

// Shared by every detector of the process, so the failed-payments priming is offered once.
private var primingSkipped = false
