package extensions

import android.os.Bundle
import androidx.fragment.app.q_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableFragmentArgumentDelegate<T : Any> : ReadWriteProperty<q_2, T?> {
    private var cachedValue: T? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: q_2, property: KProperty<*>): T? {
        // A null cache is not kept. Every read retries the arguments until a non-null value
        // appears.
        val value = cachedValue ?: thisRef.A()?.get(property.name) as T?
        cachedValue = value
        return value
    }

    // A null value is only cached, never written to the arguments
    override fun setValue(thisRef: q_2, property: KProperty<*>, value: T?) {
        cachedValue = value

        if (value != null) {
            if (thisRef.A() == null) {
                thisRef.M1(Bundle())
            }

            // The value is keyed by property name, matching the lookup in getValue.
            thisRef.F1().put(property.name, value)
        }
    }

}
