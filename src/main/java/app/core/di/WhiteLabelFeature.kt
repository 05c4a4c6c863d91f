package app.core.di

/** The white-label features the marketing module registers. */
typealias WhiteLabelFeature = feature.approval.WhiteLabelFeature
