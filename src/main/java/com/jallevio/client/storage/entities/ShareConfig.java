/*
 * Wraps a list of ShareConfigItem entries for Jackson to fill. Unknown JSON properties are
 * ignored, and the class implements Serializable.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareConfig implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private List<ShareConfigItem> shareConfigList;

	/**
	 * obtainShareConfigList
	 * @return List<ShareConfigItem>
	 */
	public List<ShareConfigItem> obtainShareConfigList() {
		// Returns the stored list itself, not a copy. It is null when no list was set.
		return shareConfigList;
	}

	/**
	 * setShareConfigList
	 * @param shareConfigList List<ShareConfigItem>
	 */
	public void setShareConfigList(List<ShareConfigItem> shareConfigList) {
		this.shareConfigList = shareConfigList;
	}
	
}
