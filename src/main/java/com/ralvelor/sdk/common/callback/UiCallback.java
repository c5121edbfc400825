package com.ralvelor.sdk.common.callback;

import com.ralvelor.sdk.mifare.model.UserInput;

/**
 * This class used for handle responses and exception during asynchronous operation
 */
public abstract class UiCallback<TYPE> {

    /**
     * This method is invoked on successful completion of asynchronous operation
     */
    public void onSuccess(TYPE responseData) {
    }

    /**
     * This method is invoked on successful completion of asynchronous operation
     */
    public void onSuccess(String msg) {
    }

    /**
     * This method invoked if exception thrown while during operation execution
     *
     * @param exceptionCode contains occurred exception code
     */
    public void onError(int exceptionCode, String exp) {
    }

    /**
     * Method to get user Input
     */
    public void onUserPrompt(UserInput[] userInputs) {

    }

    /**
     * Reports progress of the asynchronous operation
     */
    public void onProgress(int progress, String msg) {

    }

    /**
     * This method is invoked on successful completion of asynchronous operation
     */
    public void onSuccess(String msg, TYPE responseData) {
    }

}
