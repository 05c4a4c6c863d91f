package v4

import android.util.Patterns
import java.util.regex.Pattern

/** Patterns the input forms check their fields against. */
object InputPatterns {
    val EMAIL: Pattern = Patterns.EMAIL_ADDRESS
}
