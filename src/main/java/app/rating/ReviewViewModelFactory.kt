/*
 * Builds ReviewViewModel instances for ViewModelProvider, giving each one the Android main-thread
 * scheduler.
 */
package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object ReviewViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Any supertype of ReviewViewModel also passes this check. Every other class makes error throw
    // IllegalStateException.
    return if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
      val scheduler = AndroidSchedulers.mainThread()
      modelClass.cast(ReviewViewModel(scheduler))
    } else {
      error("Unknown ViewModel class $modelClass")
    }
  }
}
