/*
 * Implements CommandApduInfoStore by keeping command APDU info per transaction ID in the shared
 * CommandApduInfoCache and logging each save and retrieval. The logging goes through the service
 * locator's logger, which must be a WdpServerLogger, or the casts throw ClassCastException.
 */
package app.apdu.cache

import app.apdu.store.CommandApduInfoStore
import app.di2.ServiceLocator
import app.log.LogLevel
import wdp.server.log.WdpServerLogger

class CommandApduInfoRepository : CommandApduInfoStore {
    /**
     * Saving under an existing transaction ID replaces the earlier entry.
     */
    override fun saveCommandApduInfo(transactionId: String, commandApduInfo: Any) {
        CommandApduInfoCache.put(transactionId, commandApduInfo)
        (ServiceLocator.authModule as WdpServerLogger).log(LogLevel.INFO, "<saveCommandApduInfo> transactionId: $transactionId, commandApduInfo: $commandApduInfo")
        logAllCommandApduInfo()
    }

    /**
     * Retrieval removes the entry, so a second call with the same ID returns null, and nothing is
     * logged when no entry exists.
     */
    override fun retrieveCommandApduInfo(transactionId: String): Any? {
        val commandApduInfo = CommandApduInfoCache.remove(transactionId)
        commandApduInfo?.let {
            (ServiceLocator.authModule as WdpServerLogger).log(
                LogLevel.INFO,
                "<retrieveCommandApduInfo> transactionId: $transactionId, commandApduInfo: $it"
            )
            logAllCommandApduInfo()
        }
        return commandApduInfo
    }

    /**
     * Logs every entry still pending between start and end markers; it runs after each save and
     * each successful retrieval.
     */
    fun logAllCommandApduInfo() {
        (ServiceLocator.authModule as WdpServerLogger).log(LogLevel.INFO, "<AllCommandApduInfo> start")
        CommandApduInfoCache.forEachEntry { (key, value) ->
            (ServiceLocator.authModule as WdpServerLogger).log(LogLevel.INFO, " transactionId: $key, commandApduInfo: $value")
        }
        (ServiceLocator.authModule as WdpServerLogger).log(LogLevel.INFO, "<AllCommandApduInfo> end")
    }
}
