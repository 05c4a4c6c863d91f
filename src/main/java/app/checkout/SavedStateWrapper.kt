/*
 * Holds a SavedStateHandle so it can be handed to the FragmentComponent builder.
 */
package app.checkout

import androidx.lifecycle.SavedStateHandle

class SavedStateWrapper(val handle: SavedStateHandle)
