package payment.selvatec.account

import app.text.TextRef

/**
 * A message the account form's state machine sends out on its message emitter.
 */
internal data class PaymentConfigKt(val message: TextRef)
