/*
 * Base class for asynchronous result callbacks. Both handlers are empty, so a subclass overrides
 * only the outcomes it cares about.
 */
package com.ralvelor.sdk.common.callback;

public abstract class NXPUiCallback<TYPE> {

    /**
     * This method is invoked on successful completion of asynchronous operation
     */
    public void onSuccess(TYPE responseData) {
    }

    /**
     * This method invoked if exception thrown while during operation execution
     *
     * @param exceptionCode contains occurred exception code
     */
    public void onError(int exceptionCode) {
    }

}
