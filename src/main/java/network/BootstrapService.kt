package network

/**
 * The bootstrap facet of the service.
 */
interface BootstrapService
