/*
 * Carries one survey submission and sends it as a JSON request to the strategyEngine/submitSurvey
 * endpoint, expecting a SubmitSurveyResponse. Values are set through chained setters.
 * beforeRequest then copies them into named parameters, alongside the cookie and common headers,
 * before handing control back to the base class. A response that passes checkRes is forwarded as
 * its data.
 */
package com.jallevio.client.uikit.pushcoupon.hover;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.uikit.pushcoupon.SubmitSurveyResponse;

import java.util.List;

public class SubmitSurveyRequest extends BaseRequest {

    public String activityCode;

    /**
     * Sent as hoverScore.
     */
    public String hoverScore;

    /**
     * Ticked follow-up items, sent as an array, or as null when the list is empty.
     */
    public List<String> answers;

    public String answer;

    /**
     * Follow-up question title, sent as hoverMutiTitle; it is null when no follow-up question was
     * shown.
     */
    public String title;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "strategyEngine/submitSurvey")
                .setResponseClass(SubmitSurveyResponse.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("activityCode", activityCode)
                .addParam("hoverScore", hoverScore)
                .addParam("hoverMutiQuestion", toAnswerArray())
                .addParam("hoverAnswer", answer)
                .addParam("hoverMutiTitle", title)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onFail(int failCode, Object message) {
        super.onFail(failCode, message);
        LogMaker.Companion.error("SubmitSurveyRequest", "onFail");
    }

    /**
     * Returns null for both a null and an empty list, so the parameter never carries an empty
     * array.
     */
    public final Object toAnswerArray() {
        if (!BaseUtils.isListEmpty(this.answers)) {
            return this.answers.toArray();
        }
        return null;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        generateSpanSuccess();
        if (checkRes(httpResponse, requestCallback)) {
            requestCallback.onSuccess(httpResponse.getData());
        }
    }

    /**
     * Each setter returns this, so the request can be built in one chain, as submitAnswer does.
     */
    public SubmitSurveyRequest setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public SubmitSurveyRequest setScore(String hoverScore) {
        this.hoverScore = hoverScore;
        return this;
    }

    public SubmitSurveyRequest setAnswers(List<String> answers) {
        this.answers = answers;
        return this;
    }

    public SubmitSurveyRequest setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    public SubmitSurveyRequest setTitle(String title) {
        this.title = title;
        return this;
    }
}
