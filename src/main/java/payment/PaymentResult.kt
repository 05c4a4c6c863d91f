package payment

import android.os.Parcelable
import com.stripe.android.model.StripeIntent

/**
 * Result of confirming a Stripe intent: the intent as it stands after the flow, and how the flow ended.
 */
abstract class PaymentResult(
  val flowOutcome: Int,
) : Parcelable {

  abstract val intent: StripeIntent

  abstract val failureMessage: String?
}
