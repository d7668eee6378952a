/*
 * Flattens good-stuff blocks into a per-item list for phones and a per-block list for pads,
 * collecting content ids and updating ContentShow paging as it goes. The isMore flag separates two
 * cases: a first load adds titles and uses each block's show-more flag, while a load-more page
 * skips titles and compares page numbers.
 */
package com.huawei.jallevio.data.utils;

import com.huawei.jallevio.data.bean.ContentKeyInfo;
import com.huawei.jallevio.data.bean.Page;
import com.jallevio.client.discover.entities.ContentShow;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.entities.GoodStuffInfo;

import java.util.List;

public class ContentUtils {

    public static void convertGoodStuffInfo(ContentShow contentShow, List<ContentShowEntity> showEntities,
                                            List<ContentShowEntity> showEntitiesPad,
                                            List<GoodStuffInfo> goodStuffContent,
                                            List<String> cIds, boolean isMore) {
        for (GoodStuffInfo goodStuffInfo : goodStuffContent) {
            if (!isMore) {
                // type 7: good stuff title
                showEntities.add(new ContentShowEntity(7, goodStuffInfo.getTitle()));
                showEntitiesPad.add(new ContentShowEntity(7, goodStuffInfo.getTitle()));
            }
            List<ContentKeyInfo> goodStuffList;
            // A load-more response carries its items in the content info list and a first load in
            // the good-stuff list; a block whose list is empty gets no item or pad entry.
            if (isMore) {
                goodStuffList = goodStuffInfo.getContentInfoList();
            } else {
                goodStuffList = goodStuffInfo.getGoodStuffList();

            }

            if (!Utils.isListEmpty(goodStuffList)) {
                for (ContentKeyInfo contentInfo : goodStuffList) {
                    // type 8: single good stuff content
                    showEntities.add(new ContentShowEntity(8, contentInfo));
                    cIds.add(contentInfo.getId());
                }
                // type 12: whole good stuff list for pad
                showEntitiesPad.add(new ContentShowEntity(12, goodStuffList));
            }
            Page page = goodStuffInfo.getPage();
            if (isMore){
                // Page 2 of 3 gives true, and page 3 of 3 gives false.
                contentShow.setShowMore(page.obtainPageNumber() < page.obtainTotalPage());
            } else {
                int isShowMore = goodStuffInfo.getIsShowMore();
                contentShow.setShowMore(isShowMore != 0);
            }
            // ContentShow is overwritten for each block, so the last block's page and show-more
            // flag are the ones that remain.
            contentShow.setPage(page);
        }

    }
}
