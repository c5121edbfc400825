/*
 * Sets the base URL of ApiServer builders to https with Environment.wenaApiServerDomainV2,
 * differing from WenaApiServer only in that domain; it is rebuilt on each read.
 */
package sony.wena.models.repository.api.mamorio

import android.net.Uri
import sony.wena.environment.Environment
import sony.wena.models.repository.api.ApiServer

interface MamorioWenaApiServer {
    
    abstract class Builder<Api> : ApiServer.Builder<Api>() {
        override val baseUrl: Uri
            get() =
                Uri.Builder()
                        .scheme("https")
                        .path(Environment.wenaApiServerDomainV2)
                        .build()
    }
}
