package com.huawei.jallevio.data.bean;

import com.jallevio.client.home.entities.GridInfoAndNoticeInfoDB;

import org.xutils.db.annotation.Table;

/**
 * 秒杀宫格信息数据库返回
 * 
 */

@Table(name = "seckillData")
public class SeckillInfoDB extends GridInfoAndNoticeInfoDB
{
}
