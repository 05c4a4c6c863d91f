// Stand-in for the app's backend ("Stellwerk" passenger API), referrals: POST user/referral
// (ApiRedeemReferralCodeRequest: referral_code) redeems a friend's code; GET user tells whether the user has
// redeemed one (referring_user_set) and the user's own code with the invites left (referral_code, remaining_referrals).
package server

/**
 * [user] redeems [code], the referral code of another user who has invites left, once; the friend has one invite
 * less. An unknown code, the user's own, a used-up one or a second redeem is refused as invalid (422).
 */
fun redeemReferral(accounts: Accounts, user: User, code: String) {
    if (user.referrer != null) throw ApiException(422, "referral_already_redeemed", "You have already redeemed a referral code.")
    val friend = accounts.users().firstOrNull { it !== user && it.referralCode.equals(code.trim(), ignoreCase = true) }
        ?: throw ApiException(422, "referral_code_invalid", "$code is not another user's referral code.")
    val invitesLeft = friend.remainingReferrals ?: 0
    if (invitesLeft <= 0) throw ApiException(422, "referral_code_used_up", "$code has no invites left.")
    user.referrer = friend
    user.version++
    friend.remainingReferrals = invitesLeft - 1
    friend.version++
}
