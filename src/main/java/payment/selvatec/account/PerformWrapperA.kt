package payment.selvatec.account

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Lets a Flow-based block be registered where an Observable stream function is expected. Calling the
 * instance goes through perform.
 */
internal class PerformWrapperA(
    val block : (Flow<PayAccountAction.SetCountry>)-> Flow<PayAccountChange>
) : (Observable<PayAccountAction.SetCountry>) -> Observable<PayAccountChange> {

    fun perform(elems: Observable<PayAccountAction.SetCountry>) : Observable<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SetCountry> = elems.asFlow()
        return block(appendableElems).asObservable(Dispatchers.IO)
    }

    override fun invoke(p1: Observable<PayAccountAction.SetCountry>): Observable<PayAccountChange> {
        return perform(p1)
    }

}
