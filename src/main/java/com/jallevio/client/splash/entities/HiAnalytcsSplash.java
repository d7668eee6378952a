/*
 * Builds the analytics payload for a splash ad event from its ad id, URL, load and click values.
 */
package com.jallevio.client.splash.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

public class HiAnalytcsSplash extends HiAnalyticsContent
{

    private static final long serialVersionUID = 5059939677242438097L;

    public HiAnalytcsSplash(final String adid,final String url,final String load,final String click)
    {
        // Clearing first drops any inherited entries, so a null argument leaves its key absent
        // rather than stale.
        map.clear();
        if (adid != null)
        {
            map.put("ADID", adid);
        }
        if (url != null)
        {
            map.put("URL", url);
        }
        if (load != null)
        {
            map.put("load", load);
        }
        putClick(click);

    }
}
