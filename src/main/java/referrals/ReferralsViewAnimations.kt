/*
 * Slide-in and slide-out helpers for views, plus a ViewModel accessor for ReferralsFragment that
 * fails fast when none is set.
 */
package referrals

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import extensions.setVisibleOrInvisible

fun ReferralsFragment.requireViewModel(): ReferralsViewModel {
    return getViewModel() ?: throw IllegalStateException("ViewModel is not initialized")
}

fun animateIn(view: View) {
    view.animate()
        .setInterpolator(DecelerateInterpolator())
        .setDuration(400)
        .withStartAction {
            view.setVisibleOrInvisible(true)
        }
        .translationY(0f)
}

/**
 * Slides down by the view's own height in 400 ms, e.g. a 120 px view ends at translationY 120,
 * then hides it.
 */
fun animateOut(view: View) {
    view.animate()
        .setInterpolator(AccelerateInterpolator())
        .setDuration(400)
        .withEndAction {
            view.setVisibleOrInvisible(false)
        }
        .translationY(view.height.toFloat())
}

/**
 * Without JvmName this extension and animateIn(View) would compile to the same static JVM
 * signature.
 */
@JvmName("animateInView")
fun View.animateIn() = animateIn(this)

@JvmName("animateOutView")
fun View.animateOut() = animateOut(this)
