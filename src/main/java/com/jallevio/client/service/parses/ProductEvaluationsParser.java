/*
 * Parses product review data: label and level statistics, a specification collection, and the
 * total review count. The score and count parsers strip a four-character prefix and one trailing
 * character, then hand the inner JSON to org.json; the specification parser decodes plain JSON
 * with GsonUtils. Null or short input, or a false success flag, gives null or 0, but malformed
 * inner JSON in the score and count parsers still throws JSONException to the caller.
 */
package com.jallevio.client.service.parses;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.storage.entities.RemarkEvaluateScoreBeen;
import com.jallevio.client.storage.entities.RemarkEvaluateScoreBeen.RemarkLabel;
import com.jallevio.client.storage.entities.RemarkEvaluateScoreBeen.RemarkLevel;
import com.jallevio.client.storage.entities.SpecificationsCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * product Evaluations Parser.
 */
public class ProductEvaluationsParser extends AbstractParse {
    /**
     * get Evaluate Score Parser.
     *
     * @param content String
     * @return Evaluate Score Been
     * @throws JSONException exception
     */
    public static RemarkEvaluateScoreBeen getEvaluateScoreParser(String content) throws JSONException {
        //返回相应的接口的响应结果
        if (content != null && content.length() > 4) {
            // strip the 4-character callback prefix and the trailing character
            String prodEvaluateContent = content.substring(4, content.length() - 1);
            RemarkEvaluateScoreBeen evaluateBeen = new RemarkEvaluateScoreBeen();
            // For example, a 10-character input keeps indices 4 to 8, the middle five characters.
            // An input of exactly 5 characters leaves an empty string, which JSONObject rejects
            // with JSONException.
            JSONObject jsonContent = new JSONObject(prodEvaluateContent);
            // has() guards the key, so a missing success field is treated as failure and returns
            // null instead of throwing.
            if (jsonContent.has("success") && jsonContent.getBoolean("success")) {
                if (jsonContent.has("remarkLabelList")) {
                    // The list is read as text and parsed again, so it is accepted whether it
                    // arrives as a nested array or as JSON text inside a string.
                    String removeLableListkStr = dealwithNull(jsonContent.getString("remarkLabelList"));
                    JSONArray removeLableJSONArray = new JSONArray(removeLableListkStr);
                    List<RemarkLabel> removeLabelList = new ArrayList<>();
                    for (int i = 0; i < removeLableJSONArray.length(); i++) {
                        RemarkLabel labelObj = new RemarkLabel();
                        // The cast expects every element to be an object; any other element type
                        // raises ClassCastException, which is not a JSONException.
                        JSONObject labelListObj = (JSONObject) removeLableJSONArray.get(i);
                        if (labelListObj.has("labelName")) {
                            labelObj.setLabelName(dealwithNull(labelListObj.getString("labelName")));
                        }
                        // times arrives as a string and is converted by dealwithNullInt; labelName
                        // and times are each optional per entry.
                        if (labelListObj.has("times")) {
                            labelObj.setTimes(dealwithNullInt(labelListObj.getString("times")));
                        }
                        removeLabelList.add(labelObj);
                    }
                    // The label list is set only when its key exists; otherwise the bean keeps its
                    // default.
                    evaluateBeen.setRemarkLabelList(removeLabelList);
                }
                // Level entries follow the same pattern, with percent kept as a string and times
                // converted to an int.
                if (jsonContent.has("remarkLevelList")) {
                    String removeLevelListkStr = dealwithNull(jsonContent.getString("remarkLevelList"));
                    JSONArray removeLevelJSONArray = new JSONArray(removeLevelListkStr);
                    List<RemarkLevel> removeLevelList = new ArrayList<>();
                    for (int i = 0; i < removeLevelJSONArray.length(); i++) {
                        RemarkLevel removeLevelObj = new RemarkLevel();
                        JSONObject removeLevelListObj = (JSONObject) removeLevelJSONArray.get(i);
                        if (removeLevelListObj.has("percent")) {
                            removeLevelObj.setPercent(dealwithNull(removeLevelListObj.getString("percent")));
                        }
                        if (removeLevelListObj.has("times")) {
                            removeLevelObj.setTimes(dealwithNullInt(removeLevelListObj.getString("times")));
                        }
                        removeLevelList.add(removeLevelObj);
                    }
                    evaluateBeen.setRemarkLevelList(removeLevelList);
                }
                return evaluateBeen;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * prased specifications.
     *
     * @param jsonContent specifications content
     * @return SpecificationsCollection
     */
    public static SpecificationsCollection parserSpecifications(String jsonContent) {
        // This pre-built collection never reaches a caller; every path returns either the decoded
        // object or null.
        SpecificationsCollection specificationsCollection = new SpecificationsCollection();
        if (jsonContent != null) {
            try {
                specificationsCollection = GsonUtils.fromJson(jsonContent, SpecificationsCollection.class);
                // A decoded collection whose success flag is false is discarded, and null is
                // returned.
                if (specificationsCollection != null && specificationsCollection.isSuccess()) {
                    return specificationsCollection;
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Decode errors are printed, not rethrown, and fall through to null.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get total remark size.
     *
     * @param content content
     * @return total remark size
     * @throws JSONException exception
     */
    public static int parserTotalRemarkSize(String content) throws JSONException {
        // Uses the same wrapped format as getEvaluateScoreParser; null or too-short input reports
        // 0 instead of throwing.
        if (content == null || content.length() <= 4) {
            return 0;
        }
        // strip the 4-character callback prefix and the trailing character
        String prodRemarkSizeContent = content.substring(4, content.length() - 1);
        JSONObject jsonObject = new JSONObject(prodRemarkSizeContent);

        if (jsonObject.has("success") && jsonObject.getBoolean("success")) {
            if (jsonObject.has("prdRemarkNum")) {
                // prdRemarkNum is also read as text and parsed again, so it may be a nested object
                // or JSON text.
                JSONObject prdRemarkNumObj = new JSONObject(jsonObject.getString("prdRemarkNum"));
                if (prdRemarkNumObj.has("totalPrdCount")) {
                    return dealwithNullInt(prdRemarkNumObj.getString("totalPrdCount"));
                }
            }
        }
        // 0 covers failure, missing keys and a real zero count alike, so callers can't tell them
        // apart.
        return 0;
    }
}
