/*
 * Lets code in app.config name config.ConfigModule as DriverData.
 */
package app.config

typealias DriverData = config.ConfigModule
