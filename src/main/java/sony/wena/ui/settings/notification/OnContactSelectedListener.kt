/*
 * Callback invoked with a contact the user selected.
 */
package sony.wena.ui.settings.notification

import sony.wena.models.entity.contact.Contact

interface OnContactSelectedListener {
    fun onContactSelected(contact: Contact)
}
