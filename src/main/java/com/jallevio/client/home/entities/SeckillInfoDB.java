/*
 * Reuses the id and json fields of GridInfoAndNoticeInfoDB under the table name seckillData, so
 * its rows are stored apart from homeData.
 */
package com.jallevio.client.home.entities;

import org.xutils.db.annotation.Table;

@Table(name = "seckillData")
public class SeckillInfoDB extends GridInfoAndNoticeInfoDB {
}
