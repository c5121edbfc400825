/*
 * Function object that returns a new CommandApduInfoRepository each time it is invoked.
 */
package app.di2

import app.apdu.cache.CommandApduInfoRepository

object DeviceProvider : () -> CommandApduInfoRepository {
    override fun invoke(): CommandApduInfoRepository {
        return CommandApduInfoRepository()
    }
}
