/* Stand-in for the obdanex SDK (not served by any registry): its stored values. */
package com.obdanex.sdk.ersdk.core;

import io.reactivex.subjects.BehaviorSubject;

public final class ERPrefs {
    public static final BehaviorSubject<String> markedAsReadDate = BehaviorSubject.create();

    private ERPrefs() {
    }
}
