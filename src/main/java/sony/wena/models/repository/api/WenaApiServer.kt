/*
 * Fixes the base URL of ApiServer builders to https with Environment.wenaApiServerDomain, rebuilt
 * on every read.
 */
package sony.wena.models.repository.api

import android.net.Uri
import sony.wena.environment.Environment

interface WenaApiServer {
    
    abstract class Builder<Api> : ApiServer.Builder<Api>() {
        override val baseUrl: Uri
            get() =
                Uri.Builder()
                        .scheme("https")
                        .path(Environment.wenaApiServerDomain)
                        .build()
    }
}
