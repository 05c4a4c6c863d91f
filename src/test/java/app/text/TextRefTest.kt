/*
 * Builds a TextRef that nests a resource reference as a format argument and checks that it
 * resolves against the app's strings. It then writes the value to a Parcel and reads it back,
 * which must give an equal value.
 */
package app.text

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.dormeria.passenger.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TextRefTest {
    @Test
    fun nestedRefsResolveAgainstTheAppResourcesAndSurviveAParcel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val text = TextRef.ofString("%s: %d%%", TextRef.ofResource(R.string.app_name), 5)
        // The nested reference resolves to the app's name, %d formats 5, and %% becomes a single
        // %.
        assertEquals("Dormeria: 5%", text.resolve(context))
        // Without arguments the string is not a format, so a lone % stays as it is.
        assertEquals("100%", TextRef.ofString("100%").resolve(context))

        val parcel = Parcel.obtain()
        text.writeToParcel(parcel, 0)
        // Rewinding is needed before reading, since writing left the position at the end.
        parcel.setDataPosition(0)
        assertEquals(text, TextRef.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
