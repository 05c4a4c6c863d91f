/*
 * Supplies the argument key through its property name.
 */
package app.ixvilin.seriesdetail

class EldeZoArgs(val eldeZoId: String)
