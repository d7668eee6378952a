/*
 * Builds the key-value payload of a UIKit analytics report by filling the map inherited from
 * HiAnalyticsContent. Each constructor first empties that map and then puts one fixed set of keys,
 * so a report carries only the keys of the form it was built with. setAddDiscoverBean can then add
 * discovery fields to any of these reports, and it returns the same object so calls can be
 * chained.
 */
package com.jallevio.client.uikit.bean;

import com.jallevio.client.monitor.HiAnalyticsContent;

import unnamed.AnalyticsBean;
import unnamed.LogManager;
import unnamed.CategoryReportBean;

public class ReportMoudleBeanContent extends HiAnalyticsContent {
    private static final long serialVersionUID = -387641825774860726L;



    /**
     * Copies all sixteen report fields of a CategoryReportBean (page and component ids, targets,
     * rule, data, position and tab data) under the same key names. The bean must not be null,
     * since a getter is called on it for every field.
     */
    public ReportMoudleBeanContent(CategoryReportBean dapReportBean) {
        super();
        // Clearing after super() drops any entries the parent constructor left in the map, so only
        // the keys below are reported.
        map.clear();
        map.put("pageId", dapReportBean.getPageId());
        map.put("pageURL", dapReportBean.getPageURL());
        map.put("comId", dapReportBean.getComId());
        map.put("eventType", dapReportBean.getEventType());
        map.put("gotoPageId", dapReportBean.getGotoPageId());
        map.put("gotoURL", dapReportBean.getGotoURL());
        map.put("ruleId", dapReportBean.getRuleId());
        map.put("sId", dapReportBean.getSId());
        map.put("dataCode", dapReportBean.getDataCode());
        map.put("dataType", dapReportBean.getDataType());
        map.put("row", dapReportBean.getRow());
        map.put("column", dapReportBean.getColumn());
        map.put("index", dapReportBean.getIndex());
        map.put("clickType", dapReportBean.getClickType());
        map.put("tabIndex", dapReportBean.getTabIndex());
        map.put("tabName", dapReportBean.getTabName());
        // Only this constructor logs the finished map; the other three build theirs without
        // logging.
        LogManager.getInstance().logInfo("ReportMoudleBeanContent", "dapReportClick  map: " + map.toString());
    }

    /**
     * The report of a card click from its parts; a null part is kept as null.
     */
    public ReportMoudleBeanContent(String comId, String gotoPageId, String gotoURL, String ruleId,
        String sId, String row, String column, String index, String dataCode, String dataType,
        String clickType) {
        super();
        map.clear();
        map.put("comId", comId);
        map.put("gotoPageId", gotoPageId);
        map.put("gotoURL", gotoURL);
        map.put("ruleId", ruleId);
        map.put("sId", sId);
        map.put("row", row);
        map.put("column", column);
        map.put("index", index);
        map.put("dataCode", dataCode);
        map.put("dataType", dataType);
        map.put("clickType", clickType);
    }

    /**
     * The report of a card shown, by its component id.
     */
    public ReportMoudleBeanContent(String comId) {
        super();
        map.clear();
        map.put("comId", comId);
    }

    /**
     * The report of a tab of a card (the home sub-tabs) clicked: its position as column, index and
     * tab index, and its name.
     */
    public ReportMoudleBeanContent(String comId, String clickType, String column, String index,
        String tabIndex, String tabName) {
        super();
        map.clear();
        map.put("comId", comId);
        map.put("clickType", clickType);
        map.put("column", column);
        map.put("index", index);
        map.put("tabIndex", tabIndex);
        map.put("tabName", tabName);
    }

    /**
     * Adds the discovery fields of bean under lower-case keys such as accountid and contenttype,
     * with the topic id as topicID. A null bean changes nothing and still returns this, so a chain
     * of calls is not broken.
     */
    public ReportMoudleBeanContent setAddDiscoverBean(AnalyticsBean bean) {
        if (bean == null) {
            return this;
        }
        // A null field is skipped rather than stored, so its key stays absent, or keeps a value
        // put by an earlier call, instead of being set to null.
        if (bean.getAccountId() != null) {
            map.put("accountid", bean.getAccountId());
        }
        if (bean.getContentType() != null) {
            map.put("contenttype", bean.getContentType());
        }
        if (bean.getContentConcreteType() != null) {
            map.put("contentconcretetype", bean.getContentConcreteType());
        }
        if (bean.getContentFrom() != null) {
            map.put("contentfrom", bean.getContentFrom());
        }
        if (bean.getTopicId() != null) {
            map.put("topicID", bean.getTopicId());
        }
        if (bean.getContentId() != null) {
            map.put("contentId", bean.getContentId());
        }
        return this;
    }

}
