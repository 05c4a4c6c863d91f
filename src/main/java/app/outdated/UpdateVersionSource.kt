package app.outdated

import f30.u_2

class UpdateVersionSource : ScreenDataSource {

    private val updateSubject: g40.a_2<PotentialAppUpdate> = g40.a_2.y0()
    private val firstUpdate: u_2<PotentialAppUpdate> = updateSubject.D()

    /**
     * Every caller gets the same stream instance, built once when this source is constructed.
     */
    override fun observeState(): u_2<PotentialAppUpdate> = firstUpdate

    override fun setCallback(version: PotentialAppUpdate) {
        updateSubject.onNext(version)
    }
}
