package com.ralvelor.sdk.pay.model;

/**
 * The Universal transaction data model
 */
public interface TransactionInterface {

    /**
     * Parse the response transactions into internal class Transaction model
     * @return Transaction
     */
    Transaction toTransaction();
}
