package app.factory

public interface LocationProvider {
  public fun getLocationInfo(): AddressFormatter2

  companion object {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var instance: LocationProvider

    fun get(): LocationProvider = instance

    fun getHolder(): LocationProvider = instance

    /** The holder itself, for callers that read `holder.get()`. */
    @get:JvmName("holderOf")
    val holder get() = this
  }
}
