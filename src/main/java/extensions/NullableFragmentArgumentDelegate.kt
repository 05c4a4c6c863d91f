/*
 * Nullable counterpart of the argument delegate. Reads fall back to the fragment arguments under
 * the property name, and the result is cached.
 */
package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableFragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T?> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        // A null cache counts as a miss, so while the value is null every read goes back to the
        // Bundle.
        val value = cachedValue ?: thisRef.arguments?.get(property.name) as T?
        cachedValue = value
        return value
    }

    // A null value is only cached, never written to the arguments
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        cachedValue = value

        if (value != null) {
            // The Bundle is created only when the first non-null value is stored.
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }

            thisRef.requireArguments().put(property.name, value)
        }
    }

}
