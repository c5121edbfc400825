/*
 * Models a secure element device as a set of descriptive strings plus an SE mode, and leaves the
 * actual byte exchange to subclasses. A subclass must supply isConnected, transceive and
 * setWiredMode. Every other member is plain storage that keeps whatever the caller last set. The
 * older SEDeviceInterface reference lives on only through a deprecated getter and setter.
 */
package com.ralvelor.sdk.wallet;

import com.ralvelor.sdk.common.model.NXPSEMode;
import com.ralvelor.sdk.service.SEDeviceInterface;

/**
 * Abstract class to allows SE Device communication
 */
public abstract class NXPSEDevice {
	/**
	 * Read and written only by the deprecated accessors below. Nothing in this class sends data
	 * through it, so byte traffic goes through the subclass's transceive instead.
	 */
	private SEDeviceInterface seDeviceInterface;

    /**
     * These identity values are stored exactly as given: no setter checks format, emptiness or
     * null, and each stays null until its setter is called.
     */
    private String name;
	private String masterUID;
	private String modelName;
	private String seId;
	private String firmwareVersion;
    private String oemName;
    private String serialNumber;

	/**
     * Specify SE mode
     */
	private NXPSEMode seMode;

	/**
	 * Returns null until setSeMode has been called, since the field has no default.
	 */
	public NXPSEMode getSeMode() {
		return this.seMode;
	}

	public void setSeMode(NXPSEMode seMode) {
		this.seMode = seMode;	
	}
	
	/**
	 * @deprecated use {@link #transceive(byte[]) transceive} instead - This method will be no longer supported in future releases
	 * @return SEDeviceInterface
	 */
	@Deprecated
	public SEDeviceInterface getSeDeviceInterface()
	{
		return seDeviceInterface;
	}
	
	/**
	 * @deprecated use {@link #transceive(byte[]) transceive} instead - This method will be no longer supported in future releases
	 */
	@Deprecated
	public void setSeDeviceInterface(SEDeviceInterface seDeviceInterface)
	{
		this.seDeviceInterface = seDeviceInterface;
	}
	
	/**
	 * Connection state belongs wholly to the subclass; this class keeps no flag of its own to fall
	 * back on.
	 */
	public abstract boolean isConnected();

    public void setMasterUID(String masterUID) {
        this.masterUID = masterUID;
    }
    
    public String getMasterUID() {
        return this.masterUID;
    }

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	public String getFirmwareVersion() {
		return this.firmwareVersion;
	}

	public String getSeId() {
		return seId;
	}

	public void setSeId(String seId) {
		this.seId = seId;
	}

    public String getOemName() {
        return oemName;
    }

    public void setOemName(String oemName) {
        this.oemName = oemName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getName() {
        return name;
    }

    /**
     * Set SE Serial number.
     * @param serialNumber
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
    /**
     * Get SE Serial number.
     * @return String
     */
    public String getSerialNumber() {
        return serialNumber;
    }
    
	/**
	 * Plain overwrite with no check, like the other setters, so a null here makes getName return
	 * null.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * API to transmit the byte array to SE Device.
	 * @param transmitData byte array to be sent to SE device.
	 * @return The response byte array received from the SE device.
	 */
	public abstract byte[] transceive(byte[] transmitData);


    /**
     * Set SE in pairing wired mode
     * @param startProvisioning use this to start/stop provisioning process
     * @return byte[] the response received from the SE device
     */
    public abstract byte[] setWiredMode(boolean startProvisioning);

}
