/*
 * Sends one save request for a user's chosen interest labels, with each of the three label groups
 * reduced to its list of tag codes. The caller fills whichever groups it needs through the
 * setters. The request framework then calls beforeRequest, which sets the URL, the common
 * parameters and headers, the three code lists and a JSON body before handing over to
 * BaseRequest2.
 */
package unnamed;

import com.huawei.jallevio.data.requests.interest.OperateTagResult;
import com.huawei.jallevio.data.requests.interest.TagInfo;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the labels that a signed-in user picked, by their codes: hobbies, age group and life stages.
 * ClearTagRequest saves none.
 */
public class SaveTagRequest extends BaseRequest2 {
    private List<TagInfo> selectedTags = new ArrayList<>();

    private List<TagInfo> ageTags = new ArrayList<>();

    private List<TagInfo> stageTags = new ArrayList<>();

    /**
     * Each group starts as an empty list, so a group that is never set is sent as an empty code
     * list.
     */
    public void setSelectedTags(List<TagInfo> selectedTags) {
        this.selectedTags = selectedTags;
    }

    public void setAgeTags(List<TagInfo> ageTags) {
        this.ageTags = ageTags;
    }

    public void setStageTags(List<TagInfo> stageTags) {
        this.stageTags = stageTags;
    }

    private static List<String> codesOf(List<TagInfo> tags) {
        List<String> codes = new ArrayList<>();
        for (TagInfo tag : tags) {
            // Codes keep the list's order, and duplicate tags give duplicate codes.
            codes.add(tag.getTagCode());
        }
        return codes;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/interest/saveInterestTags")
            .setResponseClass(OperateTagResult.class)
            .addParams(RequestHeaders.getCommonParams())
            .addParam("hobbyTag", codesOf(selectedTags))
            .addParam("ageTag", codesOf(ageTags))
            .addParam("lifeStageTag", codesOf(stageTags))
            .addHeaders(RequestHeaders.getCommonHeaders())
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .setStreaming(true);
        return super.beforeRequest(httpRequest, requestCallback);
    }
}
