package feature.failedpayment.primer

import app.text.TextRef
import app.ui.BaseViewModel
import io.reactivex.rxjava3.core.Single

/**
 * The failed payment priming screen's view model: [presenter] gives the text of the amount to pay.
 */
internal abstract class FailedPaymentPrimingViewModel : BaseViewModel() {

    abstract val presenter: Single<TextRef>
}
