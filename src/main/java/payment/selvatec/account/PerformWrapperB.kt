package payment.selvatec.account

import f30.o_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Same adapter as PerformWrapperA, but for SubmitForm actions feeding performFlow.
 */
internal class PerformWrapperB(
    val block : (Flow<PayAccountAction.SubmitForm>)-> Flow<PayAccountChange>
) : (o_2<PayAccountAction.SubmitForm>) -> o_2<PayAccountChange> {

    fun perform(elems: o_2<PayAccountAction.SubmitForm>) : o_2<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SubmitForm> = elems.asFlow()
        return block(appendableElems).asObservable(Dispatchers.IO)
    }

    override fun invoke(p1: o_2<PayAccountAction.SubmitForm>): o_2<PayAccountChange> {
        return perform(p1)
    }

}
