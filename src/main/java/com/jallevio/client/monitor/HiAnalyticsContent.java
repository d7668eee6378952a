/*
 * Builds the key-value content of one analytics event as a HashMap from key names to values,
 * mostly strings. Each constructor takes the data for one kind of event and picks its key names
 * from the static constants or the instance key fields. It writes only the arguments that are
 * non-null or in range, so absent data leaves no key. Callers can add click or exposure entries
 * afterwards with putClick and putExposure, and can read or replace the whole map through getMap
 * and setMap. ContentBean carries launch data into the one constructor that takes it.
 */
package com.jallevio.client.monitor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogManager;

/**
 * 数据分析内容实体类
 *
 */

public class HiAnalyticsContent implements Serializable
{
    private static final long serialVersionUID = 7746186838392154787L;
    /**
     * Static key names shared with subclasses and callers. Some hold the same string as an
     * instance key field below: TYPE and type are both "type", SKUCODE and skuCode are both
     * "SKUCode", and NAME and name are both "name". Writing through either one therefore
     * overwrites the same entry.
     */
    public static final String NAME = "name";

    public static final String URL = "URL";

    public static final String ADID = "ADID";

    public static final String SKUID = "SKUID";

    public static final String INDEX = "index";

    public static final String CLICK_1 = "click";

    public static final String LOAD_1 = "load";

    public static final String EXPOSURE = "exposure";

    public static final String TITLE = "title";

    /**
     * Private flag value "1", written as the value of the pageLoad, pageLeave and click entries to
     * mark that the event happened.
     */
    private static final String CLICK = "1";

    public static final String CLICK_LOCATION = "clicklocation";

    public static final String S_ID = "sid";

    public static final String PRODUCT_ID = "productId";

    public static final String SOURCE = "source";

    public static final String SKUCODE = "SKUCode";

    public static final String STATE = "state";

    public static final String PRESS = "press";

    public static final String LOGIN = "login";

    public static final String TYPE = "type";

    public static final String WORD = "word";

    public static final String PRODUCT_ID_1 = "productId1";

    public static final String PRODUCT_ID_2 = "productId2";

    public static final String SKUCODE1 = "SKUCode1";

    public static final String SKUCODE2 = "SKUCode2";

    public static final String TAGID = "tagId";

    public static final String LIVE_ID = "LiveID";


    public static final String RULE_ID = "ruleId";

    /**
     * S_ID and SID differ only by letter case, so they name two separate map keys.
     */
    public static final String SID = "sId";



    /**
     * Key names held as per-object instance fields rather than constants. Where a constructor
     * parameter has the same name, the code reads the key as this.x, for example this.location, so
     * the parameter value is stored under the key string.
     */
    public String slide = "slide";
    public String close = "close";

    public String pullUpType = "pullUpType";

    public String pullUpApp = "pullUpApp";

    public String idsite = "idsite";

    public String pageLoad = "pageLoad";

    public String pageLeave = "pageLeave";

    public String location = "location";
    public String clickType = "clickType";
    public String category = "category";
    public String row = "row";
    public String column = "column";
    public String number = "number";
    public String buttonName = "buttonName";

    public String searchWord = "searchWord";
    public String type = "type";
    public String landscapemode = "landscapemode";
    public String update = "update";

    public String start = "start";
    public String exit = "exit";

    public String contentType = "content_type";
    public String contentId = "contentId";
    public String name = "name";
    public String skuCode = "SKUCode";

    /**
     * The event content itself. Constructors fill it, and getMap returns this same object, so
     * changes the caller makes to it show up in this event.
     */
    public HashMap<String, Object> map;

    /**
     * Starts with an empty map. HiAnalyticsFind constructors depend on this running first, since
     * they call map.clear() and then put entries into it.
     */
    public HiAnalyticsContent()
    {
        map = new HashMap<>();
    }

    /**
     * 启动/退出上报
     *
     * @param startOrExit 1 启动，2 退出
     * @param startType
     */
    public HiAnalyticsContent(int startOrExit, int startType)
    {
        map = new HashMap<>();

        LogManager.Logger.logInfo("HiAnalyticsContent", "startOrExit=" + startOrExit + "--startType=" + startType);
        map.clear();
        // startOrExit 1 gives start "1" plus type set to startType, for example (1, 3) gives type
        // "3". startOrExit 2 gives only exit "1" and ignores startType. Any other value is logged
        // and leaves the map empty.
        if (startOrExit == 1)
        {
            map.put(start, String.valueOf(1));

            map.put(type, String.valueOf(startType));
        }
        else if (startOrExit == 2)
        {

            map.put(exit, String.valueOf(1));

        }
        else
        {

            LogManager.Logger.logInfo("HiAnalyticsContent", "HiAnalyticsContent else");

        }

    }

    /**
     * Records a launch from a ContentBean: start is always "1", and type and pullUpType come from
     * the bean's ints. bean must not be null, or the first getter call throws
     * NullPointerException.
     */
    public HiAnalyticsContent(ContentBean bean)
    {
        map = new HashMap<>();
        map.clear();
        map.put(start, String.valueOf(1));
        map.put(type, String.valueOf(bean.getStartType()));
        map.put(pullUpType, String.valueOf(bean.getPullUpType()));
        // 外层判断的是键名字段 pullUpApp（恒为真）；bean 中的拉起应用为空时不记录
        if (pullUpApp != null)
        {
            if (bean.getPullUpApp() != null)
            {
                map.put(pullUpApp, String.valueOf(bean.getPullUpApp()));
            }
            // title and url are stored even when null, since HashMap accepts null values, so these
            // two keys are always present.
            map.put(TITLE, bean.getTitle());
            map.put(URL, bean.getUrl());
        }
        // accessibilityType uses a literal key that is not declared among the constants and, like
        // title, is stored even when null.
        map.put("accessibilityType", bean.getAccessibilityType());
    }

    /**
     * @param isLeave
     * @param isPageLoad
     * @param url
     * @param idsite
     */
    public HiAnalyticsContent(boolean isLeave, boolean isPageLoad, String url, String idsite)
    {
        // Page event: URL and idsite are each kept only when non-null.
        map = new HashMap<>();
        LogManager.Logger.logInfoFlagged(true, "HiAnalyticsContent", isLeave + " " + isPageLoad + " " + idsite);
        map.clear();
        if (url != null)
        {
            map.put(URL, url);
        }
        if(idsite != null){
            map.put(this.idsite, idsite);
        }
        // With isLeave true no flag is written and only URL and idsite remain. With isLeave false,
        // isPageLoad picks the flag: true stores pageLoad "1" and false stores pageLeave "1".
        if (!isLeave)
        {
            if (isPageLoad)
            {
                map.put(pageLoad, CLICK);
            }
            else
            {
                map.put(pageLeave, CLICK);
            }
        }
    }

    /**
     * index is always recorded as a decimal string, for example 0 becomes "0"; name and click are
     * recorded only when non-null.
     */
    public HiAnalyticsContent(int index, String name, String click)
    {
        map = new HashMap<>();
        map.clear();
        map.put(INDEX, String.valueOf(index));
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    /**
     * Runs the three-argument constructor first, so index, name and click are already set before
     * ADID is added.
     */
    public HiAnalyticsContent(int index, String name, String adid, String click)
    {
        this(index, name, click);
        if (adid != null)
        {
            map.put(ADID, adid);
        }

    }

    /**
     * Stores update under the key held in the update field, not under a constant. Both arguments
     * are optional, and two nulls give an empty map.
     */
    public HiAnalyticsContent(String update, String click)
    {
        map = new HashMap<>();
        map.clear();
        if (update != null)
        {
            map.put(this.update, update);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    /**
     * Product click: productId and SKUCode are optional, index is always present, and click is
     * stored as given.
     */
    public HiAnalyticsContent(String productId, String skucode, int index, String name, String click)
    {
        map = new HashMap<>();
        map.clear();
        if (productId != null)
        {
            map.put(PRODUCT_ID, productId);
        }
        if (skucode != null)
        {
            map.put(HiAnalyticsContent.SKUCODE, skucode);
        }
        map.put(INDEX, String.valueOf(index));
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    /**
     * The title is stored even when null, which gives a single title entry holding null.
     */
    public HiAnalyticsContent(String title)
    {
        map = new HashMap<>();
        map.clear();
        map.put(TITLE, title);
    }

    public HiAnalyticsContent(String productId, String skucode, int index, String name, long tagId)
    {
        map = new HashMap<>();
        map.clear();
        if (productId != null)
        {
            map.put(PRODUCT_ID, productId);
        }
        if (skucode != null)
        {
            map.put(SKUCODE, skucode);
        }
        map.put(INDEX, String.valueOf(index));
        if (name != null)
        {
            map.put(NAME, name);
        }
        // tagId is written only when positive, so 0 or a negative id leaves no tagId key; for
        // example 42 gives tagId "42".
        if (tagId > 0L)
        {
            map.put(TAGID, String.valueOf(tagId));
        }
        // click is always "1" here, whatever the other arguments are.
        map.put(CLICK_1, CLICK);
    }

    /**
     * Copies each entry of content into a new map, so later puts on either map do not affect the
     * other; the value objects themselves are shared. A null content gives an empty map.
     */
    public HiAnalyticsContent(HashMap<String, Object> content)
    {
        map = new HashMap<>();
        if (content == null)
            return;
        // 移除旧的Map
        map.clear();

        // 迭代Map
        for (Map.Entry<String, Object> entry : content.entrySet())
        {
            String key = entry.getKey();
            Object value = entry.getValue();
            map.put(key, value);

        }
    }

    /**
     * Each of load, slide, location and click is optional. slide and location are keyed by
     * instance fields, while load and click are keyed by constants.
     */
    public HiAnalyticsContent(String load, String slide, String location, String click)
    {

        map = new HashMap<>();
        map.clear();
        if (load != null)
        {
            map.put(LOAD_1, load);
        }
        if (slide != null)
        {
            map.put(this.slide, slide);
        }
        if (location != null)
        {
            map.put(this.location, location);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }

    }

    /**
     * 按事件编号决定位置与标识的键名
     */
    public HiAnalyticsContent(String adId, String url, String location, String click, String eventId)
    {
        map = new HashMap<>();
        map.clear();
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
        if (location != null)
        {
            // For the four event codes listed here, location is stored under clickType. For any
            // other eventId, including null, it goes under location.
            if("100010501".equals(eventId) || "100010502".equals(eventId)||"100160101".equals(eventId)
            ||"100150101".equals(eventId))
            {
                map.put(clickType, location);
            }else {
                map.put(this.location, location);
            }

        }

        // The key for adId also depends on eventId: one code stores it as name, two other codes
        // store it as SKUID, and every other value stores it as ADID. For example, eventId
        // "100010701" with adId "A" gives SKUID "A".
        if (adId != null)
        {
            if("100010401".equals(eventId)){
                map.put(HiAnalyticsContent.NAME, adId);
            }else if("100010701".equals(eventId) || "100010801".equals(eventId)){
                map.put(SKUID, adId);
            }else {
                map.put(HiAnalyticsContent.ADID, adId);
            }

        }

        if (url != null)
        {
            map.put(URL, url);
        }


    }

    /**
     * @param ADID
     * @param URL
     * @param state
     * @param action 1 记为 load，2 记为 close
     */
    public HiAnalyticsContent(String ADID, String URL, String state, int action)
    {
        // The ADID and URL parameters shadow the constants, which is why the keys below are
        // written as HiAnalyticsContent.ADID and HiAnalyticsContent.URL.
        map = new HashMap<>();
        map.clear();
        if (ADID != null)
        {
            map.put(HiAnalyticsContent.ADID, ADID);
        }
        if (URL != null)
        {
            map.put(HiAnalyticsContent.URL, URL);
        }
        // action picks the key for state: 1 stores it as load and 2 as close. Any other value drops
        // state, while ADID and URL are still kept.
        switch (action)
        {
            case 1:
                if (state != null)
                {
                    map.put(LOAD_1, state);
                }
                break;
            case 2:
                if (state != null)
                {
                    map.put(close, state);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Same shape as the constructor above, except that state is always stored under click when
     * non-null.
     */
    public HiAnalyticsContent(String ADID, String URL, String state)
    {
        map = new HashMap<>();
        map.clear();
        if (ADID != null)
        {
            map.put(HiAnalyticsContent.ADID, ADID);
        }
        if (URL != null)
        {
            map.put(HiAnalyticsContent.URL, URL);
        }
        if (state != null)
        {
            map.put(CLICK_1, state);
        }
    }

    /**
     * 按事件编号决定 id、urlOrRow、column 的键名
     */
    public HiAnalyticsContent(String index, String category, String id, String urlOrRow, String column, String click, String eventId, String landscape)
    {
        map = new HashMap<>();
        map.clear();
        if (index != null)
        {
            map.put(INDEX, index);
        }

        if (category != null)
        {
            map.put(this.category, category);
        }

        if (click != null)
        {
            map.put(CLICK_1, click);
        }

        // id and urlOrRow are written only for the two event codes below and are dropped for any
        // other or null eventId; column is written only for the second code. Since the codes
        // differ, at most one block runs. Example: eventId "100011202" with id "9", urlOrRow "2"
        // and column "3" gives SKUID "9", row "2" and column "3".
        if (eventId != null)
        {
            if ("100011101".equals(eventId))
            {
                if (id != null)
                {
                    map.put(ADID, id);
                }
                if (urlOrRow != null)
                {
                    map.put(URL, urlOrRow);
                }
            }
            if ("100011202".equals(eventId))
            {
                if (id != null)
                {
                    map.put(SKUID, id);
                }
                if (urlOrRow != null)
                {
                    map.put(this.row, urlOrRow);
                }
                if (column != null)
                {
                    map.put(this.column, column);
                }
            }

        }
        // landscape is stored whatever the eventId is.
        if (landscape != null)
        {
            map.put(this.landscapemode, landscape);
        }

    }

    public HiAnalyticsContent(int type, String productId, String skucode, String number, String click)
    {
        map = new HashMap<>();
        map.clear();
        if (productId != null)
        {
            map.put(PRODUCT_ID, productId);
        }
        if (skucode != null)
        {
            map.put(SKUCODE, skucode);
        }
        // The int parameter shadows the type key field, hence this.type. A type of 0 or above is
        // recorded, while a negative type such as -1 leaves no type key.
        if (type >= 0)
        {
            map.put(this.type, String.valueOf(type));
        }
        if (number!= null)
        {
            map.put(this.number, number);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    public HiAnalyticsContent(int index, int spaceId ,String name)
    {
        map = new HashMap<>();
        map.clear();
        // index and spaceId are skipped when negative, and spaceId is stored under the type key.
        if (index >= 0)
        {
            map.put(INDEX, String.valueOf(index));
        }
        if (spaceId >= 0)
        {
            map.put(TYPE, String.valueOf(spaceId));
        }
        if (name != null)
        {
            map.put(NAME, name);
        }
        // Always marks the event as clicked with "1".
        putClick(CLICK);
    }

    /**
     * Adds or overwrites the entry under the literal "click", the same key as CLICK_1; a null
     * argument leaves the map unchanged.
     */
    public void putClick(String click)
    {
        if (click != null)
            this.map.put("click", click);
    }

    /**
     * Same pattern for exposure; the literal equals EXPOSURE.
     */
    public void putExposure(String context)
    {
        if (context != null)
            this.map.put("exposure", context);
    }


    public HashMap<String, Object> getMap()
    {
        return map;
    }

    /**
     * Keeps the caller's map object itself and returns this so calls can chain. The map passed in
     * must be non-null if putClick or putExposure are called later, since they put into it
     * directly.
     */
    public HiAnalyticsContent setMap(HashMap<String, Object> map)
    {
        this.map = map;
        return this;
    }

    /**
     * Launch data for the ContentBean constructor. Each setter returns this, so a bean can be
     * built in one chained expression.
     */
    public static class ContentBean
    {
        public int startType;
        public int pullUpType;
        public String pullUpApp;
        public String title;
        public String url;
        public String accessibilityType;

        public String getAccessibilityType()
        {
            return accessibilityType;
        }

        public ContentBean setAccessibilityType(String accessibilityType)
        {
            this.accessibilityType = accessibilityType;
            return this;
        }

        public String getPullUpApp()
        {
            return pullUpApp;
        }

        public ContentBean setPullUpApp(String pullUpApp)
        {
            this.pullUpApp = pullUpApp;
            return this;
        }

        public int getPullUpType()
        {
            return pullUpType;
        }

        public ContentBean setPullUpType(int pullUpType)
        {
            this.pullUpType = pullUpType;
            return this;
        }

        public int getStartType()
        {
            return startType;
        }

        public ContentBean setStartType(int startType)
        {
            this.startType = startType;
            return this;
        }

        public String getTitle()
        {
            return title;
        }

        public ContentBean setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public String getUrl()
        {
            return url;
        }

        public ContentBean setUrl(String url)
        {
            this.url = url;
            return this;
        }

        /**
         * Prints every field, with the string fields quoted; a null string prints as null.
         */
        @Override
        public String toString()
        {
            final StringBuilder sb = new StringBuilder("ContentBean{");
            sb.append("startType=").append(startType);
            sb.append(", pullUpType=").append(pullUpType);
            sb.append(", pullUpApp='").append(pullUpApp).append('\'');
            sb.append(", title='").append(title).append('\'');
            sb.append(", url='").append(url).append('\'');
            sb.append(", accessibilityType='").append(accessibilityType).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
