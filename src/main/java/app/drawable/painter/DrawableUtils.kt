package app.drawable.painter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal object DrawableUtils {

    /**
     * A negative dimension (for example -1 on a ColorDrawable) means there is no intrinsic size.
     * Unspecified lets the painter fill the space it is given.
     */
    fun sizeOf(drawable: Drawable): Size {
        // Only return a finite size if the drawable has an intrinsic size
        return if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    }

    /**
     * Scheduled drawable frames run on the main thread.
     */
    val mainHandler: Handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
}
