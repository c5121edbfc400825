/*
 * Response to a transaction-history call, holding a list of EncryptedVtsTransactionDetail entries
 * together with a transactionScope string and an encryptionMetaData string. Nothing in this class
 * transforms the entries or links them to the metadata. The list is stored by reference and is
 * null until set.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.Response;

import java.util.List;

/**
 * Defines entity returned by TransactionHistoryService VTS service
 */
public class VtsTransactionHistoryResponse extends Response {

    private static final long serialVersionUID = 6570979262089872966L;

    /**
     * The same list object the caller set is returned, so changes made through either reference
     * are shared.
     */
    private List<EncryptedVtsTransactionDetail> transactionDetails;
    private String transactionScope;
    private String encryptionMetaData;

    public List<EncryptedVtsTransactionDetail> getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(List<EncryptedVtsTransactionDetail> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public String getTransactionScope() {
        return transactionScope;
    }

    public void setTransactionScope(String transactionScope) {
        this.transactionScope = transactionScope;
    }

    public String getEncryptionMetaData() {
        return encryptionMetaData;
    }

    public void setEncryptionMetaData(String encryptionMetaData) {
        this.encryptionMetaData = encryptionMetaData;
    }
}
