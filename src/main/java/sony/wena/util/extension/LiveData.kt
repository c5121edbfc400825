/*
 * Kotlin-style operators over LiveData: mapping, switching, merging and combining sources,
 * one-shot observation and bridging to Reactive Streams. Most helpers return a MediatorLiveData,
 * which only follows its sources while it has an active observer.
 */
package sony.wena.util.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import sony.wena.util.ReloadableLiveData

fun <X, Y> LiveData<X>.map(mapFunction: (X) -> Y): LiveData<Y> {
    return Transformations.map(this, mapFunction)
}

/**
 * A null input gives null straight away without calling mapFunction.
 */
fun <X, Y> LiveData<X>.mapNotNull(mapFunction: (X & Any) -> Y): LiveData<Y> {
    return Transformations.map<X, Y>(this) { it?.let(mapFunction) }
}

fun <X, Y> LiveData<X>.switchMap(mapFunction: (X) -> LiveData<Y>): LiveData<Y> {
    return Transformations.switchMap(this, mapFunction)
}

/**
 * A null input yields no source, so the result stops following the previous source and keeps its
 * last value.
 */
fun <X, Y> LiveData<X>.switchMapNotNull(mapFunction: (X & Any) -> LiveData<Y>): LiveData<Y> {
    return Transformations.switchMap(this) { it?.let(mapFunction) }
}

fun <T> LiveData<T>.toMutableLiveData(): MutableLiveData<T> {
    return MediatorLiveData<T>().apply {
        addSource(this@toMutableLiveData) { value = it }
    }
}

fun <T> LiveData<T>.toReloadable(reloadTrigger: MutableLiveData<Unit> = ReloadableLiveData.Trigger()): ReloadableLiveData<T> {
    return ReloadableLiveData(this, reloadTrigger)
}

/**
 * Whichever source changed last sets the value. Each LiveData may appear only once, because
 * addSource rejects a repeated source with a different observer.
 */
fun <T> Iterable<LiveData<T>>.merge(): LiveData<T> {
    return MediatorLiveData<T>().apply {
        forEach { addSource(it) { value = it } }
    }
}

fun <T> Iterable<LiveData<T>>.all(predicate: (T) -> Boolean): LiveData<Boolean> {
    return MediatorLiveData<Boolean>().apply {
        // Every change re-reads all sources' current values; a source with no value yet gives
        // null, cast unchecked to T. With the Boolean overload, sources true and unset give false.
        forEach { addSource(it) { value = this@all.map { liveData -> liveData.value }.all { predicate(it as T) } } }
    }
}

@Suppress("UNCHECKED_CAST")
fun Iterable<LiveData<Boolean>>.all(): LiveData<Boolean> = (this as Iterable<LiveData<Boolean?>>).all { it == true }

/**
 * If a value is already set, observeForever delivers it at once, so the observer fires and removes
 * itself immediately.
 */
fun <T> LiveData<T>.observeOnce(onChanged: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            onChanged.invoke(t)
            removeObserver(this)
        }
    })
}

fun <T> LiveData<T>.toPublisher(): Publisher<T> = LiveDataReactiveStreams.toPublisher(AliveLifecycleOwner, this)

fun <T> LiveData<T>.toFlowable(lifecycleOwner: LifecycleOwner = AliveLifecycleOwner): Flowable<T> =
    Flowable.fromPublisher(LiveDataReactiveStreams.toPublisher(lifecycleOwner, this))
