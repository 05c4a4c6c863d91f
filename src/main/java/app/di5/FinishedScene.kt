package app.di5

import app.model.Scene

/**
 * The scene a finished ride routes to: the ride status screen completes.
 */
typealias FinishedScene = Scene.CompleteScene
