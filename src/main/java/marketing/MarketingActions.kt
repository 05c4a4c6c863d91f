package marketing

import app.userprofile.UserProfile
import com.dormeria.lib.api.v1.models.ApiProvider

/** Sets the marketing message center channel of the user (MessageCenterMarketingTracker). */
typealias SetMarketingMessageCenterAction = FlagHandler

/** Sets the marketing push channel of the user (PushMarketingTracker). */
typealias SetMarketingPushAction = FlagProcessor

/** Sets both channels for a user whose choice predates them (MarketingChannelsMigrator). */
typealias SetMarketingChannelsForMigratedUserAction = FlagWorker

/** Whether the user allows marketing pushes (UserProfilePushConsentChecker). */
typealias UserEnabledPushMarketingAction = RetryTask

/** Whether the user allows the marketing message center (UserProfileMarketingConsentChecker). */
typealias UserEnabledMessageCenterMarketingAction = Task2

/** The user's stored marketing choice. */
internal val UserProfile.Marketing.userAllowedMarketing: Boolean? get() = isAllowed

/** The push channel choice, one of the channel data a migrated user may lack. */
internal val UserProfile.Marketing.featureEnabled: Boolean? get() = pushEnabled

/** The message center channel choice, the other channel data a migrated user may lack. */
internal val UserProfile.Marketing.airshipChannelId: Boolean? get() = messageCenterEnabled

internal fun UserProfile.marketingConsents(): UserProfile.Marketing = marketing

internal fun UserProfile.Marketing.observingMessages(): Boolean? = messageCenterEnabled

internal fun UserProfile.Marketing.observingPushNotifications(): Boolean? = pushEnabled

/** The provider's marketing automation switch. */
internal val ApiProvider.Features.marketing: Boolean get() = marketingAutomation
