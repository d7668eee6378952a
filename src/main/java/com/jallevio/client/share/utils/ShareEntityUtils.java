/*
 * Converts ShareData into a framework ShareEntity by copying seven fields. A null input gives
 * null.
 */
package com.jallevio.client.share.utils;

import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.share.bean.ShareData;

public class ShareEntityUtils {

    public static ShareEntity toShareEntity(ShareData shareData) {
        if (shareData == null) {
            return null;
        }
        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareType(shareData.getShareType());
        // The field names differ across the copy: picUrl fills the Sina picture URL, shareWapUrl
        // the product URL and longContent the Sina content.
        shareEntity.setPictureSinaUrl(shareData.getPicUrl());
        shareEntity.setProductUrl(shareData.getShareWapUrl());
        shareEntity.setShareSinaContent(shareData.getLongContent());
        shareEntity.setShareTitle(shareData.getShortTitle());
        shareEntity.setShareContent(shareData.getShortContent());
        shareEntity.setShareMiniProgramUrl(shareData.getShareMpUrl());
        return shareEntity;
    }

}
