/*
 * Adds constructors for further event shapes on top of HiAnalyticsContent, writing into the same
 * inherited map with the same key names. Each constructor relies on the implicit no-argument super
 * constructor to create the map, then clears it and puts only the String arguments that are
 * non-null. int arguments are turned into decimal strings with String.valueOf and are written
 * unless a check on their value rules them out. The contentId key field gives "contentId", while
 * some constructors write the literal "contentID", so the two spellings end up as different keys.
 */
package com.jallevio.client.monitor;

/**
 * 数据分析内容实体类
 *
 */

public class HiAnalyticsFind extends HiAnalyticsContent
{
    private static final long serialVersionUID = -7655044104758932360L;

    public HiAnalyticsFind(String load)
    {
        map.clear();
        // A non-null load is stored under load. A null load records the event as click "1"
        // instead, so this map never ends up empty.
        if (load != null)
        {
            map.put(LOAD_1, load);
        }
        else
        {
            putClick("1");
        }
    }

    /**
     * load is always stored, for example 2 gives load "2"; contentId is optional.
     */
    public HiAnalyticsFind(String contentId, int load)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        map.put(LOAD_1, String.valueOf(load));
    }

    public HiAnalyticsFind(String contentId, String click)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    public HiAnalyticsFind(String index, String name, int click)
    {
        map.clear();
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (name != null)
        {
            map.put(NAME, name);
        }
        // click is always stored as its decimal string, for example 0 gives click "0".
        if (String.valueOf(click) != null)
        {
            map.put(CLICK_1, String.valueOf(click));
        }
    }

    public HiAnalyticsFind(String index, String name, String load)
    {
        map.clear();
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (load != null)
        {
            map.put(LOAD_1, load);
        }
    }

    /**
     * click、state 仅在值为 1 时记录
     */
    public HiAnalyticsFind(String contentId, String channelId, String channel, int click, int state)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (channelId != null)
        {
            // The channel id goes under the literal key "channeID" and the channel name under the
            // literal key "channel".
            map.put("channeID", channelId);
        }
        if (channel != null)
        {
            map.put("channel", channel);
        }
        // For example, click 1 with state 0 gives click "1" and no state key.
        if (String.valueOf(click) != null && click == 1)
        {
            map.put(CLICK_1, String.valueOf(click));
        }
        if (String.valueOf(state) != null && state == 1)
        {
            map.put(STATE, String.valueOf(state));
        }
    }

    public HiAnalyticsFind(String contentId, String type, String location, int click)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (type != null)
        {
            // type goes under the TYPE constant, which is the same "type" key as the inherited
            // type field.
            map.put(TYPE, type);
        }
        if (location != null)
        {
            map.put(this.location, location);
        }
        if (String.valueOf(click) != null)
        {
            putClick("1");
        }
    }

    /**
     * List click, with listName stored under the literal key "listName"; every argument is
     * optional.
     */
    public HiAnalyticsFind(String url, String index, String listName, String click)
    {
        map.clear();
        if (url != null)
        {
            map.put(URL, url);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    public HiAnalyticsFind(int type, String adId, String name, String url, String location, String click)
    {
        map.clear();
        if (adId != null)
        {
            // adId is always stored under ADID here, with no lookup by event code as in the
            // parent's five-string constructor.
            map.put(ADID, adId);
        }
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (url != null)
        {
            map.put(URL, url);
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

    public HiAnalyticsFind(String[] contentIds, String index, String listName, String pageNum, String exposure)
    {
        map.clear();
        if (contentIds != null)
        {
            // The whole String[] is stored as one value under "contentID" rather than being joined
            // into a string, which the Object-valued map allows.
            map.put("contentID", contentIds);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
        }
        if (pageNum != null)
        {
            // The page number goes under the capitalised literal "PageNum".
            map.put("PageNum", pageNum);
        }
        if (exposure != null)
        {
            map.put(EXPOSURE, exposure);
        }
    }

    /**
     * Every argument is optional, and all nulls give an empty map.
     */
    public HiAnalyticsFind(String name, String url, String index, String listName, String location, String click)
    {
        map.clear();
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (url != null)
        {
            map.put(URL, url);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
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
     * row and column arrive as strings and are stored unchanged under the row and column key
     * fields.
     */
    public HiAnalyticsFind(String contentId, String url, String index, String listName, String row, String column, String click)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (url != null)
        {
            map.put(URL, url);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
        }
        if (row != null)
        {
            map.put(this.row, row);
        }
        if (column != null)
        {
            map.put(this.column, column);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
    }

    /**
     * urlOrType 在 mode 为 1 时记为 URL，否则记为 type
     */
    public HiAnalyticsFind(String contentId, String urlOrType, String index, String name, String column, String click, int mode)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (name != null)
        {
            map.put(NAME, name);
        }
        if (column != null)
        {
            map.put(this.column, column);
        }
        if (click != null)
        {
            map.put(CLICK_1, click);
        }
        // Example: mode 1 with urlOrType "u" gives URL "u", while mode 0 gives type "u".
        if (mode == 1)
        {
            if (urlOrType != null)
            {
                map.put(URL, urlOrType);
            }
        }
        else if (urlOrType != null)
        {
            map.put(TYPE, urlOrType);
        }
    }

    public HiAnalyticsFind(String contentId, String index, String listName, String row, String column, int exposure)
    {
        map.clear();
        if (contentId != null)
        {
            // Stored under the literal "contentID", unlike the constructors that use the contentId
            // key field.
            map.put("contentID", contentId);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
        }
        if (row != null)
        {
            map.put(this.row, row);
        }
        if (column != null)
        {
            map.put(this.column, column);
        }
        // exposure is always stored, for example 1 gives exposure "1".
        if (String.valueOf(exposure) != null)
        {
            map.put(EXPOSURE, String.valueOf(exposure));
        }
    }

    public HiAnalyticsFind(String contentId, String index, String listName, String row, int column, int click)
    {
        map.clear();
        if (contentId != null)
        {
            map.put(this.contentId, contentId);
        }
        if (index != null)
        {
            map.put(INDEX, index);
        }
        if (listName != null)
        {
            map.put("listName", listName);
        }
        if (row != null)
        {
            map.put(this.row, row);
        }
        // column and click are always stored as decimal strings, for example column 3 and click 1
        // give "3" and "1"; only the String arguments are optional.
        if (String.valueOf(column) != null)
        {
            map.put(this.column, String.valueOf(column));
        }
        if (String.valueOf(click) != null)
        {
            map.put(CLICK_1, String.valueOf(click));
        }
    }
}
