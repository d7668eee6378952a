package com.huawei.jallevio.data.bean.comment;

import com.huawei.jallevio.data.bean.CommentsEntity;

import java.io.Serializable;
import java.util.List;

/**
 * RemarkPrivateCommentBean：字段为调用方读写的服务端 JSON 字段
 */
public class RemarkPrivateCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<CommentsEntity> data;

    public List<CommentsEntity> getData() {
        return data;
    }

    public void setData(List<CommentsEntity> data) {
        this.data = data;
    }
}
