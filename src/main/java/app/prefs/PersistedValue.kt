package app.prefs

/**
 * A value kept across app starts: reading [value] gives the stored value, assigning it stores the
 * new one.
 */
interface PersistedValue<T> {
    var value: T
}
