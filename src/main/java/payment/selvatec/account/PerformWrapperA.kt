package payment.selvatec.account

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import r50.f1_2
import z50.i_2

/**
 * Lets a Flow-based block be registered where an Observable stream function is expected. Calling the
 * instance goes through perform.
 */
internal class PerformWrapperA(
    val block : (Flow<PayAccountAction.SetCountry>)-> Flow<PayAccountChange>
) : (Observable<PayAccountAction.SetCountry>) -> Observable<PayAccountChange> {

    fun perform(elems: Observable<PayAccountAction.SetCountry>) : Observable<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SetCountry> = i_2.b(elems)
        return i_2.d(block(appendableElems), f1_2.d())
    }

    override fun invoke(p1: Observable<PayAccountAction.SetCountry>): Observable<PayAccountChange> {
        return perform(p1)
    }

}
