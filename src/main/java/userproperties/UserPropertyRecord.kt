package userproperties

import properties.UserProperty

/**
 * The name and value a user property has when it is logged, as handed to the tracking destination.
 */
data class UserPropertyRecord(override val name: String, override val value: String) : UserProperty {
    constructor(userProperty: UserProperty) : this(userProperty.name, userProperty.value)
}
