/*
 * Adds no fields of its own: it is an AddComment under another name, with its own serial version
 * id.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * 追加评论：与 AddComment 同一结构，沿用调用方使用的名字
 */
public class AddlComment extends AddComment implements Serializable {
    private static final long serialVersionUID = 1L;
}
