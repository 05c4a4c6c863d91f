package app.state

import de.halfbit.knot3.ActionsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Like perform, with a Flow in place of the Observable: each action of type [A] goes through
 * [transformer], and every change it emits is reduced like any other change.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified A : Any> ActionsBuilder<*, *>.flowPerform(noinline transformer: Flow<A>.() -> Flow<Any>) {
    (this as ActionsBuilder<Any, Any>).performAll { actions ->
        actions.ofType(A::class.java).asFlow().transformer().asObservable(Dispatchers.IO)
    }
}
