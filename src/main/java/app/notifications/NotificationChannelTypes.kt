package app.notifications

import app.notification.data.NotificationFeature

// The fetchers and the repositories of this package name the one channel type differently.
typealias ChannelType = NotificationFeature
typealias NotificationChannel = NotificationFeature
typealias NotificationDefinition = NotificationFeature
typealias NotificationUserSettings = NotificationFeature
typealias DefaultProviderNotification = NotificationFeature
typealias AvailableProviderNotification = NotificationFeature
