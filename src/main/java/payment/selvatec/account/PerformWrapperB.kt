/*
 * Adapts a Flow-to-Flow function for SubmitForm actions into the Observable-to-Observable function
 * type the knot expects. The incoming Observable becomes a Flow, passes through block, and the
 * result is exposed as an Observable on Dispatchers.IO.
 */
package payment.selvatec.account

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

internal class PerformWrapperB(
    val block : (Flow<PayAccountAction.SubmitForm>)-> Flow<PayAccountChange>
) : (Observable<PayAccountAction.SubmitForm>) -> Observable<PayAccountChange> {

    fun perform(elems: Observable<PayAccountAction.SubmitForm>) : Observable<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SubmitForm> = elems.asFlow()
        return block(appendableElems).asObservable(Dispatchers.IO)
    }

    override fun invoke(p1: Observable<PayAccountAction.SubmitForm>): Observable<PayAccountChange> {
        return perform(p1)
    }

}
