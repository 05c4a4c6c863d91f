/*
 * Gives the di package a local name for the marketing settings DriverData that build() returns.
 */
package di

typealias DriverData = app.marketing.settings.DriverData
