/*
 * Holds two strings, pno and value, with plain accessors; unlike the other models it is not
 * Serializable.
 */
package com.ralvelor.sdk.pay.model;

public class Certificate {
  private String pno;
  private String value;

  public String getPno() {
    return pno;
  }

  public void setPno(String pno) {
    this.pno = pno;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }


}
