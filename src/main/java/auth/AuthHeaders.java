package auth;

public abstract class AuthHeaders {


	/**
	 * Returns the bare access token with no scheme prefix. It never returns null, because
	 * resolveToken substitutes a placeholder.
	 */
	public static final String authorizationHeader(AuthSession session) {
		return resolveToken(session);
	}

	// Falls back to a placeholder when no access token is stored.
	private final static String resolveToken(AuthSession s) {
		// A null session throws NullPointerException here. Only the token inside it may be null.
		UserAuth token = s.getToken();
		String accessToken = token != null ? token.getAccessToken() : null;
		// Both a missing token and a token without an access token end up at the placeholder.
		return accessToken != null ? accessToken : "<unauthorized>";
	}



}
