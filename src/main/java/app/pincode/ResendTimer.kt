package app.pincode

/**
 * When a new code may be requested: after the seconds count down, or not any more.
 */
sealed class ResendTimer {
    data class Seconds(val seconds: Int) : ResendTimer()
    data object Ready : ResendTimer()
    data object Blocked : ResendTimer()
}
