package destination

import app.destination.SolroLioDestination

/**
 * Where navigation goes when the start-up checks ask for nothing else: the ride creation map.
 */
typealias DefaultDestination = SolroLioDestination
