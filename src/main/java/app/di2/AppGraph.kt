package app.di2

/**
 * The user graph under the name the main activity imports.
 */
typealias AppGraph = app.di3.AppGraph
