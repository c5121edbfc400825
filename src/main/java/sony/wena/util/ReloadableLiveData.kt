/*
 * A MediatorLiveData that mirrors a source LiveData and can be told to reload.
 */
package sony.wena.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import sony.wena.util.extension.switchMap

class ReloadableLiveData<T>(
    val source: LiveData<T>,
    private val reloadTrigger: MutableLiveData<Unit> = Trigger(),
) : MediatorLiveData<T>() {

    class Trigger : MutableLiveData<Unit>() {
        fun reload() = setValue(Unit)
    }

    init {
        val onChange: (T) -> Unit = { value = it }
        // Each trigger value makes switchMap build a new inner mediator on source that forwards
        // through the same onChange.
        addSource(reloadTrigger.switchMap { MediatorLiveData<T>().apply { addSource(source, onChange) } }, onChange)
        addSource(source, onChange)
    }

    /**
     * 再読み込み
     */
    fun reload() = reloadTrigger.setValue(Unit)
}
