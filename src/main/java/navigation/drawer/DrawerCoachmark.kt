package navigation.drawer

/**
 * Keys of the drawer rows that carry a coachmark.
 */
internal enum class DrawerCoachmark {
    CalriVik,
}
