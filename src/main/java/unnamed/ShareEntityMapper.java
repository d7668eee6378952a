/*
 * Copies a ShareData bean into a new ShareEntity field by field, returning null for null input.
 */
package unnamed;

import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.share.bean.ShareData;

public class ShareEntityMapper {

    public static ShareEntity toShareEntity(ShareData data) {
        if (data == null) {
            return null;
        }

        ShareEntity shareEntity = new ShareEntity();
        shareEntity.setShareType(data.getShareType());
        // Field names differ between the types: the picture URL goes to the Sina picture field,
        // the WAP URL to the product URL and the long content to the Sina content, while the short
        // title and content fill the generic ones.
        shareEntity.setPictureSinaUrl(data.getPicUrl());
        shareEntity.setProductUrl(data.getShareWapUrl());
        shareEntity.setShareSinaContent(data.getLongContent());
        shareEntity.setShareTitle(data.getShortTitle());
        shareEntity.setShareContent(data.getShortContent());
        shareEntity.setShareMiniProgramUrl(data.getShareMpUrl());
        return shareEntity;
    }
}
