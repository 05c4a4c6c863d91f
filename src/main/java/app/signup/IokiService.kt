package app.signup

import app.api.BaseService

/**
 * The backend API service (Ktor), under the name its decorators use.
 */
typealias IokiService = BaseService
