/*
 * Stand-in for androidx.room.RxRoom of room-rxjava2 (not served): only createSingle, which the
 * hand-made DAO _Impl classes call. The callable runs on subscription; a null result fails the
 * Single with EmptyResultSetException, as Room's own does.
 */
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                T result = callable.call();
                if (result == null) {
                    emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
                } else {
                    emitter.onSuccess(result);
                }
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
