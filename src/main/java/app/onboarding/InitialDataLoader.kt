/*
 * Loads the user profile and, only when that succeeds, the country list, then combines both with a
 * country built from the given code into InitialData. The list arrives as an Rx Single awaited
 * inside the coroutine, and its Rx-side CountryInfo entries are copied into the account-side
 * CountryInfo type. Any profile failure is logged by kind and collapsed to Status.Unknown.
 */
package app.onboarding

import app.result.Result
import app.status.Status
import app.user.GetUserProfileAction
import logging.Logger
import payment.selvatec.account.CountryInfo
import kotlinx.coroutines.rx3.await

class InitialDataLoader(
    private val getCountriesAction: GetCountriesAction,
    private val getUserProfileAction: GetUserProfileAction
) : GetInitialDataAction {

    override suspend operator fun invoke(countryCode: String): Result<InitialData, Status> {
        val profileResult = getUserProfileAction()
        val result = when (profileResult) {
            is Result.Failure -> profileResult
            is Result.Success -> {
                val userProfile = profileResult.data

                val countryInfo = getCountriesAction()

                // await suspends until the Single emits; an Rx error is thrown here rather than
                // turned into a Failure.
                val countries = countryInfo.await()

                val initialData = InitialData(
                    firstName = userProfile.firstName.orEmpty(),
                    lastName = userProfile.lastName.orEmpty(),
                    phoneNumber = userProfile.phoneNumber,
                    email = userProfile.emailAddress,
                    countries = countries.map { CountryInfo(it.countryCode, it.displayCountry) },
                    initialCountry = CountryMapper.fromRegionCode(countryCode)
                )

                Result.Success(initialData)
            }
        }

        return when (result) {
            is Result.Failure -> {
                when (result.error) {
                    GetUserProfileAction.UserProfileResult.Unknown -> Logger.error(this, "Failed to load data")
                    GetUserProfileAction.UserProfileResult.Unauthorized -> Logger.warn(this, "Failed to load data: Interrupted")
                }

                Result.Failure(Status.Unknown.instance)
            }
            is Result.Success -> result
        }
    }

}
