package properties

/**
 * A user property as the tracking destinations report it: its name and its current value.
 */
interface UserProperty {
    val name: String
    val value: String
}
