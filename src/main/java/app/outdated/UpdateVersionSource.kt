/*
 * Each observeState call returns a Single that yields one value: the latest update pushed before
 * subscribing, or otherwise the next one that setCallback pushes.
 */
package app.outdated

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

class UpdateVersionSource : ScreenDataSource {

    private val updateSubject: BehaviorSubject<PotentialAppUpdate> = BehaviorSubject.create()
    private val firstUpdate: Single<PotentialAppUpdate> = updateSubject.firstOrError()

    override fun observeState(): Single<PotentialAppUpdate> = firstUpdate

    override fun setCallback(version: PotentialAppUpdate) {
        updateSubject.onNext(version)
    }
}
