/*
 * A plain holder for the report fields of a page module or resource slot. Most fields are public
 * strings, so callers can set them directly or through the few setters. getRuleId and getSid log
 * every read. The id field has no String getter; it is exposed only as a BigInteger converted by
 * UIKitUtils.stringToBigInteger.
 */
package com.jallevio.client.uikit.bean;

import com.android.logmaker.LogMaker;
import com.jallevio.client.uikit.utils.UIKitUtils;

import java.math.BigInteger;

/**
 * 模块上报数据
 */
public class ReportMoudleBean {

    /**
     * sid值
     */
    public String sid;
    /**
     * 规则id
     */
    public String ruleId;
    /**
     * 备注
     */
    public String remark;
    /**
     * 页面编号
     */
    public String pageCode;
    /**
     * 资源位id
     */
    public String id;
    /**
     * 资源位链接
     */
    public String url;
    /**
     * 通用扩展字段
     */
    public String extra;
    /**
     * 上报扩展字段
     */
    public String extra2;
    /**
     * 资源位序号
     */
    public String position;
    /**
     * 内容类型
     */
    public String contentType;
    /**
     * 内容id
     */
    public String contentId;

    /**
     * 模块、位置标题
     */
    public String title;

    /**
     * 位置类型
     */
    public String type;

    /**
     * link扩展字段
     */
    public String link;

    /**
     * Read through getSubTag; it has no setter, so it is assigned through the public field.
     */
    public String subTag;

    public String tag;

    /**
     * Each call writes an info log line, unlike the plain getters below.
     */
    public String getRuleId() {
        LogMaker.Companion.info("ReportMoudleBean", "getRuleId");
        return ruleId;
    }

    /**
     * Also logs on every call, so reads inside loops add one log line each.
     */
    public String getSid() {
        LogMaker.Companion.info("ReportMoudleBean", "getSid");
        return sid;
    }


    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getExtra() {
        return extra;
    }

    public String getExtra2() {
        return extra2;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The conversion of the id string is left to UIKitUtils.stringToBigInteger. Its result for
     * null or non-numeric ids comes from that helper.
     */
    public BigInteger getIdAsBigInteger(){
        return UIKitUtils.stringToBigInteger(id);
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getTag() {
        return tag;
    }

    public String getSubTag() {
        return subTag;
    }

    /**
     * Setters exist only for url, remark, extra, extra2, position, title and link. All other
     * fields are written directly through their public declarations.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setLink(String link) {
        this.link = link;
    }

}
