/*
 * Holds the bounds for a custom tip, with an optional maximum, plus three fixed preset amounts.
 */
package tipping3

import app.balance.Money

data class Tipping(
  val customMinimumAmount: Money,
  val customMaximumAmount: Money?,
  val firstFixedAmount: Money,
  val secondFixedAmount: Money,
  val thirdFixedAmount: Money
)
