package app.network2;

import com.dormeria.lib.api.v1.models.ApiUpdateUserNotificationSettingsRequest;

import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend-style methods. The Continuation is always the last argument, and the
 * Object returned is either the result or a suspension marker.
 */
public interface PassengerSettingsApi {
    Object fetchClientInfo(Continuation continuation);

    Object updateLanguage(Continuation continuation);

    Object fetchNotificationSettings(Continuation continuation);

    Object fetchBootstrap(Continuation continuation);

    Object fetchNotificationDefaults(Continuation continuation);

    Object updateNotificationSetting(
            ApiUpdateUserNotificationSettingsRequest apiUpdateUserNotificationSettingsRequest,
            String notificationCategory,
            Continuation continuation);

    Object fetchPaymentMethods(Continuation continuation);
}
