/*
 * Process-wide Properties singleton, filled from two raw resources on first use and read by the
 * network code for server URLs and endpoint paths.
 */
package com.ralvelor.sdk.common.net;

import com.ralvelor.sdk.common.Utils;
import com.ralvelor.sdk.pay.R;

import java.util.Properties;

public class ApplicationProperties extends Properties {

	private static ApplicationProperties instance;
	private static final long serialVersionUID = 1L;

	private ApplicationProperties() {

	}

	public static synchronized ApplicationProperties getInstance() {
		if (instance == null) {
			instance = new ApplicationProperties();
			instance.loadProperties();
		}
		return instance;
	}

	/**
	 * Loads app first and endpoint_uri second into the same map.
	 */
	public void loadProperties() {
		loadProperties(R.raw.app);
		loadProperties(R.raw.endpoint_uri);
	}

	private void loadProperties(int rawResId) {
		Utils.loadProperties(rawResId, this);
	}
}
