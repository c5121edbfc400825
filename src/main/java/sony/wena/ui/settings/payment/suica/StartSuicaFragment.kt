/*
 * Shows the screen used when no Suica card is registered yet, binding itself to the layout as vc
 * and wrapping the root view with the progress setup. The title is set and a fresh
 * CompositeDisposable is created once the view exists, and that container is disposed in
 * onDestroy.
 */
package sony.wena.ui.settings.payment.suica

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.StartSuicaFragmentBinding

import sony.wena.models.entity.nfc.MyNfcCard
import sony.wena.models.usecase.device.DeviceManagementUseCase
import sony.wena.util.extension.setTitle
import sony.wena.util.extension.setupProgress

class StartSuicaFragment : Fragment() {
    private lateinit var disposable: CompositeDisposable
    private val deviceManager = DeviceManagementUseCase()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding's vc variable holds this fragment, so layout expressions can call back into
        // it.
        return StartSuicaFragmentBinding.inflate(inflater, container, false).also {
            it.vc = this
        }.root.setupProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.suicaTitle)
        disposable = CompositeDisposable()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Swaps the terms screen into the container and records it on the back stack under its class
     * name, so Back returns to this screen.
     */
    private fun onCardListLoaded(myCards: List<MyNfcCard>) {
        parentFragmentManager
                .beginTransaction()
                .replace(R.id.container, SuicaTermsFragment())
                .addToBackStack(SuicaTermsFragment::class.simpleName)
                .commit()
    }
}
