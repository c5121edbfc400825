/*
 * Wraps an ERApplet and exposes read-only views of its id, title, icon URL, activation flag and
 * trigger executor, each read from the wrapped object on every access.
 */
package obdanex.models

import com.obdanex.sdk.ersdk.ERApplet

data class Iiidea(internal val data: ERApplet) {
  val id: String
    get() = data.id
  val title: String
    get() = data.applet.title.get()
  val imageUrl: String
    get() = data.applet.iconUrl
  val isActivated: Boolean
    get() {
      return this.data.isActivated
    }
  val triggerExecutorName: String
    get() {
      return this.data.triggerBlockMetadata.executor
    }
}
