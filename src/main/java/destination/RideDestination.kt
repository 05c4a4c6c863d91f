/*
 * Another name for RideStatusDestination; both name the same destination type.
 */
package destination

import app.destination.RideStatusDestination

typealias RideDestination = RideStatusDestination
