package app.marketing.settings

/**
 * The phone verification parts the login screens are built from.
 */
interface DriverData : PhoneVerificationModule
