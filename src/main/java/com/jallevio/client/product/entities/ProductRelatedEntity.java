/*
 * Response bean that adds a list of RelatedProduct to the shared ResponseBean fields; unknown JSON
 * fields are ignored.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductRelatedEntity extends ResponseBean {

	private static final long serialVersionUID = 6298519232405408289L;

	/**
	 * Stays null when the response carries no list, so callers check before iterating.
	 */
	private ArrayList<RelatedProduct> relatedProductList;

	public ArrayList<RelatedProduct> getRelatedProductList() {
		return this.relatedProductList;
	}

	public void setRelatedProductList(ArrayList<RelatedProduct> relatedProductList) {
		this.relatedProductList = relatedProductList;
	}

}
