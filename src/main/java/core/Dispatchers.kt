package core

import network.NetworkModule

/**
 * The referral screens' app dependencies (referrals enabled check, prompt-shown marker); assigned
 * by app.ApplicationGraph before a referral screen is shown.
 */
lateinit var referralDependencies: NetworkModule

/** The referral component builders' network module. */
fun dispatchers(): NetworkModule = referralDependencies
