package model

/**
 * The kind of a view; with a view's id it keys the ids that ViewIdProvider hands out.
 */
interface ViewType
