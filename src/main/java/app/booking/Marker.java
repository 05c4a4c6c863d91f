/*
 * Empty interface; implementers supply no methods, so it only tags types.
 */
package app.booking;

public interface Marker {}
