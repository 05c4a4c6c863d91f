/*
 * Lets code in package api.client refer to network.RequestHeaders as RequestHeader.
 */
package api.client

typealias RequestHeader = network.RequestHeaders
