/*
 * Wraps the list of related products from one response.
 */
package com.jallevio.client.storage.entities;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductRelatedEntity extends ResponseBean {

    private static final long serialVersionUID = 6298519232405408289L;
    /**
     * Null when the response has no relatedProductList key, so callers check it before iterating;
     * an empty list and a missing one are different cases.
     */
    private ArrayList<RelatedProduct> relatedProductList;
    public ArrayList<RelatedProduct> getRelatedProductList() {
        return relatedProductList;
    }
    public void setRelatedProductList(ArrayList<RelatedProduct> relatedProductList) {
        this.relatedProductList = relatedProductList;
    }
}
