package navigation.drawer

/**
 * Keys of the drawer rows that carry a coachmark.
 */
internal enum class DrawerCoachmark {
    CalriVik,
}

/** The coachmark keys as the drawer's overlay content names them. */
internal typealias OverlayKey = DrawerCoachmark
