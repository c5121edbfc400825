/* Stand-in for the obdanex SDK (not served by any registry): the completion handler that its blocks answer through. */
package com.obdanex.sdk.ersdk;

public interface Completion1<T> {
    void accept(T value, ERError error);
}
