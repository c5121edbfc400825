/*
 * Lets the user pick a country or region and a product model during the tutorial, then moves on to
 * the charging explanation once the account token is valid. The region spinner writes an index
 * into regionSelection. That index is mapped to a Region and then to the models supported there,
 * and that list feeds the pager. The start button takes the pager's current page, starts the
 * tutorial with that model and checks the token. If the check fails, the login screen opens, and
 * an OK result from it also leads to goNext.
 */
package sony.wena.ui.tutorial.pairing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.Locale

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.SelectModelFragmentBinding

import sony.wena.models.entity.device.ProductModel
import sony.wena.models.entity.device.Region
import sony.wena.models.repository.api.account.AccountApi
import sony.wena.models.repository.googleplaystore.GooglePlayStore
import sony.wena.models.usecase.account.AccountUseCase
import sony.wena.models.usecase.exception.WenaServiceException
import sony.wena.models.usecase.googleplaystore.InAppUpdatesUseCase
import sony.wena.models.usecase.tutorial.TutorialUseCase
import sony.wena.models.util.TimestampUtil
import sony.wena.ui.settings.account.LoginProcessingActivity
import sony.wena.util.extension.mapNotNull
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress
import sony.wena.util.viewutils.LinkSpannableBuilder
import sony.wena.views.adapters.ProductModelPagerAdapter

import timber.log.Timber

class SelectModelFragment : Fragment() {

    private lateinit var binding: SelectModelFragmentBinding
    /**
     * Created in onViewCreated and disposed in onDestroyView, so a pending token check never
     * outlives the view.
     */
    private lateinit var disposable: CompositeDisposable
    private val regionList = Region.list
    /**
     * Public because the layout binding receives this fragment as vc; holds the spinner position
     * into regionList.
     */
    val regionSelection = MutableLiveData<Int>()
    /**
     * Derived chain: position to Region, then Region to its supported models, each recomputed
     * whenever regionSelection changes.
     */
    private val selectedRegion = regionSelection.mapNotNull { regionList[it] }
    private val modelsInRegion = selectedRegion.mapNotNull { ProductModel.getSupportedIn(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SelectModelFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            vc = this@SelectModelFragment
        }
        return binding.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.tutorialSelectModelTitle)

        disposable = CompositeDisposable()

        // 初期値
        regionSelection.value = Region.valueOf(Locale.getDefault()).let { regionList.indexOf(it) }

        // 国と地域
        binding.regionSpinner.setDefaultAdapterFromList(regionList.map { it.getName(requireContext()) })

        // ページ
        modelsInRegion.observe(viewLifecycleOwner) {
            // A fresh adapter is built on every region change, so the pager always shows only the
            // current region's models and restarts at its first page.
            binding.productModelPager.adapter = ProductModelPagerAdapter(requireContext(), it)
        }

        // 旧端末のリンク
        val typedValue = TypedValue()
        // Resolved once here; typedValue.data is reused as the color of both link spans below.
        view.context.theme.resolveAttribute(R.attr.AppThemeFontSubColor, typedValue, true)
        LinkSpannableBuilder(
            requireContext(), R.string.tutorialAboutLegacyDevices
        )
            .addLinkSpan(R.string.tutorialAboutLegacyDevicesLink) {
                startActivity(GooglePlayStore.intentForWenaLegacy)
            }
            .addColorSpan(R.string.tutorialAboutLegacyDevicesLink, typedValue.data)
            .setTo(binding.aboutLegacy)

        // プロフィール編集
        LinkSpannableBuilder(
            requireContext(), R.string.tutorialAboutEditProfile
        )
            .addLinkSpan(R.string.tutorialAboutEditProfileLink) {
                startActivity(AccountApi.editUriIntent)
            }
            .addColorSpan(R.string.tutorialAboutEditProfileLink, typedValue.data)
            .setTo(binding.aboutEditProfile)
    }

    override fun onResume() {
        super.onResume()

        // バージョンチェック
        InAppUpdatesUseCase().checkAppVersion(requireContext())

        // Checked in onResume rather than once, so the login button's visibility is updated each
        // time the user returns to this screen.
        if (TimestampUtil.isInLoginTerminationPhase()) {
            // ログイン終了済み
            binding.loginFinished.visibility = View.VISIBLE
            binding.loginButton.visibility = View.GONE
        } else {
            // ログイン終了前
            binding.loginFinished.visibility = View.GONE
            binding.loginButton.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the login request is handled; a cancelled login leaves the user on this screen.
        when (requestCode) {
            RC_MDCIM_LOGIN -> {
                // ログインに成功したら次へ遷移する
                if (resultCode == Activity.RESULT_OK) {
                    goNext()
                }
            }
        }
    }

    fun onPrevClick() {
        // Moves one page with smooth scrolling; staying within the first and last page is left to
        // the pager.
        binding.productModelPager.setCurrentItem(binding.productModelPager.currentItem - 1, true)
    }

    fun onNextClick() {
        binding.productModelPager.setCurrentItem(binding.productModelPager.currentItem + 1, true)
    }

    fun onStartClick() {
        // The pager position indexes the same list the adapter was given. The !! relies on the
        // initial region set in onViewCreated.
        val model = modelsInRegion.value!![binding.productModelPager.currentItem]

        // Runs before the token check, so the tutorial is started with this model whether or not
        // login is needed.
        TutorialUseCase().startTutorial(model)
        AccountUseCase()
            .getValidatedToken()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progress.show() }
            .doAfterTerminate { progress.hide() }
            .subscribe({
                goNext()
            }) { throwable ->
                // 原因の連鎖から未ログインの例外を探す
                val e = sequence {
                    var t: Throwable? = throwable
                    while (t != null) {
                        yield(t)
                        t = t.cause
                    }
                }.filterIsInstance(WenaServiceException.NotLoggedIn::class.java)
                    .firstOrNull()
                if (e == null) {
                    // 未ログイン以外のエラーのみログに出す
                    Timber.w(throwable)
                }
                // The login screen opens for every error, not only NotLoggedIn. Its RESULT_OK
                // returns through onActivityResult to goNext.
                val loginIntent = Intent(context, LoginProcessingActivity::class.java)
                startActivityForResult(loginIntent, RC_MDCIM_LOGIN)
            }
            .addTo(disposable)
    }

    private fun goNext() {
        // Replace plus addToBackStack means Back returns to this model selection.
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, ChargeExplanationTutorialFragment())
            .addToBackStack(ChargeExplanationTutorialFragment::class.java.name).commit()
    }

    companion object {
        private const val RC_MDCIM_LOGIN = 1
    }
}
