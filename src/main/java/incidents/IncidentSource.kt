package incidents

/** The status client's name for the incident source (app.incidents). */
typealias IncidentSource = app.incidents.NotificationSource
