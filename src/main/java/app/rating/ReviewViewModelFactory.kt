package app.rating

import androidx.lifecycle.i1_2
import androidx.lifecycle.l1_2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object ReviewViewModelFactory : l1_2.c_2 {
  override fun <T : i1_2> a(modelClass: Class<T>): T {
    // Accepts ReviewViewModel or any supertype of it; other classes throw IllegalStateException.
    return if (modelClass.isAssignableFrom(ReviewViewModel::class.java)) {
      val scheduler = AndroidSchedulers.mainThread()
      modelClass.cast(ReviewViewModel(scheduler))
    } else {
      error("Unknown ViewModel class $modelClass")
    }
  }
}
