/*
 * Loads demo UI kit data from JSON files under uikit/ on external storage, with one public loader
 * per screen and sort order, each delegating to loadSDCardJson. Each loader returns the parsed
 * top-level JSONArray, or null when the file is absent or cannot be read or parsed. Three static
 * fields hold shared demo page, bottom bar and tab objects.
 */
package com.jallevio.client.uikit.manager;

import android.os.Environment;

import com.huawei.jallevio.data.bean.uikit.BottomBarInfo;
import com.huawei.jallevio.data.bean.uikit.PageInfo;
import com.huawei.jallevio.data.bean.uikit.TabInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * demo测试数据
 *
 */
public class DemoDataCreator {


    /**
     * Shared mutable holders: pageInfo and tabInfos start null, while bottomBarInfo starts as an
     * empty BottomBarInfo.
     */
    public static PageInfo pageInfo;
    public static BottomBarInfo bottomBarInfo = new BottomBarInfo();
    public static ArrayList<TabInfo> tabInfos;

    /**
     * 首页测试数据JSON
     */
    public static JSONArray loadHomeJsonData() {
        return loadSDCardJson("uikit/home.json");
    }

    /**
     * 分类测试数据JSON
     */
    public static JSONArray loadCategoryJsonData() {
        return loadSDCardJson("uikit/category.json");
    }

    /**
     * 发现测试数据JSON
     */
    public static JSONArray loadExploreJsonData() {
        return loadSDCardJson("uikit/explore.json");
    }

    /**
     * 分类二级热销测试数据JSON
     */
    public static JSONArray loadPopularCategorySecondJsonData() {
        return loadSDCardJson("uikit/subcategory_popular.json");
    }

    /**
     * 分类二级新品测试数据JSON
     */
    public static JSONArray loadTimeCategorySecondJsonData() {
        return loadSDCardJson("uikit/subcategory_last.json");
    }

    /**
     * 分类二级价格升序测试数据JSON
     */
    public static JSONArray loadPriceAscCategorySecondJsonData() {
        return loadSDCardJson("uikit/subcategory_price_asc.json");
    }

    /**
     * 分类二级价格降序测试数据JSON
     */
    public static JSONArray loadPriceDescCategorySecondJsonData() {
        return loadSDCardJson("uikit/subcategory_price_desc.json");
    }

    /**
     * 搜索热销测试数据JSON
     */
    public static JSONArray loadPopularSearchJsonData() {
        return loadSDCardJson("uikit/search_popular.json");
    }

    /**
     * 搜索新品测试数据JSON
     */
    public static JSONArray loadTimeSearchJsonData() {
        return loadSDCardJson("uikit/search_last.json");
    }

    /**
     * 搜索价格升序测试数据JSON
     */
    public static JSONArray loadPriceAscSearchJsonData() {
        return loadSDCardJson("uikit/search_price_asc.json");
    }

    /**
     * 搜索价格降序测试数据JSON
     */
    public static JSONArray loadPriceDescSearchJsonData() {
        return loadSDCardJson("uikit/search_price_desc.json");
    }

    private static JSONArray loadSDCardJson(String fileName) {
        // The file name is resolved against the external storage root, so it must be a relative
        // path such as uikit/home.json.
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        // A missing file returns null before any stream is opened.
        if (!file.exists()) {
            return null;
        }
        FileInputStream fileInputStream = null;
        BufferedInputStream inputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            inputStream = new BufferedInputStream(fileInputStream);
            // The buffer is sized by available() and filled by a single read, then decoded with
            // the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            String jsonData = new String(buffer);
            // The root of the file must be a JSON array; any other root, or an I/O error, falls to
            // the catch and ends in null.
            return new JSONArray(jsonData);
        } catch (Exception e) {
        } finally {
            try {
                // Closing the buffered stream also closes the file stream. If opening failed,
                // inputStream is still null and the inner catch absorbs the resulting
                // exception.
                inputStream.close();
            } catch (Exception e) {
            }
        }
        return null;
    }
}
