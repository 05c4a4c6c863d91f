// Stand-in for the Knot3 state machine library (de.halfbit:knot3, package de.halfbit.knot3), which
// the package registry does not serve: compositeKnot { }, CompositeKnot and DelegateBuilder. A
// composite knot holds one state; its primes (delegates) each reduce their own change types,
// perform or watch their own action types and add their own event sources. It runs from start().
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.reflect.KClass

/** A knot whose reducers, actions and events are registered by primes before [start]. */
interface CompositeKnot<State : Any> : Knot<State, Any> {
    /** Registers a prime; only allowed before [start]. */
    fun <Change : Any, Action : Any> registerPrime(block: DelegateBuilder<State, Change, Action>.() -> Unit)

    /** Starts the knot with everything the primes registered. */
    fun start()
}

fun <State : Any> compositeKnot(block: CompositeKnotBuilder<State>.() -> Unit): CompositeKnot<State> =
    CompositeKnotBuilder<State>().also(block).build()

class CompositeKnotBuilder<State : Any> internal constructor() {
    private val stateBuilder = StateBuilder<State>()
    private val changesBuilder = ChangesBuilder<State>()
    private val actionsBuilder = ActionsBuilder<State>()

    fun state(block: StateBuilder<State>.() -> Unit) = stateBuilder.block()
    fun changes(block: ChangesBuilder<State>.() -> Unit) = changesBuilder.block()
    fun actions(block: ActionsBuilder<State>.() -> Unit) = actionsBuilder.block()

    internal fun build(): CompositeKnot<State> = DefaultCompositeKnot(
        checkNotNull(stateBuilder.initial) { "state { initial = } is missing" },
        stateBuilder.watchers,
        changesBuilder.watchers,
        actionsBuilder.watchers
    )

    // Only watchAll exists here for changes and actions, whereas Knot3's builders also offer
    // intercept.
    class ChangesBuilder<State : Any> internal constructor() {
        internal val watchers = mutableListOf<(Any) -> Unit>()

        fun watchAll(watcher: (change: Any) -> Unit) {
            watchers += watcher
        }
    }

    class ActionsBuilder<State : Any> internal constructor() {
        internal val watchers = mutableListOf<(Any) -> Unit>()

        fun watchAll(watcher: (action: Any) -> Unit) {
            watchers += watcher
        }
    }
}

class DelegateBuilder<State : Any, Change : Any, Action : Any> internal constructor() {
    internal val changesBuilder = ChangesBuilder<State, Change, Action>()
    internal val actionsBuilder = ActionsBuilder<Change, Action>()
    internal val eventsBuilder = EventsBuilder<Change>()

    fun changes(block: ChangesBuilder<State, Change, Action>.() -> Unit) = changesBuilder.block()
    fun actions(block: ActionsBuilder<Change, Action>.() -> Unit) = actionsBuilder.block()
    fun events(block: EventsBuilder<Change>.() -> Unit) = eventsBuilder.block()

    class ChangesBuilder<State : Any, Change : Any, Action : Any> internal constructor() {
        internal val reducers = LinkedHashMap<KClass<*>, State.(Any) -> Effect<State, Action>>()

        /** Reduces each change of type [C]. */
        inline fun <reified C : Change> reduce(noinline reducer: State.(change: C) -> Effect<State, Action>) =
            reduce(C::class, reducer)

        @Suppress("UNCHECKED_CAST")
        fun <C : Change> reduce(changeType: KClass<C>, reducer: State.(change: C) -> Effect<State, Action>) {
            reducers[changeType] = reducer as State.(Any) -> Effect<State, Action>
        }

        val State.only: Effect<State, Action> get() = Effect.WithAction(this)
        operator fun State.plus(action: Action?): Effect<State, Action> = Effect.WithAction(this, action)
        fun State.unexpected(change: Change): Nothing = unexpectedChange(this, change)
    }
}

internal class DefaultCompositeKnot<State : Any>(
    initialState: State,
    private val stateWatchers: List<(State) -> Unit>,
    private val changeWatchers: List<(Any) -> Unit>,
    private val actionWatchers: List<(Any) -> Unit>
) : CompositeKnot<State> {
    private val reducers = LinkedHashMap<KClass<*>, State.(Any) -> Effect<State, Any>>()
    private val transformers = mutableListOf<(Observable<Any>) -> Observable<out Any>>()
    private val watchers = mutableListOf<(Any) -> Unit>()
    private val sources = mutableListOf<() -> Observable<out Any>>()
    private var engine: Engine<State, Any, Any>? = null
    private val pending = mutableListOf<Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <Change : Any, Action : Any> registerPrime(block: DelegateBuilder<State, Change, Action>.() -> Unit) {
        check(engine == null) { "Primes must be registered before start()" }
        val delegate = DelegateBuilder<State, Change, Action>().also(block)
        reducers.putAll(delegate.changesBuilder.reducers as Map<KClass<*>, State.(Any) -> Effect<State, Any>>)
        transformers += delegate.actionsBuilder.transformers as List<(Observable<Any>) -> Observable<out Any>>
        watchers += delegate.actionsBuilder.watchers as List<(Any) -> Unit>
        sources += delegate.eventsBuilder.sources
    }

    override fun start() {
        check(engine == null) { "The knot is already started" }
        engine = Engine(
            stateSubject = stateSubject,
            reduce = { state, change -> reducerFor(change).invoke(state, change) },
            stateWatchers = stateWatchers,
            changeWatchers = changeWatchers,
            actionWatchers = actionWatchers + watchers,
            actionTransformers = transformers,
            eventSources = sources
        ).also { engine ->
            engine.start()
            pending.forEach { change -> engine.change.accept(change) }
            pending.clear()
        }
    }

    private fun reducerFor(change: Any): State.(Any) -> Effect<State, Any> =
        reducers[change::class]
            ?: reducers.entries.firstOrNull { (type, _) -> type.isInstance(change) }?.value
            ?: throw IllegalStateException("No reducer for $change")

    // The state stream exists before start(), holding the initial state; changes given before
    // start() are reduced once it runs.
    private val stateSubject = BehaviorSubject.createDefault(initialState)
    override val state: Observable<State> = stateSubject.hide()
    override val change: Consumer<Any> = Consumer { change ->
        engine?.change?.accept(change) ?: pending.add(change)
    }

    override fun dispose() {
        engine?.dispose()
    }

    override fun isDisposed(): Boolean = engine?.isDisposed ?: false
}
