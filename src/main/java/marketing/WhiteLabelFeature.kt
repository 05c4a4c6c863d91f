package marketing

/** The white-label features the marketing configuration registers. */
typealias WhiteLabelFeature = feature.approval.WhiteLabelFeature
