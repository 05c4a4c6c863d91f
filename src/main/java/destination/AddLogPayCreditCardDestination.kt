/*
 * Another name for CreateWithCard; both name the same destination type.
 */
package destination

import app.destination.CreateWithCard

typealias AddLogPayCreditCardDestination = CreateWithCard
