package extensions

import android.os.Bundle
import androidx.fragment.app.q_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<q_2, T> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: q_2, property: KProperty<*>): T {
        // Once a value is read or set, it is returned from cache without rereading the arguments.
        val value = cachedValue ?: thisRef.A()?.get(property.name) as T
        cachedValue = value
        return value
    }

    override fun setValue(thisRef: q_2, property: KProperty<*>, value: T) {
        cachedValue = value

        if (thisRef.A() == null) {
            thisRef.M1(Bundle())
        }

        // The value is keyed by property name, matching the lookup in getValue.
        thisRef.F1().put(property.name, value)
    }
}
