/*
 * Collects and validates a Suica holder's name, date of birth, gender and mobile phone number,
 * then hands the profile to one of three flows chosen by the Scene in the fragment arguments. When
 * the view is created it loads the account profile, plus the stored Suica profile for EDIT and
 * SECESSION, into LiveData fields and date spinners that the data-binding layout reads.
 * onSaveClick reads them back, checks each field in a fixed order and stops at the first failure
 * with a toast. A valid SuicaUserProfile then goes to init, edit or secession, each of which shows
 * progress and then navigates on success or passes the error to SuicaErrorHandlerSimple. Every
 * subscription is added to one CompositeDisposable, which is disposed together with the view.
 */
package sony.wena.ui.settings.payment.suica

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.util.Calendar

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.EditSuicaInfoFragmentBinding

import kotlin.properties.Delegates

import kotlinx.parcelize.Parcelize

import sony.wena.models.entity.Gender
import sony.wena.models.entity.account.MdcimUserProfile
import sony.wena.models.entity.calendar.Datestamp
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.repository.api.account.AccountApi
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.account.LoginProcessingActivity
import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaFragment
import sony.wena.util.extension.addYear
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.getDay
import sony.wena.util.extension.getIntent
import sony.wena.util.extension.getMonth
import sony.wena.util.extension.getYear
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.extension.singleZip

class EditSuicaInfoFragment : Fragment() {

    /**
     * The scene sets both the save button label and which flow onSaveClick runs; INIT and
     * SECESSION share the "next" label, while EDIT shows "save".
     */
    enum class Scene(@StringRes val button: Int) {
        INIT(R.string.generalNext),
        EDIT(R.string.generalSave),
        SECESSION(R.string.generalNext);

        fun getButtonLabel(context: Context): String {
            return context.getString(button)
        }
    }

    @Parcelize
    data class Args(
            val scene: Scene,
            val myNfcCard: MyNfcCard?
    ) : Parcelable {
        init {
            // Exactly one of the two may hold: INIT comes with a null card, and EDIT or SECESSION
            // come with a card. Any other pairing throws IllegalArgumentException when Args is
            // built.
            require((scene == Scene.INIT) xor (myNfcCard != null))
        }
    }

    companion object {
        /**
         * Spinner position 1 of the year list maps to this year, because position 0 holds the
         * placeholder label.
         */
        const val OLDEST_YEAR: Int = 1900
        /**
         * Months are zero-based, as in Calendar: selectDateOfBirth adds 1 and onSaveClick
         * subtracts 1. This value is therefore the first day of the first month of 1980.
         */
        private val dateOfBirthDefault = Datestamp(1980, 0, 1)
        fun createForInit(): EditSuicaInfoFragment =
                EditSuicaInfoFragment().setArgs(Args(Scene.INIT, null))

        fun createForEdit(myNfcCard: MyNfcCard): EditSuicaInfoFragment =
                EditSuicaInfoFragment().setArgs(Args(Scene.EDIT, myNfcCard))

        fun createForSecession(myNfcCard: MyNfcCard): EditSuicaInfoFragment =
                EditSuicaInfoFragment().setArgs(Args(Scene.SECESSION, myNfcCard))

    }

    private val args: Args get() = getArgs<Args>()
    private val scene: Scene by lazy { args.scene }
    /**
     * Lazy with !!, so it may only be read in EDIT or SECESSION, where Args guarantees a card;
     * reading it in INIT throws.
     */
    private val nfcCard: MyNfcCard by lazy { args.myNfcCard!! }

    private lateinit var binding: EditSuicaInfoFragmentBinding
    private val account: AccountUseCase = AccountUseCase()
    private val deviceManager = DeviceManagementUseCase()
    private val suicaUseCase = deviceManager.thirdDeviceUseCase.suica
    /**
     * Holds the first load started in onViewCreated. onResume dereferences it with !!, so it
     * depends on onViewCreated having run first.
     */
    private var loading: Disposable? = null

    /**
     * onSaveClick returns silently while this is still null. The email-verified flag and the email
     * address sent with the Suica profile both come from it.
     */
    val user = MutableLiveData<MdcimUserProfile>()
    private var thisYear by Delegates.notNull<Int>()
    val lastName = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    /**
     * Each list begins with a placeholder label at index 0, so for months and days the spinner
     * position equals the 1-based value.
     */
    private lateinit var years: List<String>
    private lateinit var months: List<String>
    private lateinit var days: List<String>

    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditSuicaInfoFragmentBinding.inflate(inflater, container, false)

        binding.lifecycleOwner = viewLifecycleOwner
        // Exposing the fragment as vc lets layout expressions reach its public LiveData fields and
        // click methods. lifecycleOwner lets LiveData changes update the bound views.
        binding.vc = this

        binding.save.text = scene.getButtonLabel(requireContext())

        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.suicaUserInfoTitle)

        Calendar.getInstance().run {
            thisYear = getYear()
        }
        // Years run from OLDEST_YEAR to the current year. For example, 1980 sits at position 1980
        // - 1900 + 1 = 81.
        years = listOf(getString(R.string.formYear)) + (OLDEST_YEAR..thisYear).map { it.toString() }
        months = listOf(getString(R.string.formMonth)) + (1..12).map { it.toString() }
        // The list always offers 31 days whatever the month. Impossible dates are caught later by
        // the Calendar round-trip in onSaveClick.
        days = listOf(getString(R.string.formDay)) + (1..31).map { it.toString() }

        binding.yearOfBirth.adapter = DateAdapter(requireContext(), years)
        binding.monthOfBirth.adapter = DateAdapter(requireContext(), months)
        binding.dayOfBirth.adapter = DateAdapter(requireContext(), days)

        // 初回設定はデフォルト値を表示
        val userProfile = account.getUserProfile()
        // INIT shows the default birth date and only needs the account profile. The other scenes
        // also fetch the stored Suica profile. Both branches end in ignoreElement, so they share
        // the same progress and error tail.
        loading = when (scene) {
            Scene.INIT -> {
                selectDateOfBirth(dateOfBirthDefault)
                userProfile
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { user.value = it }
                        .ignoreElement()
            }
            else -> {
                // Emits only when both Singles succeed, as a Pair; if either fails, the error
                // branch below runs.
                singleZip(
                        userProfile,
                        deviceManager.thirdDeviceUseCase.suica.suicaUserProfile,
                        ::Pair
                )
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { (mdcimUser, suicaUser) ->
                            user.value = mdcimUser
                            lastName.value = suicaUser.lastName
                            firstName.value = suicaUser.firstName
                            selectDateOfBirth(suicaUser.dateOfBirth)
                            // The when covers both Gender values and checks the matching radio
                            // button.
                            binding.genderGroup.check(when (suicaUser.gender) {
                                Gender.Male -> R.id.genderMale
                                Gender.Female -> R.id.genderFemale
                            })
                            phoneNumber.value = suicaUser.mobilePhoneNumber
                        }
                        .ignoreElement()
            }
        }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                        {},
                        {
                            // The fragment manager is captured before the callback is built, so
                            // the callback's popBackStack leaves this screen when loading fails.
                            val activity = requireActivity()
                            val fragmentManager = parentFragmentManager
                            SuicaErrorHandlerSimple(activity, SuicaUseCaseInfo.GetSuicaUserProfile) { fragmentManager.popBackStack() }.handleError(it)
                        }
                )
                .addTo(disposable)

        // The refund confirmation can't be cancelled and is shown alongside the load; only its OK
        // button dismisses it.
        if (scene == Scene.SECESSION) {
            // 払戻確認時のアラート
            AlertDialog.Builder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.suicaRefundConfirmTitle)
                    .setMessage(R.string.suicaRefundConfirmMessage)
                    .setPositiveButton(R.string.generalOk) { dialog, _ -> dialog.dismiss() }
                    .show()
        }
    }

    override fun onResume() {
        super.onResume()

        // After a terminal event the subscription reports disposed. A later resume, such as
        // returning from LoginProcessingActivity, therefore reloads the account profile so
        // emailVerifiedFlag is current. A resume that happens while the first load is still
        // running does nothing.
        if (loading!!.isDisposed) {
            loading = account
                    .getUserProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progress.show() }
                    .doAfterTerminate { progress.hide() }
                    .subscribe(
                            { user.value = it },
                            {
                                val activity = requireActivity()
                                val fragmentManager = parentFragmentManager
                                SuicaErrorHandlerSimple(activity, SuicaUseCaseInfo.GetSuicaUserProfile) { fragmentManager.popBackStack() }.handleError(it)
                            }
                    )
                    .addTo(disposable)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Disposing cancels in-flight calls, so their callbacks can't reach the binding of a
        // destroyed view.
        disposable.clear()
    }

    fun onSaveClick() {
        val userProfile = user.value ?: return

        val lastName = lastName.value?.trim()
        if (lastName.isNullOrBlank()) {
            invalid(getString(R.string.formEnterName)); return
        }
        // The whole trimmed name must match nameRegex. The error message takes nameRange.last as
        // its format argument.
        if (!SuicaUserProfile.nameRegex.matches(lastName)) {
            invalid(getString(R.string.formEnterNameCorrectly, SuicaUserProfile.nameRange.last)); return
        }
        val firstName = firstName.value?.trim()
        if (firstName.isNullOrBlank()) {
            invalid(getString(R.string.formEnterName)); return
        }
        if (!SuicaUserProfile.nameRegex.matches(firstName)) {
            invalid(getString(R.string.formEnterNameCorrectly, SuicaUserProfile.nameRange.last)); return
        }
        val year = binding.yearOfBirth.spinner.selectedItemPosition
        if (year <= 0) {
            invalid(getString(R.string.formEnterDateOfBirth)); return
        }
        // Turns a spinner position back into a year: position 81 gives 81 + 1900 - 1 = 1980.
        val absYear = year + OLDEST_YEAR - 1
        val month = binding.monthOfBirth.spinner.selectedItemPosition
        if (month <= 0) {
            invalid(getString(R.string.formEnterDateOfBirth)); return
        }
        // Converts to the zero-based month used by Calendar and Datestamp, so position 1 becomes
        // 0.
        val absMonth = month - 1
        val day = binding.dayOfBirth.spinner.selectedItemPosition
        if (day <= 0) {
            invalid(getString(R.string.formEnterDateOfBirth)); return
        }
        val absDay = day
        // Calendar is lenient and rolls impossible dates forward. Setting month index 1 with day
        // 31 lands in the next month, so the read-back month or day differs and the date is
        // rejected.
        Calendar.getInstance().apply { set(absYear, absMonth, absDay) }.run {
            if (absYear != getYear() || absMonth != getMonth() || absDay != getDay()) {
                invalid(getString(R.string.formEnterDateOfBirthCorrectly)); return
            }
        }
        val dateOfBirth = Datestamp(absYear, absMonth, absDay)
        // checkedRadioButtonId is -1 when no button is checked, which falls through to the else
        // branch.
        val gender = when (binding.genderGroup.checkedRadioButtonId) {
            R.id.genderMale -> Gender.Male
            R.id.genderFemale -> Gender.Female
            else -> {
                invalid(getString(R.string.formSelectGender)); return
            }
        }
        val mobilePhoneNumber = phoneNumber.value?.trim()
        if (mobilePhoneNumber.isNullOrBlank()) {
            invalid(getString(R.string.formEnterMobilePhoneNumber)); return
        }
        if (!SuicaUserProfile.mobilePhoneNumberRegex.matches(mobilePhoneNumber)) {
            invalid(getString(R.string.formEnterMobilePhoneNumberCorrectly)); return
        }

        // With an unverified email the save stops, and OK opens LoginProcessingActivity. The
        // onResume reload then picks up the new flag when the user comes back.
        if (!userProfile.emailVerifiedFlag) {
            // Email Address not verified
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.suicaEmailAddressNotVerifiedTitle)
                    .setMessage(R.string.suicaEmailAddressNotVerifiedMessage)
                    .setPositiveButton(R.string.generalOk) { _, _ -> startActivity(getIntent(LoginProcessingActivity::class)) }
                    .show()
            return
        }

        // Only the email address comes from the account profile; every other field comes from the
        // validated form.
        val suicaUser = SuicaUserProfile(
                lastName = lastName,
                firstName = firstName,
                dateOfBirth = dateOfBirth,
                gender = gender,
                mobilePhoneNumber = mobilePhoneNumber,
                email = userProfile.email
        )

        when (scene) {
            Scene.INIT -> init(suicaUser)
            Scene.EDIT -> edit(suicaUser)
            Scene.SECESSION -> secession(suicaUser)
        }
    }

    /**
     * Opens the intent AccountApi supplies for editing the account.
     */
    fun onEditEmailClick() {
        val intent = AccountApi.editUriIntent
        startActivity(intent)
    }

    /**
     * Long-click handler that fills every field with fixed sample values and a birth date 30 years
     * before today. It returns true to consume the click.
     */
    private val fillTestData = View.OnLongClickListener { _ ->
        lastName.value = "サトウ"
        firstName.value = "ジロウ"
        selectDateOfBirth(Datestamp(Calendar.getInstance().addYear(-30)))
        binding.genderGroup.check(R.id.genderFemale)
        phoneNumber.value = "00123456789"
        true
    }

    private fun invalid(errorMessage: String) {
        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * Calls startIssueSuica before setUserInfo on the same issueSuica object. On success,
     * TopUpToSuicaFragment replaces the container and is put on the back stack, so back returns to
     * this form. On error the callback is empty, which keeps the user on the form.
     */
    private fun init(suicaUser: SuicaUserProfile) {
        deviceManager.thirdDeviceUseCase.issueSuica.run {
            startIssueSuica()
            setUserInfo(suicaUser)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { progress.show() }
                    .doAfterTerminate { progress.hide() }
                    .subscribe(
                            {
                                parentFragmentManager.beginTransaction()
                                        .replace(
                                                R.id.container,
                                                TopUpToSuicaFragment.createForIssue()
                                        )
                                        .addToBackStack(TopUpToSuicaFragment::class.simpleName)
                                        .commit()
                            },
                            {
                                SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.SetSuicaUserProfile.Type.Set.useCase) {}.handleError(it)
                            }
                    )
        }.addTo(disposable)
    }

    private fun edit(suicaUser: SuicaUserProfile) {
        suicaUseCase
                .setSuicaUserProfile(nfcCard, suicaUser)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                        {
                            // Success
                            Toast.makeText(requireContext(), R.string.suicaSaved, Toast.LENGTH_SHORT).show()
                            // Asserts that the scene is EDIT. It then pops every entry down to and
                            // including the one named after SuicaInfoFragment, so the user returns
                            // to the screen before that entry.
                            require(scene == Scene.EDIT)
                            parentFragmentManager.popBackStack(SuicaInfoFragment::class.simpleName, POP_BACK_STACK_INCLUSIVE)
                        },
                        {
                            // Error
                            SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.SetSuicaUserProfile.Type.Set.useCase) {}.handleError(it)
                        }
                )
                .addTo(disposable)
    }

    /**
     * Saves the profile for the existing card first, and only on success moves on to
     * SecessionSuicaFragment for the same card, keeping this form on the back stack.
     */
    private fun secession(suicaUser: SuicaUserProfile) {
        suicaUseCase
                .setSuicaUserProfile(nfcCard, suicaUser)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progress.show() }
                .doAfterTerminate { progress.hide() }
                .subscribe(
                        {
                            // Success
                            parentFragmentManager.beginTransaction()
                                    .replace(
                                            R.id.container,
                                            SecessionSuicaFragment.create(nfcCard)
                                    )
                                    .addToBackStack(SecessionSuicaFragment::class.simpleName)
                                    .commit()
                        },
                        {
                            // Error
                            SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.SetSuicaUserProfile.Type.Set.useCase) {}.handleError(it)
                        }
                )
                .addTo(disposable)
    }

    /**
     * Inverse of the mapping in onSaveClick: year 1980 maps to position 81, month 0 to position 1,
     * and day 1 to position 1. The year must lie between OLDEST_YEAR and thisYear for the position
     * to exist.
     */
    private fun selectDateOfBirth(dateOfBirth: Datestamp) {
        binding.yearOfBirth.spinner.setSelection(dateOfBirth.year - OLDEST_YEAR + 1)
        binding.monthOfBirth.spinner.setSelection(dateOfBirth.month + 1)
        binding.dayOfBirth.spinner.setSelection(dateOfBirth.day)
    }

    /**
     * The closed spinner uses the app's selected-item layout, and the open list uses the platform
     * one-line dropdown layout.
     */
    private class DateAdapter(context: Context, items: List<String>) : ArrayAdapter<String>(context, R.layout.wena_spinner_selected_item, items) {

        val textColor: Int

        init {
            setDropDownViewResource(android.R.layout.simple_dropdown_item_1line)

            val typedValue = TypedValue()
            // Resolves the theme's AppThemeFontColor attribute; typedValue.data holds that colour
            // for the real entries.
            context.theme.resolveAttribute(R.attr.AppThemeFontColor, typedValue, true)
            textColor = typedValue.data
        }

        /**
         * Makes the placeholder at position 0 impossible to pick from the dropdown.
         */
        override fun isEnabled(position: Int): Boolean {
            return position != 0
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent) as TextView
            // Greys out the placeholder so it looks disabled, and uses the theme colour for every
            // other row.
            view.setTextColor(if (position != 0) textColor else Color.GRAY)
            return view
        }

    }

}
