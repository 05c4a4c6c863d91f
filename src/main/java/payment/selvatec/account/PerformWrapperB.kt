package payment.selvatec.account

import f30.o_2
import kotlinx.coroutines.flow.Flow
import r50.f1_2
import z50.i_2

/**
 * Same adapter as PerformWrapperA, but for SubmitForm actions feeding performFlow.
 */
internal class PerformWrapperB(
    val block : (Flow<PayAccountAction.SubmitForm>)-> Flow<PayAccountChange>
) : (o_2<PayAccountAction.SubmitForm>) -> o_2<PayAccountChange> {

    fun perform(elems: o_2<PayAccountAction.SubmitForm>) : o_2<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SubmitForm> = i_2.b(elems)
        return i_2.d(block(appendableElems), f1_2.d())
    }

    override fun invoke(p1: o_2<PayAccountAction.SubmitForm>): o_2<PayAccountChange> {
        return perform(p1)
    }

}
