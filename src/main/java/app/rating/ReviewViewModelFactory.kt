package app.rating

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object ReviewViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Accepts ReviewViewModel or any supertype of it; other classes throw IllegalStateException.
    return if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
      val scheduler = h30.a_2.a()
      modelClass.cast(ReviewViewModel(scheduler))
    } else {
      error("Unknown ViewModel class $modelClass")
    }
  }
}
