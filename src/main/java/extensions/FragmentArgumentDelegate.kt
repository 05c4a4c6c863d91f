/*
 * Backs a fragment property with the fragment's arguments Bundle, keyed by the property name. The
 * value is cached in memory after the first read or write.
 */
package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Once a value is cached, later reads skip the Bundle, so changes made directly to the
        // arguments are not seen.
        val value = cachedValue ?: thisRef.arguments?.get(property.name) as T
        cachedValue = value
        return value
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        cachedValue = value

        if (thisRef.arguments == null) {
            thisRef.arguments = Bundle()
        }

        thisRef.requireArguments().put(property.name, value)
    }
}
