/*
 * Lets code in package api refer to app.api.BaseService as ApiService.
 */
package api

typealias ApiService = app.api.BaseService
