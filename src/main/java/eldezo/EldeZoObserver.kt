package eldezo

import app.display.EldeZo
import kotlinx.coroutines.flow.Flow

/**
 * Observes one series by id; EldeZoRepository implements it.
 */
interface EldeZoObserver {
    suspend fun observe(id: String): Flow<EldeZo>

    /** The series detail screen's name for [observe]. */
    suspend fun getRidesInSeries(id: String): Flow<EldeZo> = observe(id)
}
