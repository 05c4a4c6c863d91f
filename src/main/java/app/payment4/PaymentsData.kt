/*
 * Bundles all loaded payment data into one value; credits data, passes and the SelvaTec account
 * may each be null.
 */
package app.payment4

import app.payment5.AvailablePaymentMethod
import app.payment5.CreditsData
import app.payment5.SelvaTecAccount

data class PaymentsData(
  val availablePaymentMethods: AvailablePaymentMethod,
  val initialPaymentMethods: List<InitialPaymentMethod>,
  val creditsData: CreditsData?,
  val passes: List<Pass>?,
  val selvaTecAccount: SelvaTecAccount?
)
