package referral

import app.result.Result
import app.result.mapError
import app.result.zipWith

internal class InitialReferralDataUseCase(
    private val canRedeemReferralCodeAction: CanRedeemReferralCodeAction,
    private val getReferralDataAction: GetReferralDataAction
) : InitialReferralDataAction {

    /**
     * Both actions run before zipWith is called, even if the first fails. mapError collapses any
     * error to Unit, so callers cannot tell Unavailable from Unknown.
     */
    override suspend fun invoke(): Result<InitialReferralDataAction.InitialReferralData, Unit> =
        zipWith(
            canRedeemReferralCodeAction(),
            getReferralDataAction()
        ) { canRedeem, referralData ->
            toInitialReferralData(canRedeem, referralData)
        }.mapError { }

    private fun toInitialReferralData(
        canRedeem: Boolean,
        referralData: GetReferralDataAction.ReferralData
    ): InitialReferralDataAction.InitialReferralData =
        InitialReferralDataAction.InitialReferralData(
            description = referralData.description,
            invitesLeft = referralData.invitesLeft,
            code = referralData.code,
            canRedeem = canRedeem
        )
}
