/*
 * Mutable serializable holder for an account holder's name, address and consumer identifier,
 * exposed through plain getters and setters with no validation. Every field starts null, and
 * setters keep the given reference as it is, so changes made elsewhere to a shared
 * AccountHolderAddress also show up here.
 */
package com.ralvelor.sdk.pay.model;

import java.io.Serializable;

/**
 *  Account holder data object
 *
 * Represents account holder data
 *
 */
public class AccountHolderData implements Serializable {
  public static final long serialVersionUID = -3704359334693295558L;

  private String              accountHolderName;
  private AccountHolderAddress accountHolderAddress;
  private String              consumerIdentifier;

  public String getAccountHolderName() {
    return this.accountHolderName;
  }

  public void setAccountHolderName(String accountHolderName){
    this.accountHolderName = accountHolderName;
  }

  public AccountHolderAddress getAccountHolderAddress(){
    return this.accountHolderAddress;
  }

  public void setAccountHolderAddress(AccountHolderAddress accountHolderAddress) {
    this.accountHolderAddress = accountHolderAddress;
  }

  public String getConsumerIdentifier() {
    return this.consumerIdentifier;
  }

  public void setConsumerIdentifier(String consumerIdentifier) {
    this.consumerIdentifier = consumerIdentifier;
  }
}
