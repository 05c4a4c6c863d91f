package account

/**
 * Authenticates a phone number that registers or logs in: requests the token with the pin code.
 */
interface NewUserAuthenticationAction : AuthenticationGateway
