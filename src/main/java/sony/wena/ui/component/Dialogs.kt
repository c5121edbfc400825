/*
 * Helpers that show alert dialogs for an unpaired device, an uninitialised device, a required app
 * update and a missing login. Each dialog has a single OK button that runs the caller's callback.
 */
package sony.wena.ui.component

import android.content.Context
import jp.co.draratro.wena.R
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.views.customdialog.CustomAlertDialogBuilder

object Dialogs {
    /**
     * This dialog shows only a message and no title.
     */
    fun showWenaNotBondedDialog(context: Context, onOkClick: () -> Unit) {
        CustomAlertDialogBuilder(context)
                .setMessage(R.string.errorNotBondedMessage)
                .setPositiveButton(R.string.ok_button) { _, _ -> onOkClick() }
                .show()
    }

    fun showWenaNotInitializedDialog(context: Context, onOkClick: () -> Unit) {
        CustomAlertDialogBuilder(context)
                .setTitle(R.string.errorNotInitilizedTitle)
                .setMessage(R.string.errorNotInitilizedMessage)
                .setPositiveButton(R.string.ok_button) { _, _ -> onOkClick() }
                .show()
    }

    /**
     * By default OK opens the store page from GooglePlayStore.intentForWena3. Callers can pass
     * their own action instead.
     */
    fun showAppUpdateDialogBuilder(context: Context, onOkClick: () -> Unit = {
        context.startActivity(GooglePlayStore.intentForWena3)
    }) {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // OK is the only way out.
        CustomAlertDialogBuilder(context)
                .setTitle(R.string.errorRequireAppUpdateTitle)
                .setMessage(R.string.errorRequireAppUpdateMessage)
                .setPositiveButton(R.string.ok_button) { _, _ -> onOkClick() }
                .setCancelable(false)
                .show()
    }

    fun showNotLoggedInDialog(context: Context, onOkClick: () -> Unit) {
        // Title and message are literal Japanese strings and are shown the same for every device
        // locale.
        CustomAlertDialogBuilder(context)
                .setTitle("ログインしていません。")
                .setMessage("ログインする必要があります。")
                .setPositiveButton(R.string.ok_button) { _, _ -> onOkClick() }
                .show()
    }
}
