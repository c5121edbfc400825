/*
 * Told when the OK button of a wallet status dialog is pressed.
 */
package com.ralvelor.wallet.common.callback;

public interface OnAlertButtonClickListener {
    void onOkButtonClicked();
}
