package app.selvatec.support

interface SupportSelvaTecContract {
    val logSink: ChannelProvider

    companion object Holder {
        /**
         * Must be assigned before ContactSelvaTecSupportViewModelFactory creates a view model,
         * because reading an unassigned lateinit property throws.
         */
        lateinit var instance: SupportSelvaTecContract
    }
}
