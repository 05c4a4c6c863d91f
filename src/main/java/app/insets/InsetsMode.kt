package app.insets

sealed class InsetsMode {

    data object Top : InsetsMode() {
        /**
         * Top withBottom Bottom yields TopBottom; the argument only selects this overload.
         */
        infix fun withBottom(bottom: Bottom): InsetsMode = TopBottom
    }

    data object Bottom : InsetsMode()

    data object TopBottom : InsetsMode()
}
