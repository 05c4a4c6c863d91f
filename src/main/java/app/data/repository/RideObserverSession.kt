/*
 * Shares one live ride stream among all observers of a single ride id. When no ride is cached yet,
 * observe starts a background subscription. A start signal and each change from the change
 * detector trigger a ride fetch from the service. Each fetched ride, with its DRT legs rewritten,
 * goes into a BehaviorSubject that replays the latest ride to new subscribers. An observer count
 * disposes the subscription and notifies the owner when the last observer leaves. A generation
 * counter guarded by the instance lock stops a late-finishing setup from installing a stale
 * subscription.
 */
package app.data.repository

import api.models.BookedSolution
import api.models.PaymentMethod2
import api.models.TransportPass
import api.models.Ride
import api.response.RequestError
import network.RideService
import app.firebase.ChangeDetector
import app.flow.DelayedRetryException
import app.flow.backoffDelays
import app.flow.retryWithDelays
import app.net.unwrap
import auth.AuthSession
import auth.userIdFlowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx3.asObservable
import logging.LogLevel
import logging.Logger

internal class RideObserverSession(
    private val rideService: RideService,
    private val userAuthRepository: AuthSession,
    private val changeDetector: ChangeDetector,
    private val rideId: String,
    private val onRideObserverDisposed: () -> Unit
) {

    private val rideSubject: BehaviorSubject<Ride> = BehaviorSubject.create()
    /**
     * Counts live subscriptions to the observables returned by observe, summed over all calls.
     */
    private val activeObservers = AtomicInteger()
    private var subscription: Disposable? = null
    /**
     * Both are guarded by the instance lock; the generation rises on every disposal so that a
     * launched setup can tell whether it is still wanted.
     */
    private var subscriptionGeneration = 0

    fun observe(): Observable<Ride> {
        // A cached ride means a subscription is or was running, so only an empty subject starts a
        // new one; concurrent first callers each launch one, and the generation check keeps only
        // the latest.
        if (rideSubject.value == null) {
            // Disposing bumps the generation, and the value read under the same lock is the token
            // this launch must still match when its subscription is ready.
            val generation = synchronized(this) {
                disposeSubscription()
                subscriptionGeneration
            }
            // subscribeToRide suspends while reading the user id, so the subscription is built on
            // a fresh IO scope instead of the caller's thread.
            CoroutineScope(Dispatchers.IO).launch {
                val newSubscription = subscribeToRide()
                // If the last observer left or another observe began meanwhile, the generation has
                // moved on: for example, captured 3 but now 4 means this subscription is stale, so
                // it is disposed instead of stored.
                val isCurrent = synchronized(this@RideObserverSession) {
                    (generation == subscriptionGeneration).also { if (it) subscription = newSubscription }
                }
                if (!isCurrent) newSubscription.dispose()
            }
        }
        return rideSubject
            .doOnSubscribe { activeObservers.incrementAndGet() }
            .doOnDispose {
                // Only the drop to zero tears down: the registry forgets this session, then the
                // subscription is disposed and the generation bumped, so any pending launch
                // discards its result; the subject keeps its last ride.
                if (activeObservers.decrementAndGet() == 0) {
                    onRideObserverDisposed()
                    disposeSubscription()
                }
            }
    }

    private fun disposeSubscription() {
        synchronized(this) {
            subscription?.dispose()
            subscription = null
            subscriptionGeneration++
        }
    }

    // Emits once on start and on every change of the ride, retrying the change stream forever.
    private suspend fun fetchRideStatus(rideId: String): Flow<Unit> {
        // Waits for the first user id emitted by the auth session.
        val userId = userAuthRepository.userIdFlowable().awaitFirst()
        val delays = backoffDelays().take(5).toList()
        return RideChangeFetcher.fetchChanges(changeDetector, userId!!, rideId)
            .onStart {
                emit(Unit)
            }
            .retryWhen { _, attempt ->
                val delaySeconds = delays.getOrNull(attempt.toInt()) ?: delays.last()
                delay(1000 * delaySeconds)
                true
            }
    }

    /**
     * mapLatest cancels a fetch still in progress when a newer signal arrives, so only the fetch
     * for the latest change reaches the subject. Each fetch runs inside retryWithDelays using the
     * backoffDelays(10) schedule.
     */
    private suspend fun subscribeToRide(): Disposable =
        fetchRideStatus(rideId)
            .mapLatest {
                retryWithDelays(delays = backoffDelays(10)) {
                    rideService.getRide(rideId)
                        .unwrap({ ride -> ride.stripDrtFromRide() },
                            this@RideObserverSession::mapServerError,
                            this@RideObserverSession::mapRideFailure,
                            this@RideObserverSession::mapRideError)
                }
            }
            .asObservable(Dispatchers.IO)
            .subscribe { ride: Ride -> rideSubject.onNext(ride) }

    /**
     * Returns a copy of this ride in which every DRT leg of the booked solution takes its
     * from/to locations, transport mode and payment method from the ride itself.
     */
    private fun Ride.stripDrtFromRide(): Ride {
        // A ride without a booked solution keeps a null one, and non-DRT legs are kept as they
        // are. For a DRT leg, from falls back to origin when pickupLocation is null, and to falls
        // back to destination when dropoffLocation is null.
        val transformedSolutionWithoutDrt = bookedSolution?.run {
            copy(
                legs = legs.map { leg ->
                    leg.takeIf { leg.transportMode != BookedSolution.Leg.TransportMode.DRT }
                        ?: this@stripDrtFromRide.paymentMethod.let { priorPaymentMethod ->
                            leg.copy(
                                from = this@stripDrtFromRide.pickupLocation ?: this@stripDrtFromRide.origin,
                                to = this@stripDrtFromRide.dropoffLocation ?: this@stripDrtFromRide.destination,
                                transportMode = this@stripDrtFromRide.transportDetails?.transportMode,
                                paymentMethod = priorPaymentMethod?.toTransportPass()
                            )
                        }
                }
            )
        }
        return copy(bookedSolution = transformedSolutionWithoutDrt)
    }

    /**
     * The ride's payment method as a leg shows it: its shown text (already masked by the server)
     * as plain text, or none when the method has no text (cash, in-vehicle payment).
     */
    private fun PaymentMethod2.toTransportPass(): TransportPass? =
        details?.label?.let { TransportPass(isMasked = false, maskedNumber = it) }

    /**
     * Each error mapper logs at WARN only when that level is enabled and then throws
     * DelayedRetryException, so a failed request never yields a ride.
     */
    private fun mapRideFailure(failure: RequestError.ConnectivityError): Ride {
        if (Logger.isEnabled(LogLevel.WARN))
            Logger.warn(
                this,
                "Failed to get ride: $rideId",
                failure.throwable
            )
        throw DelayedRetryException()
    }

    private fun mapRideError(exception: RequestError.GenericError): Ride {
        if (Logger.isEnabled(LogLevel.WARN))
            Logger.warn(
                this,
                "Failed to get ride: $rideId",
                exception.throwable
            )
        throw DelayedRetryException()
    }

    /**
     * The log text uses the first API error message, or the status code when the list is empty or
     * that message is null.
     */
    private fun mapServerError(error: RequestError.ApiError): Ride {
        if (Logger.isEnabled(LogLevel.WARN))
            Logger.warn(
                this,
                "Failed to get ride: $rideId. ${error.errors.firstOrNull()?.message ?: error.statusCode.toString()}",
                null
            )
        throw DelayedRetryException()
    }
}
