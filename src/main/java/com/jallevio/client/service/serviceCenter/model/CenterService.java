/*
 * Maps the shared service-outlet columns onto the centerservice_tab table, which
 * CenterServiceRequest.xmlParse refills.
 */
package com.jallevio.client.service.serviceCenter.model;

import org.xutils.db.annotation.Table;

@Table(name = "centerservice_tab")
public class CenterService extends BaseCenterservice {
    private static final long serialVersionUID = 1L;

}
