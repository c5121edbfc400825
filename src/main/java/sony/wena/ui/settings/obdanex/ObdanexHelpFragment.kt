/*
 * Shows a help and settings screen whose data-bound layout calls the public click methods. Three
 * of them push another settings fragment, several open fixed web pages in a custom tab, and logout
 * runs an Rx call behind a progress indicator. The disposable is created in onViewCreated and
 * disposed in onDestroyView, so logout subscriptions are tied to the view's lifetime. On a logout
 * failure, the error handler may call back into logoutIfNeeded for a single further attempt.
 */
package sony.wena.ui.settings.obdanex

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.ObdanexHelpFragmentBinding
import obdanex.models.entity.UseCase
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.ui.settings.devicebutton.DeviceButtonSettingsFragment
import sony.wena.ui.settings.display.DisplaySettingFragment
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandler
import sony.wena.ui.settings.obdanex.errorhandler.ObdanexErrorHandlerEvent
import sony.wena.util.openCustomTab
import sony.wena.util.extension.progress
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class ObdanexHelpFragment : Fragment() {

  /**
   * A new one is created for every view in onViewCreated and disposed in onDestroyView, so pending
   * logout callbacks are dropped once the view is destroyed.
   */
  private lateinit var disposable: CompositeDisposable

  private lateinit var binding: ObdanexHelpFragmentBinding

  /**
   * Lazy, so the use case chain is only built when logout is first clicked, not when the fragment
   * is created.
   */
  private val obdanexUseCase by lazy { DeviceManagementUseCase().thirdDeviceUseCase.obdanex }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = ObdanexHelpFragmentBinding.inflate(inflater, container, false)
    binding.lifecycleOwner = viewLifecycleOwner
    // Hands this fragment to the layout binding, which is how the click methods below are invoked.
    binding.vc = this
    return binding.root.setupProgress()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    disposable = CompositeDisposable()
    setTitle(R.string.obdanexSettingsHelpTitle)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposable.dispose()
  }

  /**
   * Replacing the container and adding to the back stack under the class's qualified name lets
   * back navigation return to this screen. The two methods below follow the same pattern.
   */
  fun onAccountSettingsItemClicked() = parentFragmentManager.beginTransaction()
    .replace(R.id.container, ObdanexAccountSettingsFragment())
    .addToBackStack(ObdanexAccountSettingsFragment::class.qualifiedName)
    .commit()

  fun onDeviceButtonSettingsItemClicked() {
    parentFragmentManager.beginTransaction()
      .replace(R.id.container, DeviceButtonSettingsFragment())
      .addToBackStack(DeviceButtonSettingsFragment::class.qualifiedName)
      .commit()
  }

  fun onDisplaySettingsItemClicked() {
    parentFragmentManager.beginTransaction()
      .replace(R.id.container, DisplaySettingFragment())
      .addToBackStack(DisplaySettingFragment::class.qualifiedName)
      .commit()
  }

  fun onAboutObdanexItemClicked() {
    openCustomTab(
      requireContext(),
      Uri.parse("https://obdanex.com/")
    )
  }

  fun onHelpGuideItemClicked() {
    openCustomTab(
      requireContext(),
      Uri.parse("https://vendor.example/supports/helpguide.html#device_obdanex")
    )
  }

  fun onPrivacyPolicyItemClicked() {
    openCustomTab(
      requireContext(),
      Uri.parse("https://obdanex.com/privacy/")
    )
  }

  fun onUserTermsItemClicked() {
    openCustomTab(
      requireContext(),
      Uri.parse("https://obdanex.com/agreement/")
    )
  }

  fun onTermsItemClicked() {
    openCustomTab(
      requireContext(),
      Uri.parse("https://obdanex.com/terms/")
    )
  }

  fun onLibraryItemClicked() {
    // Only the first configured locale is used, and the !! throws if the locale list is empty. For
    // example, language "ja" picks the Japanese libraries page, while any other language, such as
    // "en" or "fr", picks the English one.
    val locale = ConfigurationCompat.getLocales(resources.configuration)[0]!!
    val obdanexLibrariesUrl =
      if (locale.language == Locale.JAPANESE.language) "https://obdanex.com/libraries/"
      else "https://obdanex.com/en/libraries/"
    openCustomTab(requireContext(), Uri.parse(obdanexLibrariesUrl))
  }

  fun onLogoutButtonClicked() {
    // The progress indicator shows on subscribe and hides after either success or error. On
    // success the host activity finishes; on failure the error handler receives logoutIfNeeded as
    // its callback.
    obdanexUseCase
      .logout()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe { progress.show() }
      .doAfterTerminate { progress.hide() }
      .subscribe(
        { requireActivity().finish() },
        { ObdanexErrorHandler(
          requireActivity(), UseCase.LOGOUT,
          this::logoutIfNeeded).handleError(it) }
      )
      .addTo(disposable)
  }

  // Retries the logout when the error handler reports that one is required.
  private fun logoutIfNeeded(event: ObdanexErrorHandlerEvent) {
    // Any other event is ignored. The retry's error handler is given no callback, so a second
    // failure cannot start yet another attempt.
    if (event == ObdanexErrorHandlerEvent.LOGOUT_REQUIRED) {
      obdanexUseCase
        .logout()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { progress.show() }
        .doAfterTerminate { progress.hide() }
        .subscribe(
          requireActivity()::finish,
          ObdanexErrorHandler(requireActivity(), UseCase.LOGOUT)::handleError
        )
        .addTo(disposable)
    }
  }
}
