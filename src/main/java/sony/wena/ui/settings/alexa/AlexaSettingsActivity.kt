/*
 * Hosts the Alexa settings screens in one fragment container and picks the first screen from login
 * state and the termination phase. Args travels in the launch intent and is read back lazily, so
 * isTutorial is only valid after the intent is set. Up and Back both go through onBackPressed,
 * which pops fragment back-stack entries first and only then finishes the activity. The companion
 * also builds the "more information" text whose link opens the Alexa app or its store page; other
 * screens use it too.
 */
package sony.wena.ui.settings.alexa

import alexa.TimestampUtil
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.reactivex.disposables.CompositeDisposable
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.FragmentContainerActivityBinding
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.models.usecase.device.v3.AlexaUseCase
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.ActionBarTitleSetter

class AlexaSettingsActivity : AppCompatActivity() {

    /**
     * Launch argument; the parcel holds only the flag, encoded as an int.
     */
    data class Args(val isTutorial: Boolean) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR = object : Parcelable.Creator<Args> {
                override fun newArray(size: Int) = arrayOfNulls<Args>(size)

                // Any nonzero int reads as true, mirroring writeToParcel, which writes 1 or 0;
                // both sides must keep the same single-field order.
                override fun createFromParcel(parcel: Parcel) = Args(isTutorial = parcel.readInt() != 0)
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isTutorial) 1 else 0)
        }
    }

    companion object {
        const val ALEXA_APP_ID = "com.amazon.dee.app"

        /**
         * The Args are attached to the intent here and recovered by the lazy args property once
         * the activity is created.
         */
        fun intent(isTutorial: Boolean = false) = getIntent(AlexaSettingsActivity::class).setArgs(Args(isTutorial))

        fun setTextForMoreInformation(textView: TextView) {
            val context = textView.context
            textView.text = createForMoreInformationText(context)
            // Without LinkMovementMethod the ClickableSpan would draw but never receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * The link string must occur inside the description string: if indexOf returns -1, the
         * span range starts at -1 and setSpan throws. For a 40-character text with a 10-character
         * link at index 25, the span covers 25 until 35.
         */
        fun createForMoreInformationText(
            context: Context,
            onClick: () -> Unit = { context.startAlexaAppOrStore() }
        ): SpannableStringBuilder {
            val text = context.getString(R.string.alexaSettingsForMoreInformationDescription)
            val link = context.getString(R.string.alexaSettingsForMoreInformationDescriptionLink)
            val linkStartAt = text.indexOf(link)
            val spannableString = SpannableStringBuilder(text)

            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick.invoke()
                    }
                },
                linkStartAt,
                linkStartAt + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        /**
         * If starting the launch intent throws, the recover block opens the store listing for the
         * same package instead.
         */
        fun Context.startAlexaAppOrStore() {
            // Falls back to the store page when the Alexa app cannot be launched
            runCatching {
                startActivity(packageManager.getLaunchIntentForPackage(ALEXA_APP_ID))
            }.recover {
                startActivity(GooglePlayStore.intentFor(ALEXA_APP_ID))
            }
        }
    }

    /**
     * Cast to Args because getArgs returns whatever setArgs stored in the intent.
     */
    private val args: Args by lazy { getArgs<Args>() }

    private var disposable: CompositeDisposable? = null

    private val alexaUseCase: AlexaUseCase by lazy {
        DeviceManagementUseCase().thirdDeviceUseCase.alexa
    }

    fun isTutorial() = args.isTutorial

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FragmentContainerActivityBinding.inflate(layoutInflater).root.setupProgress())

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, toolbar)

        disposable = CompositeDisposable()

        // After recreation the fragment manager restores the previous fragment, so a new start
        // fragment is only placed on first creation.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // Logged in gives AlexaHomeFragment, otherwise StartAlexaFragment; for example, a
            // logged-in user during the termination phase still gets StartAlexaFragment below.
            val startFragment = if (alexaUseCase.isLoggedIn()) {
                AlexaHomeFragment()
            } else {
                StartAlexaFragment()
            }

            // During the Alexa termination phase the start screen is always shown
            val throttleFragment = if (TimestampUtil.isInAlexaTerminationPhase()) {
                StartAlexaFragment()
            } else {
                startFragment
            }

            // Not added to the back stack, so Back from this first screen finishes the activity.
            supportFragmentManager.beginTransaction().replace(R.id.container, throttleFragment).commit()
        }

        // Reached only when the back stack is empty, because onBackPressed pops entries itself
        // before delegating here.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar Up arrow through the same pop-then-finish logic as Back.
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    fun goNextOfTutorial() {
        // RESULT_OK tells the caller that launched this activity for a result that the tutorial
        // step is done.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
