// Kotlin copy of the decompiled PresenterBase.java beside it, with the typed and suspend members its Kotlin users need.
package app.profile.email

import app.text.TextRef
import app.ui.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * What the missing email screen reads from and sends to its view model.
 */
abstract class PresenterBase : BaseViewModel() {
  /**
   * The address as typed.
   */
  abstract fun setTitle(email: String)

  /**
   * Saves the typed address.
   */
  abstract fun refresh()

  /**
   * Completes when the screen is to close without saving.
   */
  abstract val router: Single<Unit>

  /**
   * Messages to show.
   */
  abstract val navigator: Observable<TextRef>

  /**
   * The address to start from.
   */
  abstract val cache: Single<String>

  /**
   * Completes once the address is saved.
   */
  abstract val settings: Single<Unit>

  /**
   * Whether the address can be edited.
   */
  abstract val repository: Observable<Boolean>

  /**
   * Whether the typed address is valid.
   */
  abstract val storage: Observable<Boolean>
}
