package launcher

import com.scottyab.rootbeer.RootBeer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the phone's stock (unrooted) system as the root check (RootBeer) sees it, which Robolectric doesn't
 * have: under Robolectric that check looks at the host's file system and runs the host's `which su`, and the host
 * has a su binary. The phone has none: no su, no root apps, release keys, a read-only system. Installed for every
 * test by robolectric.properties. A test may set [rooted] for a rooted phone (what RootBeer then answers).
 */
@Implements(value = RootBeer::class, isInAndroidSdk = false)
class StockSystem {
    @Implementation
    fun isRooted(): Boolean = rooted

    companion object {
        @JvmStatic var rooted = false
    }
}
