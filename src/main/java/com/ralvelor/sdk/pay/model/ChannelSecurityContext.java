/*
 * Serializable grouping of channel information with lists of DeviceCerts and VtsCerts; each
 * accessor reads or writes one field directly.
 */
package com.ralvelor.sdk.pay.model;

import com.ralvelor.sdk.common.model.ChannelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Represents additional information about
 * Secure communication channel
 *
 */
public class ChannelSecurityContext implements Serializable {

  private static final long serialVersionUID = 7854998700413147044L;
  private ChannelInfo channelInfo;
  /**
   * Both certificate lists start null, not empty, and their setters keep the caller's list
   * reference rather than a copy.
   */
  private List<DeviceCerts> deviceCerts = null;
  private List<VtsCerts> vtsCerts = null;

  public ChannelInfo getChannelInfo() {
    return this.channelInfo;
  }

  public void setChannelInfo(ChannelInfo channelInfo) {
    this.channelInfo = channelInfo;
  }

  public List<DeviceCerts> getDeviceCerts() {
    return this.deviceCerts;
  }

  public void setDeviceCerts(List<DeviceCerts> deviceCerts) {
    this.deviceCerts = deviceCerts;
  }

  public List<VtsCerts> getVtsCerts() {
    return this.vtsCerts;
  }

  public void setVtsCerts(List<VtsCerts> vtsCerts) {
    this.vtsCerts = vtsCerts;
  }

}
