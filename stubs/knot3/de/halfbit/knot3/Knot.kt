// Stand-in for the Knot3 state machine library (de.halfbit:knot3, package de.halfbit.knot3), which
// the package registry does not serve. Only what the app calls, on RxJava 3: knot { state / changes /
// actions / events }, Knot, Effect and the builders. Changes are reduced one at a time into a new
// state plus an optional action; actions are watched or transformed back into changes.
package de.halfbit.knot3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import io.reactivex.rxjava3.subjects.UnicastSubject

/** A state machine: [state] emits the current state and every new one, [change] takes changes. */
interface Knot<State : Any, Change : Any> : Disposable {
    val state: Observable<State>
    val change: Consumer<Change>
}

/** The result of reducing a change: the new state and the action to perform, if any. */
sealed class Effect<out State : Any, out Action : Any> {
    abstract val state: State
    abstract val actions: List<Action>

    /** The same state with [action] performed after the actions already here. */
    operator fun plus(action: @UnsafeVariance Action?): Effect<State, Action> =
        if (action == null) this else WithActions(state, actions + action)

    class WithAction<State : Any, Action : Any>(
        override val state: State,
        val action: Action? = null
    ) : Effect<State, Action>() {
        override val actions: List<Action> get() = listOfNotNull(action)
    }

    class WithActions<State : Any, Action : Any>(
        override val state: State,
        override val actions: List<Action>
    ) : Effect<State, Action>()
}

fun <State : Any, Change : Any, Action : Any> knot(
    block: KnotBuilder<State, Change, Action>.() -> Unit
): Knot<State, Change> = KnotBuilder<State, Change, Action>().also(block).build()

class KnotBuilder<State : Any, Change : Any, Action : Any> internal constructor() {
    private val stateBuilder = StateBuilder<State>()
    private val changesBuilder = ChangesBuilder<State, Change, Action>()
    private val actionsBuilder = ActionsBuilder<Change, Action>()
    private val eventsBuilder = EventsBuilder<Change>()

    fun state(block: StateBuilder<State>.() -> Unit) = stateBuilder.block()
    fun changes(block: ChangesBuilder<State, Change, Action>.() -> Unit) = changesBuilder.block()
    fun actions(block: ActionsBuilder<Change, Action>.() -> Unit) = actionsBuilder.block()
    fun events(block: EventsBuilder<Change>.() -> Unit) = eventsBuilder.block()

    internal fun build(): Knot<State, Change> {
        val reducer = checkNotNull(changesBuilder.reducer) { "changes { reduce { } } is missing" }
        return Engine(
            stateSubject = BehaviorSubject.createDefault(checkNotNull(stateBuilder.initial) { "state { initial = } is missing" }),
            reduce = { state, change -> reducer(state, change) },
            stateWatchers = stateBuilder.watchers,
            changeWatchers = changesBuilder.watchers,
            actionWatchers = actionsBuilder.watchers,
            actionTransformers = actionsBuilder.transformers,
            eventSources = eventsBuilder.sources
        ).also { it.start() }
    }

    class ChangesBuilder<State : Any, Change : Any, Action : Any> internal constructor() {
        internal var reducer: (State.(Change) -> Effect<State, Action>)? = null
        internal val watchers = mutableListOf<(Change) -> Unit>()

        /** The one reducer of the knot: turns the current state and a change into an [Effect]. */
        fun reduce(reducer: State.(change: Change) -> Effect<State, Action>) {
            this.reducer = reducer
        }

        fun watchAll(watcher: (change: Change) -> Unit) {
            watchers += watcher
        }

        val State.only: Effect<State, Action> get() = Effect.WithAction(this)
        operator fun State.plus(action: Action?): Effect<State, Action> = Effect.WithAction(this, action)
        fun State.unexpected(change: Change): Nothing = unexpectedChange(this, change)

        /** An effect built for a narrower action type, with an [action] of another of the knot's types. */
        operator fun Effect<State, Action>.plus(action: Action?): Effect<State, Action> =
            if (action == null) this else Effect.WithActions(state, actions + action)
    }
}

class StateBuilder<State : Any> internal constructor() {
    internal val watchers = mutableListOf<(State) -> Unit>()

    /** The state the knot starts in. */
    var initial: State? = null

    fun watchAll(watcher: (state: State) -> Unit) {
        watchers += watcher
    }
}

class ActionsBuilder<Change : Any, Action : Any> internal constructor() {
    internal val transformers = mutableListOf<(Observable<Action>) -> Observable<out Change>>()
    internal val watchers = mutableListOf<(Action) -> Unit>()

    /** Turns each action of type [A] into changes, which are reduced like any other change. */
    inline fun <reified A : Action> perform(noinline transformer: Observable<A>.() -> Observable<out Change>) =
        performAll { actions -> actions.ofType(A::class.java).transformer() }

    /** Calls [watcher] with each action of type [A]; nothing goes back into the knot. */
    inline fun <reified A : Action> watch(noinline watcher: (action: A) -> Unit) =
        watchAll { action -> if (action is A) watcher(action) }

    fun performAll(transformer: (Observable<Action>) -> Observable<out Change>) {
        transformers += transformer
    }

    fun watchAll(watcher: (action: Action) -> Unit) {
        watchers += watcher
    }
}

class EventsBuilder<Change : Any> internal constructor() {
    internal val sources = mutableListOf<() -> Observable<out Change>>()

    /** Each change that [source] emits is reduced like a change given to the knot. */
    fun source(source: () -> Observable<out Change>) {
        sources += source
    }
}

internal fun unexpectedChange(state: Any, change: Any): Nothing =
    throw IllegalStateException("Unexpected $change in $state")

/**
 * Runs a knot: changes from [change], from the transformed actions and from the event sources are
 * reduced one after another; a new state (not the same instance) is emitted, then its actions.
 */
internal class Engine<State : Any, Change : Any, Action : Any>(
    private val stateSubject: BehaviorSubject<State>,
    private val reduce: (State, Change) -> Effect<State, Action>,
    private val stateWatchers: List<(State) -> Unit>,
    private val changeWatchers: List<(Change) -> Unit>,
    private val actionWatchers: List<(Action) -> Unit>,
    private val actionTransformers: List<(Observable<Action>) -> Observable<out Change>>,
    private val eventSources: List<() -> Observable<out Change>>
) : Knot<State, Change> {
    private val changeSubject: Subject<Change> = PublishSubject.create<Change>().toSerialized()
    // One queue per transformer: an action reduced before a transformer subscribes (a Flow that is
    // collected on another thread) waits for it instead of being lost.
    private val actionSubjects = actionTransformers.map { UnicastSubject.create<Action>() }
    private val disposables = CompositeDisposable()

    override val state: Observable<State> = stateSubject.hide()
    override val change: Consumer<Change> = Consumer { changeSubject.onNext(it) }

    fun start() {
        stateWatchers.forEach { watcher -> watcher(stateSubject.value!!) }
        val changes = mutableListOf<Observable<out Change>>(changeSubject)
        actionTransformers.forEachIndexed { i, transform -> changes += transform(actionSubjects[i]) }
        eventSources.forEach { source -> changes += source() }
        disposables.add(
            Observable.merge(changes)
                .serialize()
                .subscribe({ change -> onChange(change) }, { error -> stateSubject.onError(error) })
        )
    }

    private fun onChange(change: Change) {
        changeWatchers.forEach { watcher -> watcher(change) }
        val current = stateSubject.value!!
        val effect = reduce(current, change)
        if (effect.state !== current) {
            stateWatchers.forEach { watcher -> watcher(effect.state) }
            stateSubject.onNext(effect.state)
        }
        effect.actions.forEach { action ->
            actionWatchers.forEach { watcher -> watcher(action) }
            actionSubjects.forEach { it.onNext(action) }
        }
    }

    override fun dispose() = disposables.dispose()
    override fun isDisposed(): Boolean = disposables.isDisposed
}
