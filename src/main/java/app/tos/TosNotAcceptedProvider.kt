/*
 * Exposes an Rx stream of Unit emissions that carry no data.
 */
package app.tos

import io.reactivex.rxjava3.core.Observable

interface TosNotAcceptedProvider {
    val flow: Observable<Unit>
}
