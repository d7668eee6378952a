/*
 * Builds and sends network requests for a question-and-answer activity: sharing it, submitting an
 * answer, claiming a prize and fetching its details. A single shared instance is reached through
 * getInstance. Each action method reads the activity code from an AnswerActivityInfo, plus the
 * first question code or the first prized-activity code where needed. It fills a request object
 * and hands it, with the caller's callback, to RequestSender, so results arrive only through that
 * callback. The instance also holds one mutable content id that callers set and read, and no other
 * method here uses it.
 */
package com.jallevio.client.discover_new.manager;

import android.text.TextUtils;

import com.jallevio.client.discover_new.entities.AnswerActivityInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerQuestionRequest;
import unnamed.CommonUtils2;
import unnamed.GetPrizeRequest;
import unnamed.QueryAnswerActivityRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.ShareAnswerRequest;

/**
 * 社区答题类型的活动管理
 */
public class AnswerManager {
    /**
     * 直播间跳转登录requestCode
     */
    public static final int LIVE_VIDEO_LOGIN_FROM = 20011;

    /**
     * Content id shared through the singleton; it stays null until setContentId is called.
     */
    private String mContentId;

    /**
     * Private so the holder's instance is the only one.
     */
    private AnswerManager() {
    }

    /**
     * The JVM initialises Holder on first access, so the instance is created once and lazily
     * without explicit locking.
     */
    public static AnswerManager getInstance() {
        return Holder.instance;
    }

    /**
     * share answer question.
     *
     * @param callback callback
     * @param info activityinfo
     */
    public void shareAnswerQuestion(RequestCallback callback, AnswerActivityInfo info) {
        // A null info sends nothing, and the callback is never invoked.
        if (info == null) {
            return;
        }
        ShareAnswerRequest request = new ShareAnswerRequest();
        request.setActivityCode(info.getActivityCode());
        RequestSender.post(request, callback);
    }

    /**
     * answer question .
     *
     * @param callback callback
     * @param info info
     * @param answerId answerid
     * @return boolean
     */
    public boolean answerQuestion(RequestCallback callback, AnswerActivityInfo info, String answerId) {
        // Returns false without sending when info is null, the question list is empty or answerId
        // is empty; true means only that the request was handed to RequestSender.
        if (info == null) {
            return false;
        }
        AnswerQuestionRequest question = new AnswerQuestionRequest();
        question.setActivityCode(info.getActivityCode());
        // This guard must stay ahead of the get(0) below, which would fail on an empty question
        // list.
        if (CommonUtils2.isEmpty(info.getQuestionInfo()) || TextUtils.isEmpty(answerId)) {
            return false;
        }
        // Only the first question is answered, and answerId is sent as a one-element list, so a
        // call like ("A1") sends answers ["A1"].
        question.setQuestionCode(info.getQuestionInfo().get(0).getQuestionCode());
        List<String> answers = new ArrayList<>();
        answers.add(answerId);
        question.setAnswers(answers);
        RequestSender.post(question, callback);
        return true;
    }

    /**
     * get prize .
     *
     * @param callback callback
     * @param info info
     */
    public void getPrize(RequestCallback callback, AnswerActivityInfo info) {
        if (info == null) {
            return;
        }
        GetPrizeRequest request = new GetPrizeRequest();
        request.setActivityCode(info.getActivityCode());
        // With no prized-activity code the method returns silently and the callback is not called;
        // otherwise only the first code is sent.
        if (CommonUtils2.isEmpty(info.getPrizedActivityCode())) {
            return;
        }
        request.setPrizedActivityCode(info.getPrizedActivityCode().get(0));
        RequestSender.post(request, callback);
    }

    /**
     * query answer activity info .
     *
     * @param activityCode activityCode
     * @param callback callback
     */
    public void queryAnswerActivityInfo(String activityCode, RequestCallback callback) {
        // No null check here: activityCode is passed to the GET request exactly as given.
        QueryAnswerActivityRequest request = new QueryAnswerActivityRequest();
        request.setActivityCode(activityCode);
        RequestSender.get(request, callback);
    }

    public String getContentId() {
        return mContentId;
    }

    public void setContentId(String mContentId) {
        this.mContentId = mContentId;
    }

    /**
     * Holder idiom: instance is created when this nested class is first loaded, which getInstance
     * triggers.
     */
    public static class Holder {
        private static AnswerManager instance = new AnswerManager();
    }
}
