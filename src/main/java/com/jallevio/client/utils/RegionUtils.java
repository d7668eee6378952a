/*
 * Turns the server's region list into a flat list of HomeEntity rows for the home page. Each
 * region that has products and a recognised server type becomes a title row, then an optional
 * scroll-ads row, then product rows grouped by column count. Server type codes are mapped to local
 * view types before grouping. itemIndex numbers the emitted regions from 1, and itemRow numbers
 * the rows after the title inside each region.
 */
package com.jallevio.client.utils;

import com.jallevio.client.home.entities.HomeEntity;
import com.jallevio.client.home.entities.ProductInfo;
import com.jallevio.client.storage.entities.NewRegionInfo;

import java.util.ArrayList;
import java.util.List;

public class RegionUtils {
    public static final int REGION_TYPE_TITLE = 0;// 区块的标题和产品名称
    public static final int REGION_TYPE_SCROLL_ADS = 1;// 区块中的广告轮播
    public static final int REGION_TYPE_COLNUM_3 = 2;// 区块中3列的列表
    public static final int REGION_TYPE_COLNUM_2 = 3;// 区块中2列的列表
    /**
     * These two share values with COLNUM_3 (2) and COLNUM_2 (3), so a row's type alone cannot tell
     * those pairs apart.
     */
    public static final int REGION_TYPE_COLNUM_2_NUMS = 2;// 旧的区块中2列的UI,对用户展示的UI为最上面一张大图下面2列
    public static final int REGION_TYPE_BIG_NUMS = 3;// 旧的区块中2列的UI,对用户展示的UI为最上面一张大图下面2列

    // 最新区块，上面大图，下面2列展示，上面大图每次都展示，滑动展示下面2列，每次2个产品
    public static final int REGION_TYPE_LAMINOR = 8;
    // 最新区块，上面2列大图，下面2列展示，上面大图每次都展示，滑动展示下面2列，每次2个产品
    public static final int REGION_TYPE_MULTI_LAMINOR = 9;
    public static final int REGION_TYPE_WALLPAPER = 4;// 墙纸型UI(每个区块内有一张静态图)
    public static final int REGION_TYPE_HORIZONTAL_NA = 5;// 被废弃的横向空白占位区
    public static final int REGION_TYPE_HORIZONTAL = 6;// 最新的横向空白占位区

    /**
     * Server type codes are a separate numbering from the local REGION_TYPE values. 8 and 9 mean
     * different things in each set, and getNewRegionList translates between them.
     */
    public static final int REGION_SERVER_TYPE_NEW_COLNUM_3 = 7;// 新的一列3行UI,原样式2列
    // 新的区块排版，左侧原大图UI右边放2个imgView(每次均展示),每个imgView下面进行广告轮播
    public static final int REGION_SERVER_TYPE_NEW_LEFT_RIGHT_DISPLAY = 8;
    // 新的区块排版，左右各一个imgView(滑动展示imgView下面渐隐渐现两个imgView)
    public static final int REGION_SERVER_TYPE_WALLPAPER_DISPLAY = 9;

    // 最新区块，上面大图，下面2列展示，上面大图每次都展示，滑动展示下面2列，每次2个产品
    public static final int REGION_SERVER_TYPE_LAMINOR = 22;
    // 最新区块，上面2列大图，下面2列展示，上面大图每次都展示，滑动展示下面2列，每次2个产品
    public static final int REGION_SERVER_TYPE_MULTI_LAMINOR = 23;

    // 重磅新品（Handpick）
    public static final int REGION_SERVER_TYPE_HANDPICK = 20;

    /**
     * 1.满2列时正好批量加进去 2.满2列时不够2列的会把所有有列数的ITEM加进去 3.每个布局都是 一个标题布局+多个2列的布局
     *
     * @param itemIndex    itemIndex
     * @param regionList   regionList
     * @param fromPorducts fromPorducts
     * @param type         type
     */
    private static void addToRegionList(
            List<HomeEntity> regionList,
            List<ProductInfo> fromPorducts,
            int type,
            int column,
            long virtualCategoryId,
            String name,
            int itemIndex,
            int itemRow) {
        // Ceiling division: 5 products with column 2 give 2 full blocks plus 1 partial block, so 3
        // blocks.
        int blockNums = fromPorducts.size() / column;
        if (fromPorducts.size() % column != 0) {
            blockNums = blockNums + 1;
        }
        for (int i = 0; i < blockNums; i++) {
            HomeEntity item = new HomeEntity();
            item.setItemIndex(itemIndex);
            item.setItemRow(itemRow);
            // Row numbers carry on from the value passed in, which is 1, or 2 when a scroll-ads
            // row was added first.
            itemRow = itemRow + 1;
            item.setName(name == null ? "" : name);
            item.setVirtualCategoryId(virtualCategoryId);
            // For LAMINOR, block 0 shows the first column of products as a big-image row, and
            // block 1 takes every remaining product in one horizontal row. With 7 products and
            // column 2 this gives [0,1] as BIG_NUMS and [2..6] as HORIZONTAL.
            if (type == REGION_TYPE_LAMINOR) {
                // 第一个ITEM展示大图，其余产品放到横向布局中展示
                if (i == 0) {
                    // 获取大图产品
                    item.setType(REGION_TYPE_BIG_NUMS);
                    fillData(i * column, column, fromPorducts, item);
                } else {
                    // 剩余产品全部放到横向布局
                    item.setType(REGION_TYPE_HORIZONTAL);
                    getLastData(i * column, REGION_TYPE_HORIZONTAL, fromPorducts, item);
                    regionList.add(item);
                    // The horizontal row has already taken every remaining product, so the loop
                    // must stop here. The add just above is needed because this break skips the
                    // add at the end of the loop.
                    break;
                }
            } else if (type == REGION_TYPE_MULTI_LAMINOR) {
                // 前两个ITEM展示大图，其余产品放到横向布局中展示
                if (i > 1) {
                    // 剩余产品全部放到横向布局
                    item.setType(REGION_TYPE_HORIZONTAL);
                    // For MULTI_LAMINOR, blocks 0 and 1 are big-image rows, and block 2 takes all
                    // the rest. With 7 products and column 2 this gives [0,1], [2,3] and [4,5,6].
                    getLastData(i * column, REGION_TYPE_HORIZONTAL, fromPorducts, item);
                    regionList.add(item);
                    break;
                } else {
                    // 获取大图产品
                    item.setType(REGION_TYPE_BIG_NUMS);
                    fillData(i * column, column, fromPorducts, item);
                }
            } else {
                // Other types keep their own type and are cut into column-sized slices, so only
                // the last slice may be shorter.
                item.setType(type);
                fillData(i * column, column, fromPorducts, item);
            }
            regionList.add(item);
        }
    }

    private static void fillData(int startIndex, int column,
                                 List<ProductInfo> fromPorducts, HomeEntity item) {
        // Clamps the end to the list size. With 5 products, start 4 and column 2 this gives
        // subList(4,5). Each slice is a view on the server list, not a copy.
        if ((startIndex + column) >= fromPorducts.size()) {
            item.setProductList(fromPorducts.subList(startIndex,
                    fromPorducts.size()));
        } else {
            item.setProductList(fromPorducts.subList(startIndex,
                    (startIndex + column)));
        }
    }

    private static void getLastData(int startIndex, int type,
                                    List<ProductInfo> fromPorducts, HomeEntity item) {
        // Takes every product from startIndex to the end of the list, however many there are.
        item.setProductList(fromPorducts.subList(startIndex,
                fromPorducts.size()));
    }

    public static List<HomeEntity> getNewRegionList(
            List<NewRegionInfo> oldRegions) {
        int itemIndex;
        List<HomeEntity> regionList = new ArrayList<HomeEntity>();
        // A null input gives one empty title row, not an empty list.
        if (null == oldRegions) {
            HomeEntity item = new HomeEntity();
            item.setType(REGION_TYPE_TITLE);
            regionList.add(item);
        } else {
            itemIndex = 1;
            for (NewRegionInfo region : oldRegions) {
                // An unrecognised server type leaves column at 0, so that region is dropped by the
                // check below.
                int type = 0;
                int column = 0;
                int serverType = region.getRegionContent().obtainType();
                List<ProductInfo> tempProducts = region.getRegionContent()
                        .obtainProductList();// 获取服务器返回过来的区块产品
                if (serverType == REGION_SERVER_TYPE_NEW_COLNUM_3) {
                    type = REGION_TYPE_COLNUM_3;
                    column = 3;
                } else if (serverType == REGION_SERVER_TYPE_NEW_LEFT_RIGHT_DISPLAY) {
                    // The left-right layout is shown with the big-image type, which has the value
                    // 3.
                    type = REGION_TYPE_BIG_NUMS;
                    column = 2;
                } else if (serverType == REGION_SERVER_TYPE_WALLPAPER_DISPLAY) {
                    type = REGION_TYPE_WALLPAPER;
                    column = 2;
                } else if (serverType == REGION_SERVER_TYPE_LAMINOR) {
                    type = REGION_TYPE_LAMINOR;
                    column = 2;
                } else if (serverType == REGION_SERVER_TYPE_MULTI_LAMINOR) {
                    type = REGION_TYPE_MULTI_LAMINOR;
                    column = 2;
                }
                // Regions with no products or an unmapped type produce no rows and do not use up
                // an itemIndex.
                if (tempProducts.size() >= 1 && column > 0) {// 有属有列数不能为0
                    HomeEntity item = new HomeEntity();
                    item.setType(REGION_TYPE_TITLE);
                    item.setItemIndex(itemIndex);
                    // The title row keeps its own type as TITLE and records the region's mapped
                    // type in rowType.
                    item.setRowType(type);

                    // 标题区内容为当前区的本地化名称
                    String name = region.getRegionContent().obtainName();
                    item.setName(name);
                    long virtualCategoryId = region.getRegionContent().getVirtualCategoryId();
                    item.setVirtualCategoryId(virtualCategoryId);
                    regionList.add(item);
                    // Product rows are numbered from 1 after the title. The title row itself gets
                    // no itemRow.
                    int itemRow = 1;
                    if (region.getRegionScrollAds() != null
                            && region.getRegionScrollAds().size() > 0) {// 广告
                        item = new HomeEntity();
                        item.setItemIndex(itemIndex);
                        item.setItemRow(itemRow);
                        itemRow++;
                        item.setName(name);

                        item.setType(REGION_TYPE_SCROLL_ADS);
                        item.setRegionScrollAds(region.getRegionScrollAds());
                        regionList.add(item);
                    }
                    addToRegionList(regionList, tempProducts, type,
                            column, virtualCategoryId, name, itemIndex, itemRow);// 添加产品
                    // Counts only the regions that were emitted. Server types 7, 99 and 22 in that
                    // order get indexes 1, none and 2.
                    itemIndex++;
                }
            }
        }
        return regionList;
    }

}
