package app.payment6

/**
 * A payment dependency that [AppComponent] hands out; its callers use no member of it yet.
 */
interface RemoteSettings
