package app.ixvilin.seriesdetail

import app.display.EldeZo
import app.text.TextRef

/**
 * Kotlin copy of ServiceClient.java: RideHeadlineBuilder overrides fetch and send as suspend
 * functions, which the Java form can't declare.
 */
interface ServiceClient {

    fun openStream(id: EldeZo): TextRef

    suspend fun fetch(id: EldeZo): List<RideItem>

    suspend fun send(eldeZo: EldeZo): TextRef
}
