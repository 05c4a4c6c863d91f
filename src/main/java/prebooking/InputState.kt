/*
 * Three input states whose toString prints a short name, such as Default, instead of the object's
 * name.
 */
package prebooking

sealed interface InputState {

    data object DefaultState : InputState {
        override fun toString() = "Default"
    }

    data object InvalidState : InputState {
        override fun toString() = "Invalid"
    }

    data object RawState : InputState {
        override fun toString() = "Raw"
    }
}
