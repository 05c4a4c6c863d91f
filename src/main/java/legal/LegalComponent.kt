/*
 * The builder must be given a session provider before build, or build throws
 * IllegalStateException; the built component then makes view models on demand.
 */
package legal

import app.bootstrap.SessionProvider
import app.bootstrap4.BootstrapLoader

/**
 * Builds the legal screen's view model over the session repository of the given provider.
 */
class LegalComponent private constructor(private val sessionProvider: SessionProvider) {

    /**
     * Each call builds a new LegalViewModel with its own BootstrapLoader; nothing is cached.
     */
    fun viewModel(): BaseLegalViewModel = LegalViewModel(BootstrapLoader(sessionProvider.getSessionRepository()))

    class Builder {
        private var sessionProvider: SessionProvider? = null

        fun sessionProvider(sessionProvider: SessionProvider): Builder = apply { this.sessionProvider = sessionProvider }

        fun build(): LegalComponent = LegalComponent(checkNotNull(sessionProvider) { "SessionProvider must be set" })
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
