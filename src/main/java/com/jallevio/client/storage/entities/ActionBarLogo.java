/*
 * Wraps a single ActionBarBigLogo so the JSON object with the four logos is read from the
 * actionBarBigLogos key.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionBarLogo 
{
	private ActionBarBigLogo actionBarBigLogos;

	public ActionBarBigLogo getActionBarBigLogos() 
	{
		return actionBarBigLogos;
	}

	public void setActionBarBigLogos(ActionBarBigLogo actionBarBigLogos) 
	{
		this.actionBarBigLogos = actionBarBigLogos;
	}
	
}
