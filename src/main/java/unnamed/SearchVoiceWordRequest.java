package unnamed;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.SearchVoiceGuideWordEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Fetches the guide words the search page's voice panel suggests ("try to say ...").
 */
public class SearchVoiceWordRequest extends BaseRequest {

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/search/queryVoiceGuideWord",
                Utils.getDefaultParams()))
                .setResponseClass(SearchVoiceGuideWordEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A missing response or payload gives an empty entity, so the page keeps its words.
        SearchVoiceGuideWordEntity entity = new SearchVoiceGuideWordEntity();
        if (httpResponse != null && httpResponse.getData() instanceof SearchVoiceGuideWordEntity) {
            entity = (SearchVoiceGuideWordEntity) httpResponse.getData();
        }
        requestCallback.onSuccess(entity);
    }
}
