/*
 * Groups card-account, financial-account and account-holder data with a source label and a
 * validity timestamp in one Serializable object. The three nested parts are independent of each
 * other, and each may be null. Because the class is serializable, every non-null nested object
 * must be serializable too; FinancialAccountData is.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

public class FundingAccountData implements Serializable {

    public static final long serialVersionUID = -666625916087780741L;

    private CardAccountData cardAccountData;
    private FinancialAccountData financialAccountData;
    private AccountHolderData accountHolderData;
    private String source;
    /**
     * Kept as raw text; nothing here parses it or compares it with the clock, so any expiry test
     * falls to the code that reads it.
     */
    private String dataValidUntilTimestamp;

    public CardAccountData getCardAccountData() {
        return cardAccountData;
    }

    public void setCardAccountData(CardAccountData cardAccountData) {
        this.cardAccountData = cardAccountData;
    }

    public FinancialAccountData getFinancialAccountData() {
        return financialAccountData;
    }

    public void setFinancialAccountData(FinancialAccountData financialAccountData) {
        this.financialAccountData = financialAccountData;
    }

    public AccountHolderData getAccountHolderData() {
        return accountHolderData;
    }

    public void setAccountHolderData(AccountHolderData accountHolderData) {
        this.accountHolderData = accountHolderData;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDataValidUntilTimestamp() {
        return dataValidUntilTimestamp;
    }

    public void setDataValidUntilTimestamp(String dataValidUntilTimestamp) {
        this.dataValidUntilTimestamp = dataValidUntilTimestamp;
    }

}
