/*
 * Declares the set of marketing collaborators and the token string that other code reads, plus a
 * companion holder for one shared instance. Code that needs the facade reaches it through
 * InstanceHolder.get(), which simply returns instance.
 */
package app.core.di

import marketing.BooleanSupplier
import marketing.ChannelStateSource
import marketing.FlagHandler
import marketing.FlagProcessor
import marketing.FlagTask
import marketing.IterableWorker
import marketing.Job
import marketing.KeyedWorker
import marketing.MarketingConfigSource
import marketing.ScheduledTask
import marketing.SuspendWorker

interface MarketingFacade {
    val flagHandler: FlagHandler

    val keyedWorker: KeyedWorker

    val flowSource: FlowSource

    val iterableWorker: IterableWorker

    val scheduledTask: ScheduledTask

    val marketingConfigSource: MarketingConfigSource

    val token: String

    val job: Job

    val flagTask: FlagTask

    val channelStateSource: ChannelStateSource

    val booleanSupplier: BooleanSupplier

    val flagProcessor: FlagProcessor

    val suspendWorker: SuspendWorker

    /** flagTask under the getter RegistrationComponent reads. */
    val analyticsEvent: FlagTask get() = flagTask

    companion object InstanceHolder {
        /**
         * This must be assigned before get() or any other read. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MarketingFacade

        fun get(): MarketingFacade = instance
    }
}
