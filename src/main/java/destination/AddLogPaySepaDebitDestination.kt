/*
 * Another name for CreateWithSelvaTec; both name the same destination type.
 */
package destination

import app.destination.CreateWithSelvaTec

typealias AddLogPaySepaDebitDestination = CreateWithSelvaTec
