package payment.selvatec.account

import f30.o_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Lets a Flow-based block be registered where an o_2 stream function is expected. Calling the
 * instance goes through perform.
 */
internal class PerformWrapperA(
    val block : (Flow<PayAccountAction.SetCountry>)-> Flow<PayAccountChange>
) : (o_2<PayAccountAction.SetCountry>) -> o_2<PayAccountChange> {

    fun perform(elems: o_2<PayAccountAction.SetCountry>) : o_2<PayAccountChange>{
        val appendableElems: Flow<PayAccountAction.SetCountry> = elems.asFlow()
        return block(appendableElems).asObservable(Dispatchers.IO)
    }

    override fun invoke(p1: o_2<PayAccountAction.SetCountry>): o_2<PayAccountChange> {
        return perform(p1)
    }

}
