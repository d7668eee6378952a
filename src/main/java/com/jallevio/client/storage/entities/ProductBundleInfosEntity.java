/*
 * Wraps the bundle list for a product page on top of ResponseBean. ProductBasicInfoLogic keeps a
 * list of the same BundleInfos type, and Jackson ignores unknown JSON properties for this class.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 实体类 套餐信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBundleInfosEntity extends ResponseBean {

    private static final long serialVersionUID = -3224944011329894190L;

    private ArrayList<BundleInfos> bundlesList;

    public ArrayList<BundleInfos> getBundlesList() {
        return bundlesList;
    }

    public void setBundlesList(ArrayList<BundleInfos> bundlesList) {
        this.bundlesList = bundlesList;
    }
}
