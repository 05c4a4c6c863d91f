package statusapi

/** The status page client's name for the status page's API. */
typealias ApiService = statuspage.StatusPageService
