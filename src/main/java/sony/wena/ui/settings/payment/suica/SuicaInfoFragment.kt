/*
 * Shows the holder information that the card server holds for the Suica (name in katakana, date
 * of birth, gender, mobile number, email) and offers, from the options menu, editing it
 * (EditSuicaInfoFragment) and deleting the Suica account (SecessionSuicaActivity). The home opens
 * it; SuicaActivity opens it directly for the account-deletion flow. A failed load goes to
 * SuicaErrorHandlerSimple, whose back action leaves this screen.
 */
package sony.wena.ui.settings.payment.suica

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.LabeledListItemTextSlimBinding
import jp.co.draratro.wena.databinding.SuicaInfoFragmentBinding
import kotlinx.parcelize.Parcelize
import sony.wena.models.entity.Gender
import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.entity.nfc.SuicaUserProfile
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.payment.suica.secession.SecessionSuicaActivity
import sony.wena.util.extension.getArgs
import sony.wena.util.extension.progress
import sony.wena.util.extension.setArgs
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class SuicaInfoFragment : Fragment() {

    @Parcelize
    data class Args(val myNfcCard: MyNfcCard) : Parcelable

    companion object {
        fun create(card: MyNfcCard): SuicaInfoFragment = SuicaInfoFragment().setArgs(Args(card))
    }

    private val args by lazy { getArgs<Args>() }
    private val myNfcCard: MyNfcCard get() = args.myNfcCard

    /**
     * Supplies the Suica profile through thirdDeviceUseCase; one instance per fragment.
     */
    private val deviceManager = DeviceManagementUseCase()
    private lateinit var disposable: CompositeDisposable

    /**
     * One labeled row per profile field, filled once the profile has loaded.
     */
    private lateinit var rows: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance. onDestroyView only clears it, so it stays usable
        // when the view is rebuilt, for example on return from the edit screen. onDestroy then
        // disposes it for good.
        disposable = CompositeDisposable()
        // Without this, onCreateOptionsMenu would not be called, and the edit and delete entries
        // would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SuicaInfoFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Built in code and appended as the root's last child. This only works while the binding
        // root is a ViewGroup, which the cast requires.
        rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        (binding.root as ViewGroup).addView(rows)
        // Returns the root as passed through setupProgress, which prepares the progress indicator
        // that the profile load shows and hides.
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.suicaUserInfoTitle)

        // Runs for each new view, so returning to this screen loads the profile again. observeOn
        // keeps showProfile and the error dialog on the main thread. The progress indicator shows
        // on subscribe and hides after either success or error.
        deviceManager.thirdDeviceUseCase.suica.suicaUserProfile
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({ showProfile(it) }, {
                // GetSuicaUserProfile puts its code first in the error code shown. The back action
                // leaves this screen, since without a profile it has nothing to show.
                SuicaErrorHandlerSimple(requireActivity(), SuicaUseCaseInfo.GetSuicaUserProfile) {
                    requireActivity().onBackPressed()
                }.handleError(it)
            })
            .addTo(disposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the load tied to the old view, so showProfile never fills the rows of a destroyed
        // view.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.suica_info, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The back stack entry is named after EditSuicaInfoFragment's class, which is the name
            // that fragment pops back to after an edit.
            R.id.suicaInfoEdit -> parentFragmentManager.beginTransaction()
                .replace(R.id.container, EditSuicaInfoFragment.createForEdit(myNfcCard))
                .addToBackStack(EditSuicaInfoFragment::class.simpleName)
                .commit()
            // Deletion runs in its own activity; this fragment stays underneath.
            R.id.suicaInfoDelete -> startActivity(SecessionSuicaActivity.intent(myNfcCard))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showProfile(profile: SuicaUserProfile) {
        // Emptied first, so a second emission replaces the rows instead of adding a second set.
        rows.removeAllViews()
        // Last name, then first name, joined by one space: lastName "X" with firstName "Y" shows
        // "X Y".
        addRow(R.string.suicaInfoName, "${profile.lastName} ${profile.firstName}")
        addRow(R.string.suicaInfoDateOfBirth, profile.dateOfBirth.toString())
        // The when has no else branch, so it compiles only while Male and Female cover every
        // Gender value. A new value needs a branch here.
        addRow(R.string.suicaInfoGender, getString(when (profile.gender) {
            Gender.Male -> R.string.formGenderMale
            Gender.Female -> R.string.formGenderFemale
        }))
        addRow(R.string.suicaInfoPhoneNumber, profile.mobilePhoneNumber)
        addRow(R.string.suicaInfoEmail, profile.email)
    }

    private fun addRow(@StringRes label: Int, value: String) {
        // attachToParent is true, so each row is added to rows at once, and the rows keep the
        // order of the addRow calls.
        LabeledListItemTextSlimBinding.inflate(layoutInflater, rows, true).apply {
            lifecycleOwner = viewLifecycleOwner
            this.label = getString(label)
            this.value = value
        }
    }
}
