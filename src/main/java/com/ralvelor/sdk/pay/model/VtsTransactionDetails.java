/*
 * One transaction record with every value held as a string, plus a converter, toTransaction, that
 * turns it into the package's Transaction model. The conversion parses the amount as a double,
 * maps the status and type codes to text labels through two private switch methods, and parses
 * transactionDate as an ISO-8601 instant into epoch milliseconds. toTransaction reads the fields
 * at call time, so it must run after the setters have filled them.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

import org.threeten.bp.Instant;

public class VtsTransactionDetails implements Serializable, TransactionInterface {

    private static final long serialVersionUID = 8337877646980359030L;
    private String vProvisionedTokenID;
    private String transactionID;
    private String transactionType;
    private String transactionDate;
    private String currencyCode;
    private String merchantName;
    private String amount;
    private String transactionStatus;
    private String industryCatgCode;
    private String industryCatgName;
    private String industryCode;
    private String merchantZipCode;
    private String merchantCity;
    private String atc;
    private String industryName;
    /**
     * A boxed Boolean, so it is null when never set. toTransaction does not copy it into
     * Transaction.
     */
    private Boolean usingThisToken;

    // Raw string values used for these statuses
    private static final String TRANSACTION_STATUS_APPROVED = "1";
    /**
     * These must stay static final because the switch statements below use them as case labels,
     * and case labels must be compile-time constants.
     */
    private static final String TRANSACTION_STATUS_DECLINED = "3";
    private static final String TRANSACTION_STATUS_REVERSED = "2";
    private static final String TRANSACTION_STATUS_SETTLED = "4";

    // Raw string values used for these transaction types
    private static final String TRANSACTION_TYPE_PURCHASE = "0";
    private static final String TRANSACTION_TYPE_REFUND = "1";
    private static final String TRANSACTION_TYPE_ATM_SERVICES = "4";
    private static final String TRANSACTION_TYPE_CASH_WITHDRAWAL = "3";
    private static final String TRANSACTION_TYPE_ATM_BALANCE_INQUIRY = "5";
    private static final String TRANSACTION_TYPE_AFT = "6";
    private static final String TRANSACTION_TYPE_OCT = "7";

    public String getvProvisionedTokenID() {
        return vProvisionedTokenID;
    }

    public void setvProvisionedTokenID(String vProvisionedTokenID) {
        this.vProvisionedTokenID = vProvisionedTokenID;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getIndustryCatgCode() {
        return industryCatgCode;
    }

    public void setIndustryCatgCode(String industryCatgCode) {
        this.industryCatgCode = industryCatgCode;
    }

    public String getIndustryCatgName() {
        return industryCatgName;
    }

    public void setIndustryCatgName(String industryCatgName) {
        this.industryCatgName = industryCatgName;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public String getMerchantZipCode() {
        return merchantZipCode;
    }

    public void setMerchantZipCode(String merchantZipCode) {
        this.merchantZipCode = merchantZipCode;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public Boolean getUsingThisToken() {
        return usingThisToken;
    }

    public void setUsingThisToken(Boolean usingThisToken) {
        this.usingThisToken = usingThisToken;
    }

    public String getAtc() {
        return atc;
    }

    public void setAtc(String atc) {
        this.atc = atc;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    /**
     * Maps transactionStatus to a label: "1" gives AUTHORIZED, "2" REVERSED, "3" DECLINED and "4"
     * CLEARED. The null check must come first because a switch on a null String throws
     * NullPointerException. Any other value, including an empty string or a code with spaces,
     * falls to UNKNOWN, since matching is exact.
     */
    private String getCommonAuthorizationStatus() {
        if (transactionStatus == null) {
            return "UNKNOWN";
        }
        switch (transactionStatus) {
            case TRANSACTION_STATUS_APPROVED:
                return "AUTHORIZED";
            case TRANSACTION_STATUS_DECLINED:
                return "DECLINED";
            case TRANSACTION_STATUS_REVERSED:
                return "REVERSED";
            case TRANSACTION_STATUS_SETTLED:
                return "CLEARED";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Same scheme for transactionType: "0" gives PURCHASE, "1" REFUND, "3" CASH_WITHDRAWAL, "4"
     * ATM_SERVICE, "5" ATM_BALANCE_INQUIRY, "6" AFT and "7" OCT. Null and every other value, such
     * as "2", give UNKNOWN.
     */
    private String getCommonTransactionType() {
        if (transactionType == null) {
            return "UNKNOWN";
        }
        switch (transactionType) {
            case TRANSACTION_TYPE_PURCHASE:
                return "PURCHASE";
            case TRANSACTION_TYPE_REFUND:
                return "REFUND";
            case TRANSACTION_TYPE_ATM_SERVICES:
                return "ATM_SERVICE";
            case TRANSACTION_TYPE_CASH_WITHDRAWAL:
                return "CASH_WITHDRAWAL";
            case TRANSACTION_TYPE_ATM_BALANCE_INQUIRY:
                return "ATM_BALANCE_INQUIRY";
            case TRANSACTION_TYPE_AFT:
                return "AFT";
            case TRANSACTION_TYPE_OCT:
                return "OCT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Instant.parse needs an ISO-8601 instant ending in Z, and the result counts milliseconds
     * since the epoch. Nothing is caught here, so a date it rejects raises DateTimeParseException
     * out of this method and out of toTransaction.
     */
    public long getCommonTransactionTimestamp() {
        return Instant.parse(transactionDate).toEpochMilli();
    }

    @Override
    public Transaction toTransaction() {
        Transaction transaction = new Transaction();
        // Double.parseDouble throws NumberFormatException for text like "12,50" and
        // NullPointerException for a null amount. Catching both means setAmount is skipped and
        // Transaction keeps its own default, while "12.50" becomes 12.5.
        try {
            transaction.setAmount(Double.parseDouble(getAmount()));
        } catch (NumberFormatException | NullPointerException e) {
            // Ignore this
        }
        // Status and type pass through the mappers, so Transaction gets labels rather than raw
        // codes. The remaining values are copied as strings, with industryCode becoming the
        // merchant type and vProvisionedTokenID the token reference.
        transaction.setAuthorizationStatus(getCommonAuthorizationStatus());
        transaction.setCurrencyCode(getCurrencyCode());
        transaction.setMerchantName(getMerchantName());
        transaction.setMerchantType(getIndustryCode());
        transaction.setTokenUniqueReference(getvProvisionedTokenID());
        transaction.setTransactionID(getTransactionID());
        transaction.setTransactionType(getCommonTransactionType());
        // Runs last and may throw; in that case no Transaction is returned, even though every
        // earlier field was already set.
        transaction.setTransactionTimestamp(getCommonTransactionTimestamp());
        return transaction;
    }
}
