/*
 * Shows a Suica error screen from an Intent that carries one Args value. The companion's intent
 * functions pack either a title and message or a bare Throwable into Args. onCreate reads it back,
 * sets up the toolbar, and then either shows a dialog itself or hands the Throwable and use case
 * to SuicaErrorHandler. It also cancels the task-result notification. Back and the up arrow both
 * finish the activity, and so do the dialog's OK button and cancelling the dialog.
 */
package sony.wena.ui.settings.payment.suica

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SuicaErrorActivityBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.notification.WenaNotification
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.cancel
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter
import sony.wena.views.customdialog.CustomAlertDialogBuilder

class SuicaErrorActivity : AppCompatActivity() {

    /* ----------------------------------------------------------
        companion object
    ---------------------------------------------------------- */

    companion object {

        /**
         * Built anew on each read; each intent function starts from its own object and attaches
         * its Args to it.
         */
        private val intent get() = getIntent(SuicaErrorActivity::class)

        /**
         * This is the Message variant: onCreate shows title and message in a dialog, and e is
         * carried along but never read there.
         */
        fun intent(useCase: SuicaUseCaseInfo, title: String, message: String, e: Throwable? = null): Intent {
            return intent.setArgs(Args.Message(useCase, title, message, e))
        }

        /**
         * This is the Exception variant: the Throwable goes to SuicaErrorHandler instead of a
         * fixed dialog.
         */
        fun intent(useCase: SuicaUseCaseInfo, e: Throwable): Intent {
            return intent.setArgs(Args.Exception(useCase, e))
        }
    }

    /* ----------------------------------------------------------
        Args
    ---------------------------------------------------------- */

    sealed class Args: Parcelable {
        abstract val useCase: SuicaUseCaseInfo

        @Parcelize
        data class Message(
            override val useCase: SuicaUseCaseInfo,
            val title: String,
            val message: String,
            val e: Throwable?
        ): Args()

        @Parcelize
        data class Exception(
            override val useCase: SuicaUseCaseInfo,
            val e: Throwable
        ): Args()
    }

    /* ----------------------------------------------------------
        Variables
    ---------------------------------------------------------- */

    // Read through the Activity extension, not this property
    private val args: Args by lazy { (this as Activity).getArgs<Args>() }

    /* ----------------------------------------------------------
        Activity ライフサイクル
    ---------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copied to a local because a delegated property cannot be smart-cast; the local lets the
        // when branches read title, message, useCase and e.
        val args = args

        SuicaErrorActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root.setupProgress())
        }

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The !! holds only because setSupportActionBar ran on the line before; swapping the two
        // lines would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById<Toolbar>(R.id.toolbar))

        when (args) {
            is Args.Message -> {
                // This setCancelable(true) overrides the false set in defaultAlertDialogBuilder,
                // so Back or an outside tap cancels the dialog, and its cancel listener then
                // finishes the activity.
                defaultAlertDialogBuilder().setTitle(args.title)
                    .setMessage(args.message)
                    .setCancelable(true)
                    .show()
            }
            is Args.Exception -> {
                SuicaErrorHandler(this, args.useCase).handleError(args.e)
            }
        }

        // ノーティフィケーションの削除
        NotificationManagerCompat.from(this).cancel(WenaNotification.Id.TASK_RESULT)

        // back pressed
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Sends the up arrow through the dispatcher so it reaches the callback registered in onCreate
     * and finishes the same way as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /* ----------------------------------------------------------
        内部メソッド
    ---------------------------------------------------------- */

    /**
     * 標準でユーザーに見せるダイアログ
     *
     */
    private fun defaultAlertDialogBuilder(): AlertDialog.Builder {
        // OK and cancel both call finish, so closing the dialog either way also ends the activity.
        val builder = CustomAlertDialogBuilder(this).setPositiveButton(R.string.ok_button) {
                _, _ -> finish()
            }.setCancelable(false).setOnCancelListener {
                finish()
        }
        return builder
    }
}
