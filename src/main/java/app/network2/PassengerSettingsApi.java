/*
 * Declares settings and client-info operations as suspend functions whose results come wrapped in
 * ApiResult. List results use a ? extends List wildcard, so an implementation may complete with
 * any List subtype.
 */
package app.network2;

import com.dormeria.lib.api.v1.models.ApiBootstrapResponse;
import com.dormeria.lib.api.v1.models.ApiClientInfoResponse;
import com.dormeria.lib.api.v1.models.ApiProviderNotificationSettingsResponse;
import com.dormeria.lib.api.v1.models.ApiUpdateUserNotificationSettingsRequest;
import com.dormeria.lib.api.v1.models.ApiUserNotificationSettingsResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PassengerSettingsApi {
    Object fetchClientInfo(Continuation<? super ApiResult<ApiClientInfoResponse>> continuation);

    /**
     * Takes no language argument, just as PassengerApi.updateLanguage sends no body.
     */
    Object updateLanguage(Continuation<? super ApiResult<Unit>> continuation);

    Object fetchNotificationSettings(Continuation<? super ApiResult<? extends List<ApiProviderNotificationSettingsResponse>>> continuation);

    /**
     * Completes with the same list-of-provider-settings result type as fetchNotificationSettings.
     */
    Object fetchBootstrap(Continuation<? super ApiResult<? extends List<ApiProviderNotificationSettingsResponse>>> continuation);

    Object fetchNotificationDefaults(Continuation<? super ApiResult<ApiBootstrapResponse>> continuation);

    /**
     * The request comes first and the String second, the reverse of
     * PassengerApi.updateNotificationSetting, where the path id precedes the body.
     */
    Object updateNotificationSetting(
            ApiUpdateUserNotificationSettingsRequest apiUpdateUserNotificationSettingsRequest,
            String notificationCategory,
            Continuation<? super ApiResult<ApiUserNotificationSettingsResponse>> continuation);

    Object fetchPaymentMethods(Continuation<? super ApiResult<? extends List<ApiUserNotificationSettingsResponse>>> continuation);
}
