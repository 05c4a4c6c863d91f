package payment.selvatec.account

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import r50.f1_2
import z50.i_2

/**
 * Same adapter as PerformWrapperA, but for SubmitForm actions feeding performFlow.
 */
internal class PerformWrapperB(
    val block : (Flow<PayAccountAction.SubmitForm>)-> Flow<PayAccountChange>
) : (Observable<PayAccountAction.SubmitForm>) -> Observable<PayAccountChange> {

    fun perform(elems: Observable<PayAccountAction.SubmitForm>) : Observable<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SubmitForm> = i_2.b(elems)
        return i_2.d(block(appendableElems), f1_2.d())
    }

    override fun invoke(p1: Observable<PayAccountAction.SubmitForm>): Observable<PayAccountChange> {
        return perform(p1)
    }

}
