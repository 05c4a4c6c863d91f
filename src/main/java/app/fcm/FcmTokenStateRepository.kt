/*
 * Tracks whether the FCM token is registered with the backend as a stream of RegistrationState.
 * register() and clear() only push events. The init block routes register events into a flow that
 * fetches a Firebase token and sends it to the backend, and routes invalidation events to
 * NotRegistered(INVALID). It also writes each settled state change to the StateStore. Both
 * subjects are serialized, so emissions from the IO dispatcher and callers' threads never overlap.
 */
package app.fcm

import app.fcm.FcmTokenStateRepository2.FailureReason
import app.fcm.FcmTokenStateRepository2.RegistrationState
import app.result.Result
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Repository which keeps track of the state of the FCM token in the backend.
 */
class FcmTokenStateRepository(
    private val persistence: StateStore,
    private val registrar: RequestHandler,
    private val provider: FlowSource,
) : FcmTokenStateRepository2 {

    /**
     * A BehaviorSubject, so each new subscriber first receives the current state.
     */
    override val state: Subject<RegistrationState>
    private val events: Subject<RegistrationEvent>

    /**
     * The order matters. The state is seeded before the chains subscribe, so withLatestFrom
     * already has a value, and skip(1) in the persistence chain drops exactly that seeded value
     * instead of writing it back. A register event that arrives while Registering is dropped, so
     * repeated register() calls start one flow at a time.
     */
    init {

        state = BehaviorSubject.create<RegistrationState>().toSerialized()
        events = PublishSubject.create<RegistrationEvent>().toSerialized()
        // set initial state
        state.onNext(persistence.read())
        /*
         * if a register event comes and no registration is running,
         *  set the state to Registering and start the registration flow
         */
        events.ofType(RegistrationEvent.RegisterToken::class.java).withLatestFrom(state)
            .filter { (_, s) -> s != RegistrationState.Registering }
            .doOnNext { (_, _) -> state.onNext(RegistrationState.Registering) }
            .flatMapSingle { fetchToken() }
            .subscribe(state)

        /*
         * if an invalidation event comes, set the state to non-registered
         */
        events.ofType(RegistrationEvent.InvalidateTokenRegistration::class.java)
            .map { RegistrationState.NotRegistered(FailureReason.INVALID) }
            .subscribe(state)

        /*
         * persist any state change except Registering
         */
        state.skip(1)
            .filter { it != RegistrationState.Registering }
            .distinctUntilChanged()
            .subscribe { persistence.write(it) }
    }

    override fun register() {
        events.onNext(RegistrationEvent.RegisterToken)
    }

    /**
     * Sets NotRegistered(INVALID) whatever the current state is. A registration already in flight
     * can later overwrite it with its own result.
     */
    override fun clear() {
        events.onNext(RegistrationEvent.InvalidateTokenRegistration)
    }

    /**
     * Any error from token retrieval becomes NotRegistered(ERROR) instead of an error signal. An
     * error signal would end the register chain and the state subject it feeds.
     */
    private fun fetchToken(): Single<RegistrationState> {
        return provider.getFlow()
            .flatMap persist@{ token -> persistTokenAsync(token) }
            .onErrorReturnItem(RegistrationState.NotRegistered(FailureReason.ERROR))
    }

    /**
     * Runs the suspending backend call on Dispatchers.IO. Success maps to Registered, and any
     * Failure maps to NotRegistered(ERROR).
     */
    private fun persistTokenAsync(token: String): Single<RegistrationState> {
        return rxSingle(Dispatchers.IO) {
            when (registrar.fetch(token)) {
                is Result.Failure -> RegistrationState.NotRegistered(FailureReason.ERROR)
                is Result.Success -> RegistrationState.Registered
            }
        }
    }

    sealed class RegistrationEvent {
        data object RegisterToken : RegistrationEvent()
        data object InvalidateTokenRegistration : RegistrationEvent()
    }
}
