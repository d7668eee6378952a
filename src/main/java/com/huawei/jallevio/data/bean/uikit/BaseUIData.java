/*
 * Stores one UI card's identity, name, type and position, plus the id and type of the page it sits
 * on, as plain mutable fields. Nothing here derives one field from another, so whoever builds the
 * card sets each field.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;

/**
 * BaseUIData：字段为调用方读写的服务端 JSON 字段；卡片与所在页的信息供各卡片的上报与跳转读取
 */
public class BaseUIData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * type and cardType are separate Strings; setting one leaves the other untouched.
     */
    private String type;

    private String cardComId;

    private String cardId;

    /**
     * A primitive int, so an unset location reads as 0 and cannot be told apart from a real
     * position 0.
     */
    private int cardLocation;

    private String cardName;

    private String cardType;

    /**
     * The page id is an int while its type is a String, so the two are compared differently.
     */
    private int relatedPageId;

    private String relatedPageType;

    /**
     * index and newIndex are stored independently; updating one leaves the other at its old value.
     */
    private int index;

    private int newIndex;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardComId() {
        return cardComId;
    }

    public void setCardComId(String cardComId) {
        this.cardComId = cardComId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getCardLocation() {
        return cardLocation;
    }

    public void setCardLocation(int cardLocation) {
        this.cardLocation = cardLocation;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public int getRelatedPageId() {
        return relatedPageId;
    }

    public void setRelatedPageId(int relatedPageId) {
        this.relatedPageId = relatedPageId;
    }

    public String getRelatedPageType() {
        return relatedPageType;
    }

    public void setRelatedPageType(String relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getNewIndex() {
        return newIndex;
    }

    public void setNewIndex(int newIndex) {
        this.newIndex = newIndex;
    }
}
