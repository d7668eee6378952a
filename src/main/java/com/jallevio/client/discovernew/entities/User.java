/*
 * Write-only author record: three strings stored as their setters receive them, with no getters,
 * defaults or checks in this class.
 */
package com.jallevio.client.discovernew.entities;

/**
 * Author of published UGC content, sent inside UGCContentDetail.
 */
public class User {
    private String uid;
    private String nickName;
    private String portraitUri;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }
}
