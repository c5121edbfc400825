/*
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams (not served): toPublisher hands a
 * LiveData's values to a Reactive Streams subscriber, observing on the main thread while the owner
 * is active and keeping only the latest value while the subscriber has no demand.
 */
package androidx.lifecycle;

import androidx.arch.core.executor.ArchTaskExecutor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Offers only toPublisher, which acts as the library's does; the library class also has
 * fromPublisher, which turns a Publisher into LiveData.
 */
public final class LiveDataReactiveStreams {

    private LiveDataReactiveStreams() {
    }

    public static <T> Publisher<T> toPublisher(LifecycleOwner lifecycle, LiveData<T> liveData) {
        return subscriber -> subscriber.onSubscribe(new LiveDataSubscription<>(subscriber, lifecycle, liveData));
    }

    static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        final Subscriber<? super T> subscriber;
        final LifecycleOwner lifecycle;
        final LiveData<T> liveData;
        volatile boolean canceled;
        boolean observing;
        long requested;
        T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T t) {
            if (canceled) {
                return;
            }
            if (requested > 0) {
                latest = null;
                subscriber.onNext(t);
                if (requested != Long.MAX_VALUE) {
                    requested--;
                }
            } else {
                latest = t;
            }
        }

        @Override
        public void request(final long n) {
            if (canceled) {
                return;
            }
            ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                if (canceled) {
                    return;
                }
                if (n <= 0L) {
                    canceled = true;
                    if (observing) {
                        liveData.removeObserver(LiveDataSubscription.this);
                        observing = false;
                    }
                    latest = null;
                    subscriber.onError(new IllegalArgumentException("Non-positive request"));
                    return;
                }
                requested = requested + n >= requested ? requested + n : Long.MAX_VALUE;
                if (!observing) {
                    observing = true;
                    liveData.observe(lifecycle, LiveDataSubscription.this);
                } else if (latest != null) {
                    onChanged(latest);
                    latest = null;
                }
            });
        }

        @Override
        public void cancel() {
            if (canceled) {
                return;
            }
            canceled = true;
            ArchTaskExecutor.getInstance().executeOnMainThread(() -> {
                if (observing) {
                    liveData.removeObserver(LiveDataSubscription.this);
                    observing = false;
                }
                latest = null;
            });
        }
    }
}
