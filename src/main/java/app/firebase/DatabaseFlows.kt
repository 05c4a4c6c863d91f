package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun Query.observeValues(): Flow<DataSnapshot> = valueFlow(this)

private fun valueFlow(d: Query): Flow<DataSnapshot> = channelFlow {
    val listener = ValueListener(this)
    d.addValueEventListener(listener)
    // awaitClose keeps the flow open until cancelled, then passes the same listener to
    // d.removeEventListener.
    awaitClose { d.removeEventListener(listener) }
}
