package app.booking.model

/**
 * Kotlin form of ItemChecks.isUsable: false for a null series, a user-disabled one, or one with
 * no dates.
 */
val EldeZo?.isUsable: Boolean
    get() = this != null && userEnabled && dates.isNotEmpty()

/**
 * Kotlin copy of ItemChecks.java (which this file replaces in the build), with isEligible: the
 * name the ride update feature checks a series' notice eligibility by.
 */
object ItemChecks {
    @JvmStatic
    fun isUsable(eldeZo: EldeZo?): Boolean = eldeZo.isUsable

    @JvmStatic
    fun isUnusable(eldeZo: EldeZo?): Boolean = !isUsable(eldeZo)

    @JvmStatic
    fun isEligible(eldeZo: EldeZo?): Boolean = isUsable(eldeZo)
}
