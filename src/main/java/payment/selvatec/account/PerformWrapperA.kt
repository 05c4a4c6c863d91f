package payment.selvatec.account

import f30.o_2
import kotlinx.coroutines.flow.Flow
import r50.f1_2
import z50.i_2

/**
 * Lets a Flow-based block be registered where an o_2 stream function is expected. Calling the
 * instance goes through perform.
 */
internal class PerformWrapperA(
    val block : (Flow<PayAccountAction.SetCountry>)-> Flow<PayAccountChange>
) : (o_2<PayAccountAction.SetCountry>) -> o_2<PayAccountChange> {

    fun perform(elems: o_2<PayAccountAction.SetCountry>) : o_2<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SetCountry> = i_2.b(elems)
        return i_2.d(block(appendableElems), f1_2.d())
    }

    override fun invoke(p1: o_2<PayAccountAction.SetCountry>): o_2<PayAccountChange> {
        return perform(p1)
    }

}
