package clientinfo

import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of the decompiled ViewModelContract.java, with the types its implementer and the
 * dialog use.
 */
interface ViewModelContract {
  val state: StateFlow<NewTermsViewState>

  /**
   * Emits once the accepted terms are stored.
   */
  val primaryFlow: Flow<Unit>

  /**
   * Messages to show.
   */
  val secondaryFlow: Flow<TextRef>

  fun acceptTerms()
}
