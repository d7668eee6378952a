/*
 * Maps the same outlet columns onto centerservicesearch_tab, which holds the rows saved by
 * CenterServiceRequest.xmlParseSearch.
 */
package com.jallevio.client.service.serviceCenter.model;

import org.xutils.db.annotation.Table;

@Table(name = "centerservicesearch_tab")
public class CenterServiceSearch extends BaseCenterservice {

    /**
     * 序列化唯一标识符
     */
    private static final long serialVersionUID = 3530168807079572397L;

}
