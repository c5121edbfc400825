/*
 * Hosts the pairing flow, starting at SelectModelFragment, in one activity whose toolbar Up button
 * tracks the fragment back stack. On creation it checks permissions and restarts the Bluetooth
 * task service. When a firmware update or initialization task is current, it hands over to
 * WenaInitializeCheckActivity and finishes. Back and Up only pop fragments, so at the first
 * fragment neither does anything.
 */
package sony.wena.ui.tutorial.pairing

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import jp.co.draratro.wena.R
import jp.co.draratro.wena.databinding.FragmentContainerActivityBinding
import sony.wena.controller.services.BluetoothTaskHandleService
import sony.wena.models.entity.task.FirmwareUpdateTask
import sony.wena.models.usecase.task.TaskUseCase
import sony.wena.ui.tutorial.initialize.WenaInitializeCheckActivity
import sony.wena.ui.tutorial.initialize.WenaInitializeTask
import sony.wena.util.PermissionRequestClient
import sony.wena.util.extension.getIntent
import sony.wena.util.viewutils.ActionBarTitleSetter

class PairingActivity : AppCompatActivity() {
    /**
     * Kept in a field so that onDestroy removes the same listener instance that onCreate added.
     */
    private val onBackStackChanged = FragmentManager.OnBackStackChangedListener { onBackStackChanged() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentBinding = FragmentContainerActivityBinding.inflate(layoutInflater)
        setContentView(fragmentBinding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        ActionBarTitleSetter.setToolBarBackColor(this, theme, findViewById(R.id.toolbar))
        //メイン処理
        PermissionRequestClient.checkPermissionSetting(this)
        BluetoothTaskHandleService.restartService(this)

        when (TaskUseCase().currentTask) {
            is FirmwareUpdateTask, is WenaInitializeTask -> {
                startActivity(getIntent(WenaInitializeCheckActivity::class))
                // finish does not return early, so the rest of onCreate still runs for this
                // activity.
                finish()
            }
            else -> Unit
        }

        // Adds the first fragment only when the container is empty, on first creation; after
        // recreation the fragment the manager restored is kept.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, SelectModelFragment())
                    .commit()
        }
        supportFragmentManager.addOnBackStackChangedListener(onBackStackChanged)
        // Runs once here because the listener fires only on later changes: with 0 entries Up is
        // hidden, and with 1 it is shown.
        refreshDisplayHomeAsUpEnabled()
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeOnBackStackChangedListener(onBackStackChanged)
    }


    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() = when {
        supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
        else -> Unit
    }

    private fun onBackStackChanged() {
        refreshDisplayHomeAsUpEnabled()
    }

    private fun refreshDisplayHomeAsUpEnabled() {
        supportActionBar!!.setDisplayHomeAsUpEnabled(supportFragmentManager.backStackEntryCount > 0)
    }

}
