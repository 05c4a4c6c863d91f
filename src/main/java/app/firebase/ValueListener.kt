/*
 * Feeds Firebase value events into a producer channel, and closes it with the error's exception on
 * cancellation.
 */
package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking

class ValueListener(private val scope: ProducerScope<DataSnapshot>) : ValueEventListener {
    override fun onCancelled(error: DatabaseError) {
        scope.close(error.toException())
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        // Blocks the callback thread until the channel has room; the send result is ignored.
        scope.trySendBlocking(snapshot)
    }
}
