/*
 * Holds one application context in a companion object and hands out components looked up from it
 * by class. initialize() must run before any accessor is read. Each accessor calls
 * requireContext(), casts the context to ScopeRegistry and asks it for the requested type on every
 * read, so nothing is cached here.
 */
package app.di2

import app.server.model.ApiClient
import app.callback.apdu.ApduLogger
import app.wdp.phone.ProfileComponent
import wallet.info.SpeechComponent
import sdk.server.ApplicationContext
import app.di.ScopeRegistry
import wdp.server.log.WdpServerLogger

class ServiceLocator {
    companion object ServiceAccessor {
        /**
         * Shared by every accessor; a later initialize() call replaces it for all of them.
         */
        private var context: ApplicationContext? = null

        fun initialize(context: ApplicationContext) {
            this.context = context
        }

        // Throws until initialize() has been called
        fun requireContext(): ApplicationContext {
            return context ?: throw IllegalStateException()
        }

        val authModule: ApduLogger
            get() {
                // The cast throws ClassCastException when the stored context is not a
                // ScopeRegistry.
                val context: ScopeRegistry = requireContext() as ScopeRegistry
                return context.get(ApduLogger::class.java)
            }

        // The APDU logger with the workflow and level logging that the SDK facade writes through
        fun apduLogger(): WdpServerLogger = authModule as WdpServerLogger
        val deviceModule: ProfileComponent
            get() {
                val context: ScopeRegistry = requireContext() as ScopeRegistry
                return context.get(ProfileComponent::class.java)
            }
        val platformModule: ApiClient
            get() {
                val context: ScopeRegistry = requireContext() as ScopeRegistry
                return context.get(ApiClient::class.java)
            }
        val speechModule: SpeechComponent
            get() {
                val context: ScopeRegistry = requireContext() as ScopeRegistry
                return context.get(SpeechComponent::class.java)
            }
    }
}
