/*
 * Drives marketing consent through a Knot state machine. Public ConsentManager calls and the login
 * and logout callbacks each push an Event into store.change. The reducer maps each current State
 * and Event to a new State, sometimes with an Action. Command actions run off the main flow
 * through switchMapSingle, and each of them turns its success or failure back into an Event for
 * the same machine. Token and message actions go to the Firebase handlers, and getStatus() maps
 * the state stream to a coarse status. initialize() should be called first, because several events
 * are routed to unexpected(change) while the machine is still in Start.
 */
package app.core.di

import app.services.FirebaseMessageReceivedAction
import app.services.FirebaseNewTokenAction
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import marketing.KeyedWorker
import marketing.MarketingConfigSource
import marketing.MarketingConfigSource.Configuration as MarketingConfiguration
import marketing.SuspendAction
import marketing.SuspendWorker
import kotlinx.coroutines.Dispatchers
import app.state.attachMachineLogger
import de.halfbit.knot3.ActionsBuilder
import de.halfbit.knot3.Knot
import de.halfbit.knot3.KnotBuilder
import de.halfbit.knot3.StateBuilder
import de.halfbit.knot3.knot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.rxSingle
import logging.LogLevel
import logging.Logger

class MarketingManager internal constructor(
    private val startMarketingToolAction: SuspendAction,
    private val getMarketingConfiguration: MarketingConfigSource,
    private val initializeMarketingAction: KeyedWorker,
    private val deInitializeMarketingAction: SuspendWorker,
    newFirebaseTokenAction: FirebaseNewTokenAction,
    firebaseMarketingMessageReceivedAction: FirebaseMessageReceivedAction,
    initState: State = State.Start,
    loginListener: MarketingLoginListener,
    logoutListener: MarketingLogoutListener
) : ConsentManager {
    /**
     * The builder lambda runs with the KnotBuilder as receiver, so `this` passed to
     * configureStateMachine is that builder and not the manager.
     */
    private val store: Knot<State, Event> = knot<State, Event, Action> {
        configureStateMachine(initState, newFirebaseTokenAction, firebaseMarketingMessageReceivedAction, this)
    }
    private val state: Observable<State> = store.state

    /**
     * This block runs after store is assigned, because Kotlin initializes properties and init
     * blocks in declaration order. A login or logout callback therefore always finds a live store.
     */
    init {
        loginListener.setAction { onLogin() }
        logoutListener.setAction { onLogout() }
    }

    /**
     * Several states collapse to USER_DISABLED, so distinctUntilChanged drops repeats. For
     * example, Start, then LoadingConfiguration, then Disabled emits USER_DISABLED only once.
     */
    private val status: Flow<ConsentManager.Status> = StatusFlow(store.state.asFlow()).distinctUntilChanged()

    override fun getStatus(): Flow<ConsentManager.Status> = status

    override fun initialize() {
        dispatchStart()
    }

    override fun handleMessage(message: RemoteMessage) {
        dispatchMessage(message)
    }

    override fun setToken(token: String) {
        dispatchToken(token)
    }

    /**
     * start() sends EnableEvent and stop() sends DisableEvent; these are the user's consent
     * switches, not SDK startup.
     */
    override fun start() {
        dispatchTicket()
    }

    override fun stop() {
        dispatchStop()
    }

    private fun onLogin() {
        dispatchLogin()
    }

    private fun onLogout() {
        dispatchLogout()
    }

    private fun configureStateMachine(
        initState: State,
        newFirebaseTokenAction: FirebaseNewTokenAction,
        firebaseMarketingMessageReceivedAction: FirebaseMessageReceivedAction,
        knotBuilder: KnotBuilder<State, Event, Action>
    ) {
        knotBuilder.attachMachineLogger("Marketing")
        knotBuilder.state { configureState(initState) }
        knotBuilder.changes { configureChanges() }
        knotBuilder.actions { configureActions(newFirebaseTokenAction, firebaseMarketingMessageReceivedAction) }
    }

    private fun StateBuilder<State>.configureState(initState: State) {
        initial = initState
    }

    private fun KnotBuilder.ChangesBuilder<State, Event, Action>.configureChanges() {
        // Every branch returns either a bare new state (`.only`) or a state plus one Action.
        // Combinations that are not listed go to unexpected(change).
        reduce { change ->
            when (change) {
                // The start command runs while the machine stays in its initial state.
                Event.Start -> when (this) {
                    is State.Start -> this + Action.Command.Start
                    else -> unexpected(change)
                }

                // Start.Failed comes only from startMarketing when the start action throws.
                Event.Start.Failed -> when (this) {
                    is State.Start -> State.Error.only
                    else -> unexpected(change)
                }

                // BootstrapV2Payload is the success event of startMarketing and begins the first
                // configuration load with no recorded user choice.
                Event.BootstrapV2Payload -> when (this) {
                    is State.Start -> State.LoadingConfiguration() + Action.Command.LoadConfiguration
                    else -> unexpected(change)
                }

                is Event.Result -> when (this) {
                    is State.LoadingConfiguration -> {
                        val result = change
                        // A choice recorded in the loading state wins over the server value. For
                        // example, LoadingConfiguration(false) from a logout in Error, with
                        // userAllowedMarketing true, gives false and ends in Disabled.
                        val isUserAllowed = this.userAllowed
                            ?: change.configuration.data?.userAllowedMarketing
                        val airshipNamedUserId = result.configuration.data?.airshipNamedUserId

                        // The order of checks matters. sdkEnabled false gives SdkDisabled even
                        // when data is missing. Missing data gives Disabled, and featureEnabled
                        // false gives SdkDisabled again. Only after these does the user choice
                        // decide.
                        if (!result.configuration.sdkEnabled) {
                            State.SdkDisabled.only
                        } else if (result.configuration.data == null) {
                            State.Disabled.only
                        } else if (!result.configuration.data.featureEnabled) {
                            State.SdkDisabled.only
                        } else if (isUserAllowed == true && airshipNamedUserId != null) {
                            State.Enabling + Action.Command.Enable(airshipNamedUserId)
                        } else if (isUserAllowed == true && airshipNamedUserId == null) {
                            if (Logger.isEnabled(LogLevel.ERROR)) {
                                Logger.error(
                                    this,
                                    "User has allowed marketing, but no airship named user is set",
                                    null
                                )
                            }
                            State.Disabled.only
                        } else {
                            // This covers isUserAllowed being false or null; with no choice in the
                            // state and none in the configuration, marketing stays disabled.
                            State.Disabled.only
                        }
                    }

                    else -> unexpected(change)
                }

                Event.FetchFailed -> when (this) {
                    is State.LoadingConfiguration -> State.Error.only
                    else -> unexpected(change)
                }

                // Login reloads the configuration from every other state, because the
                // user-dependent data may change. Start, Loading and SdkDisabled keep their state.
                Event.LoginEvent -> when (this) {
                    State.Start,
                    State.SdkDisabled,
                    is State.LoadingConfiguration -> only

                    else -> State.LoadingConfiguration() + Action.Command.LoadConfiguration
                }

                // Both initialize outcomes are accepted only in Enabling, the state that issued
                // the Enable command.
                Event.InitializeSucceeded -> when (this) {
                    State.Enabling -> State.Enabled.only
                    else -> unexpected(change)
                }

                Event.InitializeFailed -> when (this) {
                    State.Enabling -> State.Error.only
                    else -> unexpected(change)
                }

                // Outside Start, the state is kept where the request is already met or can't be
                // met. In LoadingConfiguration the choice is only recorded for the pending Result.
                // States that have settled on "off" reload with userAllowed true, so a fresh
                // configuration decides whether Enabling is possible.
                Event.EnableEvent -> when (this) {
                    State.Start -> unexpected(change)
                    is State.LoadingConfiguration -> copy(userAllowed = true).only
                    // Leaving Disabled for a reload starts a new Command. Because of
                    // switchMapSingle, any command still running is cancelled and its result event
                    // is lost.
                    State.Disabled -> State.LoadingConfiguration(true) + Action.Command.LoadConfiguration
                    State.Disabling -> State.LoadingConfiguration(true) + Action.Command.LoadConfiguration
                    State.Enabled -> only
                    State.Enabling -> only
                    State.Error -> State.LoadingConfiguration(true) + Action.Command.LoadConfiguration
                    State.SdkDisabled -> only
                }

                // This mirrors EnableEvent. An active or starting integration is torn down,
                // already-off states stay, and Error reloads with the choice false.
                Event.DisableEvent -> when (this) {
                    is State.LoadingConfiguration -> copy(userAllowed = false).only
                    State.Start -> unexpected(change)
                    State.Enabled, State.Enabling -> State.Disabling + Action.Command.Disable
                    State.Disabled, State.Disabling, State.SdkDisabled -> only
                    State.Error -> State.LoadingConfiguration(false) + Action.Command.LoadConfiguration
                }

                Event.DisableSucceeded -> when (this) {
                    State.Disabling -> State.Disabled.only
                    else -> unexpected(change)
                }

                // A failed teardown reloads with no recorded choice, so the configuration's
                // userAllowedMarketing decides the next state.
                Event.DisableFailed -> when (this) {
                    State.Disabling -> State.LoadingConfiguration() + Action.Command.LoadConfiguration
                    else -> unexpected(change)
                }

                // Logout is handled exactly like DisableEvent, so a logged-out user always ends up
                // without an active integration.
                Event.LogoutEvent -> when (this) {
                    State.Start -> unexpected(change)
                    State.Enabled, State.Enabling -> State.Disabling + Action.Command.Disable
                    State.Disabled, State.Disabling, State.SdkDisabled -> only
                    is State.LoadingConfiguration -> copy(userAllowed = false).only
                    State.Error -> State.LoadingConfiguration(false) + Action.Command.LoadConfiguration
                }

                is Event.NewToken -> when (this) {
                    // Tokens and messages are forwarded only while Enabled; in every other state
                    // they are dropped without a state change.
                    State.Enabled -> this + Action.NewToken(change.token)
                    else -> only
                }

                is Event.MessageReceived -> when (this) {
                    State.Enabled -> this + Action.MessageReceived(change.message)
                    else -> only
                }
            }
        }

    }

    private fun ActionsBuilder<Event, Action>.configureActions(
        newFirebaseTokenAction: FirebaseNewTokenAction,
        firebaseMarketingMessageReceivedAction: FirebaseMessageReceivedAction
    ) {
        // perform maps Command actions to result events that re-enter the reducer, while watch
        // only runs side effects for the Firebase actions and produces no events.
        perform<Action.Command> { performActions() }
        watch<Action.NewToken> {
            newFirebaseTokenAction.handle(it.token)
        }
        watch<Action.MessageReceived> {
            firebaseMarketingMessageReceivedAction.handle(it.message)
        }
    }

    /**
     * switchMapSingle disposes the previous inner Single when a new command arrives, so only the
     * latest command's result event reaches the reducer.
     */
    private fun Observable<Action.Command>.performActions(): Observable<Event> = switchMapSingle { action ->
        when (action) {
            Action.Command.Disable -> deInitializeMarketing()
            is Action.Command.Enable -> initializeNamedUser(action)
            Action.Command.Start -> startMarketing()
            Action.Command.LoadConfiguration -> fetchConfiguration()
        }
    }

    /**
     * The work runs on Dispatchers.Default. Errors are logged and turned into Start.Failed, so the
     * Single never errors and cannot end the perform stream.
     */
    private fun startMarketing(): Single<Event> = rxSingle<Event>(Dispatchers.Default) {
        startMarketingToolAction.run()
        Event.BootstrapV2Payload
    }
        .doOnError {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this@MarketingManager, "Failed to launch Airship!", it)
            }
        }
        .onErrorReturnItem(Event.Start.Failed)

    private fun initializeNamedUser(
        command: Action.Command.Enable
    ): Single<Event> = rxSingle<Event>(Dispatchers.Default) {
        // The named user id chosen by the reducer from the configuration is passed as the worker
        // key.
        initializeMarketingAction.runKeyed(command.airshipNamedUserId)
        Event.InitializeSucceeded
    }
        .doOnError {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(this@MarketingManager, "Failed to initialize marketing", it)
            }
        }
        .onErrorReturnItem(Event.InitializeFailed)

    /**
     * Any exception from the config source becomes FetchFailed, which moves LoadingConfiguration
     * to Error.
     */
    private fun fetchConfiguration(): Single<Event> = rxSingle<Event>(Dispatchers.Default) {
        val result = getMarketingConfiguration.fetchConfiguration()
        Event.Result(result)
    }
        .doOnError {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(
                    this@MarketingManager,
                    "Failed to get marketing configuration",
                    it
                )
            }
        }
        .onErrorReturnItem(Event.FetchFailed)

    /**
     * A teardown failure becomes DisableFailed, which triggers a configuration reload rather than
     * an error state.
     */
    private fun deInitializeMarketing(): Single<Event> {
        return rxSingle<Event>(Dispatchers.Default) {
            deInitializeMarketingAction.run()
            Event.DisableSucceeded
        }
            .doOnError {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(
                        this@MarketingManager,
                        "Failed to deinitialize marketing",
                        it
                    )
                }
            }
            .onErrorReturnItem(Event.DisableFailed)
    }

    /**
     * Each dispatch method only pushes one event into store.change. All decisions about whether
     * the event applies are made by the reducer.
     */
    private fun dispatchStart() {
        store.change.accept(Event.Start)
    }

    private fun dispatchTicket() {
        store.change.accept(Event.EnableEvent)
    }

    private fun dispatchMessage(message: RemoteMessage) {
        store.change.accept(Event.MessageReceived(message))
    }

    private fun dispatchToken(token: String) {
        store.change.accept(Event.NewToken(token))
    }

    private fun dispatchStop() {
        store.change.accept(Event.DisableEvent)
    }

    private fun dispatchLogout() {
        store.change.accept(Event.LogoutEvent)
    }

    private fun dispatchLogin() {
        store.change.accept(Event.LoginEvent)
    }

    /**
     * In LoadingConfiguration, a null userAllowed means the user made no choice during the load,
     * so the fetched configuration decides.
     */
    internal sealed class State {
        data object Start : State()
        data class LoadingConfiguration(
            val userAllowed: Boolean? = null
        ) : State()

        data object Error : State()
        data object Enabled : State()
        data object Disabling : State()
        data object Disabled : State()
        data object SdkDisabled : State()
        data object Enabling : State()
    }

    private sealed class Event {
        data object LoginEvent : Event()
        data object LogoutEvent : Event()
        data object EnableEvent : Event()
        data object DisableEvent : Event()

        data object DisableSucceeded : Event()
        data object DisableFailed : Event()

        data object InitializeSucceeded : Event()
        data object InitializeFailed : Event()

        data object FetchFailed : Event()

        data class Result(
            val configuration: MarketingConfiguration
        ) : Event()

        data class NewToken(
            val token: String
        ) : Event()

        data class MessageReceived(
            val message: RemoteMessage
        ) : Event()

        /**
         * Failed is nested inside Start only for naming. It extends Event directly, so a `when`
         * branch on Event.Start doesn't match it.
         */
        data object Start : Event() {
            data object Failed : Event()
        }

        data object BootstrapV2Payload : Event()
    }

    /**
     * Only Command subtypes go through perform and yield events. NewToken and MessageReceived are
     * fire-and-forget actions handled by watch.
     */
    private sealed class Action {
        sealed class Command : Action() {
            data class Enable(val airshipNamedUserId: String) : Command()
            data object Start : Command()
            data object Disable : Command()
            data object LoadConfiguration : Command()
        }

        data class NewToken(val token: String) : Action()
        data class MessageReceived(val message: RemoteMessage) : Action()
    }

    /**
     * Each collect subscribes to the source again and maps every State through StatusCollector, so
     * the mapping is applied afresh for every collector.
     */
    private class StatusFlow(
        private val source: Flow<State>
    ) : Flow<ConsentManager.Status> {
        override suspend fun collect(collector: FlowCollector<ConsentManager.Status>) {
            source.collect(StatusCollector(collector))
        }
    }

    private class StatusCollector(
        private val collector: FlowCollector<ConsentManager.Status>,
    ) : FlowCollector<State> {

        /**
         * Only SdkDisabled and Enabled have their own status. Start, LoadingConfiguration,
         * Enabling, Disabling, Disabled and Error all report USER_DISABLED.
         */
        override suspend fun emit(value: State) {
            val status = when (value) {
                State.SdkDisabled -> ConsentManager.Status.SDK_DISABLED
                State.Enabled -> ConsentManager.Status.USER_ENABLED
                else -> ConsentManager.Status.USER_DISABLED
            }
            collector.emit(status)
        }
    }
}
