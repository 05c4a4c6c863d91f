package app.destination

/**
 * Marks a destination shown above the current workflow: it outranks ordinary destinations but not
 * blocking or top-level ones.
 */
interface Modal
