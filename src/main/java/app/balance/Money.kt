/*
 * Holds an integer amount with a three-letter currency code that is upper-cased on construction.
 * Ordering, equality and hashing all use both fields, and arithmetic requires matching currencies.
 */
package app.balance

import java.util.Locale

/**
 * Simple monetary type based on integers. Not suitable for very high or low values.
 *
 * @constructor An initial amount of money.
 */
class Money(
    val amount: Int,
    currency: String,
) : Comparable<Money> {

    val currency: String

    init {
        // Length is checked before upper-casing, and the next loop then requires A–Z. Locale.ROOT
        // keeps the mapping independent of device locale, so "eur" becomes "EUR".
        require(currency.length == 3) { "currency must be of length 3" }
        this.currency = currency.uppercase(Locale.ROOT)
        this.currency.forEach {
            require(it in 'A'..'Z') { "all currency characters must be alphabetical: '${this.currency}'" }
        }
    }

    override fun compareTo(other: Money): Int {
        // The currency code decides first, so 5 USD sorts after 100 EUR; amounts are compared only
        // within one currency.
        return if (currency != other.currency) {
            currency.compareTo(other.currency)
        } else {
            amount.compareTo(other.amount)
        }
    }

    val isZero: Boolean
        get() = amount == 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Money::class.java) return false
        other as Money
        if (amount != other.amount) return false
        if (currency != other.currency) return false
        return true
    }

    operator fun minus(other: Money): Money {
        // Mismatched currencies throw IllegalArgumentException rather than converting; 10 EUR
        // minus 3 EUR gives 7 EUR.
        require(currency == other.currency) { "can't subtract different currencies: $this - $other" }
        return Money(amount - other.amount, currency)
    }

    operator fun plus(other: Money): Money {
        require(currency == other.currency) { "can't add different currencies: $this + $other" }
        return Money(amount + other.amount, currency)
    }

    fun add(other: Money): Money = plus(other)

    override fun hashCode(): Int {
        var result = amount
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "$amount $currency"
    }
}
