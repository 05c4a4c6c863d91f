package prebooking

import io.reactivex.rxjava3.core.Observable

/**
 * The back steps that leave the booking: each emission is one reset the back button caused.
 */
interface BackNavigationSource : NavigateBackSource {
    val presentation: Observable<*>

    override fun getNavigateBackFlow(): Observable<*> = presentation
}
