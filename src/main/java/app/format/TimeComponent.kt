/*
 * Global access point to the time services. Because instance is lateinit, get() throws
 * UninitializedPropertyAccessException until something assigns it.
 */
package app.format

interface TimeComponent {
    fun getDateProvider(): ZoneDisplayInfo
    fun getTimeProvider(): DateTimeSnapshot
    fun getTimeOffsetProvider(): ZonedDateTimeStore
    fun getTimeFormatter(): DateFormatter
    fun getDateFormatter(): DisplayFormatter
    fun getRangeFormatter(): ItemFormatter

    companion object {
        lateinit var instance: TimeComponent

        fun get(): TimeComponent = instance
    }
}
