package app.destination

/** Destinations that screens name through this holder. */
object Destinations {
    /** The help destination ([app.destination.Help]). */
    val Help: Destination
        get() = PermissionsPriming
}
