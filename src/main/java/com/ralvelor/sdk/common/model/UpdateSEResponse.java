/*
 * Response that adds a list of binary contents, held as strings, to the common Response fields.
 */
package com.ralvelor.sdk.common.model;

import java.util.List;

public class UpdateSEResponse extends Response{

	private List<String> binaryContents = null;
	
	public List<String> getBinaryContents() {
		return binaryContents;
	}
	public void setBinaryContents(List<String> binaryContents) {
		this.binaryContents = binaryContents;
	}

}
