/*
 * Fetches the group advertisement config and hands the first group ad to the request callback.
 * beforeRequest sets the URL from buildRequestUrl, the response class and the common headers.
 * onSuccess takes the app_group_ads entry from the response map, parseGroupAds decodes that
 * entry's JSON content into a list stored back on the entry, and the first ScrollAds item of that
 * list, or null, goes to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.ContentScrollAdsEntity;
import com.huawei.jallevio.data.bean.GroupAdsList;
import com.huawei.jallevio.data.bean.ScrollAds;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupAdsRequest extends BaseRequest2 {

    public final void parseGroupAds(AdvertisementInfo advertisementInfo) {
        if (advertisementInfo == null) {
            return;
        }
        String content = advertisementInfo.getContent();

        // Empty content or malformed JSON leaves the entry's group ads list as it was; a syntax
        // error is only logged.
        if (!TextUtils.isEmpty(content)) {
            try {
                GroupAdsList groupAds = gson.fromJson(content, GroupAdsList.class);
                if (groupAds != null) {
                    LogManager.Printer.info("groupDialog"
                            , "QueryGroupAdvertisementRequest QueryGroupAdvertisementRequest onSuccess  GSON  success");
                    // JSON set groupAds
                    advertisementInfo.setGroupAdsList(groupAds.getGroupAds());
                }
            } catch (JsonSyntaxException jsonSyntaxException) {
                LogManager.Printer.error("QueryGroupAdvertisementRequest", "changAadvertisementInfo JsonSyntaxException");
            }
        }

    }

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> headers = AppUtils2.getCommonParamMap();
        List<String> placeholderList = new ArrayList<>();
        placeholderList.add("app_group_ads");
        // The placeholder parameter is a JSON array holding the same key that onSuccess reads from
        // the response map.
        headers.put("placeholder", gson.toJson(placeholderList));
        String url = URLConstants.BASE_URL + "mcp/config/queryGroupAdvertisement";
        return AppUtils2.buildUrlWithParams(url, headers);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(buildRequestUrl())
                .setResponseClass(ContentScrollAdsEntity.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {

        LogManager.Printer.info("groupDialog", "QueryGroupAdvertisementRequest QueryGroupAdvertisementRequest onSuccess ");
        AdvertisementInfo advertisementInfo = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            ContentScrollAdsEntity contentScrollAdsEntity = (ContentScrollAdsEntity) httpResponse.getData();
            if (contentScrollAdsEntity != null) {
                Map<String, AdvertisementInfo> advsInfo = contentScrollAdsEntity.getAdvertisementInfos();
                if (advsInfo != null) {
                    advertisementInfo = advsInfo.get("app_group_ads");
                    parseGroupAds(advertisementInfo);
                }

            }
        }
        ScrollAds groupAds = null;
        // A missing response, a missing entry or an empty list all end in null being passed to the
        // callback, which must handle it.
        if (advertisementInfo != null && advertisementInfo.getGroupAdsList() != null
                && !advertisementInfo.getGroupAdsList().isEmpty()) {
            groupAds = advertisementInfo.getGroupAdsList().get(0);
        }
        // requestCallback is inherited; when it is null the result is dropped.
        if (this.requestCallback != null) {
            this.requestCallback.onSuccess(groupAds);
        }
    }
}
