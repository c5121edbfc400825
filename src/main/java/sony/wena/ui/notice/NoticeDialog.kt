/*
 * Shows a notice with a title, a message, a "do not show again" checkbox and a close button, and
 * reports the checkbox state to the caller. The caller uses show(), which stores the Args in the
 * fragment arguments and keeps the callback in a field. onViewCreated rebuilds Args from that
 * Bundle, fills the views and wires the close button. Only the Args travel in the Bundle, so the
 * callback is invoked only when the field is non-null.
 */
package sony.wena.ui.notice

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.draratro.wena.databinding.NoticeDialogBinding

class NoticeDialog : DialogFragment() {

    private lateinit var binding: NoticeDialogBinding
    private var onNoticeResult: ((Int, Result) -> Unit)? = null

    /**
     * Use this overload rather than the inherited show() so the arguments exist before
     * onViewCreated reads them; the title doubles as the fragment tag, and the default callback
     * ignores the result.
     */
    fun show(fm: FragmentManager, args: Args, onNoticeResult: (Int, Result) -> Unit = { _, _ -> }) {
        arguments = args.toBundle()
        this.onNoticeResult = onNoticeResult
        show(fm, args.title)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = NoticeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The Bundle constructor uses !!, so a dialog shown without arguments carrying both keys
        // throws here.
        val args = requireArguments().let { Args(it) }
        binding.title.setText(args.title)
        binding.message.setText(args.message)
        binding.doNotShowAgain.visibility = View.VISIBLE
        binding.close.setOnClickListener {
            // The result is always BUTTON_POSITIVE; isNotShowAgain is read from the checkbox at
            // the moment of the click.
            onNoticeResult?.invoke(DialogInterface.BUTTON_POSITIVE, Result(
                    isNotShowAgain = binding.doNotShowAgain.isChecked
            ))
            dismiss()
        }
    }

    data class Result(
            val isNotShowAgain: Boolean
    )

    data class Args(
            val title: String,
            val message: String
    ) {
        class Builder {
            /**
             * Both fields are lateinit, so build() throws unless setTitle and setMessage were each
             * called first.
             */
            lateinit var title: String
            lateinit var message: String
            fun setTitle(context: Context, title: Int) = apply { this.title = context.getString(title) }
            fun setMessage(context: Context, @StringRes message: Int) =
                    apply { this.message = context.getString(message) }

            fun build() = Args(title, message)
        }

        /**
         * Inverse of toBundle, reading the same Key constants.
         */
        constructor(bundle: Bundle) : this(
                title = bundle.getString(Key.TITLE)!!,
                message = bundle.getString(Key.MESSAGE)!!
        )

        fun toBundle(): Bundle {
            return Bundle().apply {
                putString(Key.TITLE, title)
                putString(Key.MESSAGE, message)
            }
        }

        private object Key {
            const val TITLE = "TITLE"
            const val MESSAGE = "MESSAGE"
        }
    }
}
