package app.insets

sealed class InsetsMode {

    data object Top : InsetsMode() {
        /**
         * Top withBottom Bottom yields TopBottom; the argument only selects this overload.
         */
        infix fun withBottom(bottom: Bottom): InsetsMode = TopBottom

        /** [withBottom] under the name some callers use. */
        infix fun with(bottom: Bottom): InsetsMode = withBottom(bottom)
    }

    data object Bottom : InsetsMode()

    data object TopBottom : InsetsMode()

    /** No inset handling: the view keeps its padding. */
    data object None : InsetsMode()

    /**
     * Both system bars on the view itself; the argument is what its content gets on top (None:
     * nothing more).
     */
    object Combined {
        fun of(mode: InsetsMode): InsetsMode = TopBottom
    }

    /**
     * Every mode is applied as padding (as height to a Space); of gives the mode itself.
     */
    object Padding {
        fun of(mode: InsetsMode): InsetsMode = mode
    }

    companion object {
        /** The status bar above and the navigation bar below. */
        val SystemBars: InsetsMode get() = TopBottom

        /** What a screen that fills the window fits: both system bars. */
        val Default: InsetsMode get() = TopBottom

        /** A bar that takes the insets it sits under for itself: the status bar above. */
        val Consume: InsetsMode get() = Top

        /** A view that leaves the insets to what lies inside it: no padding of its own. */
        val Pass: InsetsMode get() = None

        /** The status bar inset above the view. */
        val StatusBar: InsetsMode get() = Top

        /** The navigation bar inset below the view. */
        val NavigationBar: InsetsMode get() = Bottom
    }
}
