/*
 * Gives LiveData and other lifecycle-aware consumers an owner that is always active.
 */
package sony.wena.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Lifecycleを常に有効にしたい場合に利用
 */
internal object AliveLifecycleOwner : LifecycleOwner {
    private val registry = object : LifecycleRegistry(this@AliveLifecycleOwner) {
        init {
            // Calls super directly because the override below throws. This makes RESUMED the only
            // state the registry ever holds.
            super.setCurrentState(State.RESUMED)
        }

        // Any attempt to move the state throws, so observers are never stopped or destroyed
        // through this owner.
        override fun handleLifecycleEvent(event: Event) {
            throw UnsupportedOperationException()
        }

        override fun setCurrentState(state: State) {
            throw UnsupportedOperationException()
        }
    }
    override fun getLifecycle(): Lifecycle {
        return registry
    }
}
