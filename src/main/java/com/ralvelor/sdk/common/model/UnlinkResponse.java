/*
 * Response to an unlink call that carries a list of load-script entries besides the common
 * Response fields.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class UnlinkResponse extends Response {

	private List<LoadScriptData> lsScript = null;

	public List<LoadScriptData> getLsScript() {
		return lsScript;
	}

	public void setLsScript(List<LoadScriptData> lsScript) {
		this.lsScript = lsScript;
	}
}
