/*
 * Implements the lock as a small state machine driven by commands. Each public method pushes a
 * command into events. The pipelines built in init pair each command with the current state, drop
 * moves that are not allowed and write the new state into stateSubject, which state and
 * observeOpened read from. The allowed moves are Locked to Unlocked by unlock, Unlocked to Open by
 * open, Open to Unlocked by close, and any state to Locked by lock.
 */
package app.lock

import analytics.events.MenuDrawerScreen
import analytics.events.Trackable
import app.lock.LockController.LockState
import app.lock.LockController.LockStatus
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlin.Pair

/**
 * Derives the lock state from a serialized stream of lock commands.
 */
class LockControllerImpl(
    initialState: LockState = LockState.Closed(LockStatus.Locked)
) : LockController {

    /**
     * Serialized so that commands sent from several threads still reach the pipelines one at a
     * time.
     */
    private val events: Subject<Command> = PublishSubject.create<Command>().toSerialized()
    private val stateSubject: BehaviorSubject<LockState> = BehaviorSubject.createDefault(initialState)
    /**
     * A subscriber to state gets the current value first, then only real changes; Closed(Unlocked,
     * true) and Closed(Unlocked, false) count as different values.
     */
    private val distinctState = stateSubject.toSerialized().distinctUntilChanged()

    init {
        events
            .ofType<Command.Open>()
            .withLatestFrom(stateSubject)
            .filter(::isUnlockedState)
            .map(::toOpenState)
            .subscribe(stateSubject)

        events
            .ofType<Command.Close>()
            .withLatestFrom(stateSubject)
            .filter(::isOpenState)
            .map(::toUnlockedWithTracking)
            .subscribe(stateSubject)

        // Lock is the only command applied without checking the current state, so it also ends an
        // Open state.
        events
            .ofType<Command.Lock>()
            .map(::toLockedState)
            .subscribe(stateSubject)

        events
            .ofType<Command.Unlock>()
            .withLatestFrom(stateSubject)
            .filter(::isLockedState)
            .map(::toUnlockedState)
            .subscribe(stateSubject)
    }

    private fun toUnlockedState(pair: Pair<Command.Unlock, LockState>): LockState =
        LockState.Closed(LockStatus.Unlocked)

    private fun toOpenState(pair: Pair<Command.Open, LockState>): LockState = LockState.Open

    private fun isOpenState(pair: Pair<Command.Close, LockState>): Boolean = pair.second is LockState.Open

    /**
     * Carries the close command's tracking flag into the new state, so close(false) yields
     * Closed(Unlocked, false).
     */
    private fun toUnlockedWithTracking(pair: Pair<Command.Close, LockState>): LockState.Closed =
        LockState.Closed(LockStatus.Unlocked, pair.first.withTracking)

    private fun toLockedState(it: Command.Lock): LockState.Closed =
        LockState.Closed(LockStatus.Locked)

    private fun toUnitSignal(it: LockState.Open): Trackable = MenuDrawerScreen

    private fun isUnlockedState(pair: Pair<Command.Open, LockState>): Boolean {
        val lockState = pair.second
        return lockState is LockState.Closed && lockState.lock == LockStatus.Unlocked
    }

    private fun isLockedState(pair: Pair<Command.Unlock, LockState>): Boolean {
        val lockState = pair.second
        return lockState is LockState.Closed && lockState.lock == LockStatus.Locked
    }

    override fun open() {
        events.onNext(Command.Open)
    }

    override fun close(withTracking: Boolean): Boolean =
        // If the state is [LockState.Open] we accept the [Command.Close]. Otherwise, return false.
        if (stateSubject.value == LockState.Open) {
            events.onNext(Command.Close(withTracking))
            true
        } else {
            false
        }

    override fun lock() {
        events.onNext(Command.Lock)
    }

    override fun unlock() {
        events.onNext(Command.Unlock)
    }

    /**
     * Emits MenuDrawerScreen each time the lock opens; because stateSubject replays its latest
     * value, subscribing while the lock is already Open emits once straight away.
     */
    override fun observeOpened(): Observable<Trackable> =
        stateSubject
            .ofType<LockState.Open>()
            .map(::toUnitSignal)

    override val state: Observable<LockState>
        get() = distinctState

    private sealed class Command {
        data class Close(val withTracking: Boolean) : Command()
        data object Lock : Command()
        data object Open : Command()
        data object Unlock : Command()
    }
}
