package com.huawei.jallevio.data.bean;

/**
 * VoteEntity
 */
public class VoteEntity {
}
