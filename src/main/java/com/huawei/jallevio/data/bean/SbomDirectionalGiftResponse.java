/*
 * Wraps a single list of TargetGift entries; the setter stores and the getter returns that same
 * list reference, which stays null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Sbom directional gift response.
 *
 */
public class SbomDirectionalGiftResponse implements Serializable
{
    private static final long serialVersionUID = 833569458963457092L;

    private List<TargetGift> sbomGiftList;

    public List<TargetGift> getSbomGiftList()
    {
        return this.sbomGiftList;
    }

    public void setSbomGiftList(List<TargetGift> mSbomGiftList)
    {
        this.sbomGiftList = mSbomGiftList;
    }
}
