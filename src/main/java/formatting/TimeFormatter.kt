package formatting

import app.format.DisplayFormatter

/** Formats timestamps for display in a zone. */
typealias TimeFormatter = DisplayFormatter
