package app.firebase

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.b_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

fun b_2.observeValues(): Flow<DataSnapshot> = valueFlow(this)

private fun valueFlow(d: b_2): Flow<DataSnapshot> = channelFlow {
    val listener = ValueListener(this)
    d.b(listener)
    // awaitClose keeps the flow open until cancelled, then passes the same listener to d.e.
    awaitClose { d.e(listener) }
}
