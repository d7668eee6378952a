/*
 * Gathers what the client holds for one SKU from a JSON response: ids and code, name and price
 * text, stock, promotion words and prices, button modes, rush-buy and timed-promotion data, and
 * lists of related products and gifts. It nests other entities, such as ProductButtonMode in
 * button and SkuRushBuyInfo in skuRushBuyInfo, so one read fills the whole tree. Each field is a
 * plain property, and nested objects and lists stay null when their keys are absent.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys are skipped, so the response may carry fields this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuInfo extends ResponseBean {
    private static final long serialVersionUID = -1588545721137609635L;
    /**
     * accidentPrdList and extendPrdList share the ExtendInfo element type but are separate fields,
     * so entries in one never show up in the other.
     */
    private ArrayList<ExtendInfo> accidentPrdList;
    private ArrayList<ActivityPromRule> activityPromRuleLst;
    private String activityPromWords;
    /**
     * Nested ProductButtonMode with its own buttonMode and times, kept apart from
     * rushBuyButtonMode below.
     */
    private ProductButtonMode button;
    private String defaultImgPath;
    private String easyBuyUrl;
    private ArrayList<ExtendInfo> extendPrdList;
    private ArrayList<GiftInfo> gifPrdLst;
    /**
     * hasInventory and inventory are set independently and nothing here ties them together, so a
     * true flag can sit beside a count of 0.
     */
    private boolean hasInventory;
    private int inventory;
    /**
     * A String, not a number, so callers parse it before comparing it with inventory.
     */
    private String limitedQuantity;
    private String prdId;
    /**
     * Maps string keys to price strings; HashMap gives no iteration order, unlike the
     * LinkedHashMap in SkuAttrValue.
     */
    private HashMap<String, String> promPrice;
    private String promWords;
    /**
     * Starts at 255 rather than 0, so if the response omits this key the getter returns 255; a
     * field without an initializer would read 0.
     */
    private int rushBuyButtonMode = 255;
    private String skuCode;
    private String skuId;
    private String skuName;
    /**
     * Price text kept as received; no numeric parsing or rounding happens in this class.
     */
    private String skuPrice;
    /**
     * Null unless the response includes rush-buy data, so read its fields only after a null check.
     */
    private SkuRushBuyInfo skuRushBuyInfo;
    private PrdTimerPromInfo timerProm;

    public ArrayList<ExtendInfo> getAccidentPrdList() {
        return this.accidentPrdList;
    }

    public ArrayList<ActivityPromRule> getActivityPromRuleLst() {
        return this.activityPromRuleLst;
    }

    public String getActivityPromWords() {
        return this.activityPromWords;
    }

    public ProductButtonMode getButton() {
        return this.button;
    }

    public String getDefaultImgPath() {
        return this.defaultImgPath;
    }

    public String getEasyBuyUrl() {
        return this.easyBuyUrl;
    }

    public ArrayList<ExtendInfo> getExtendPrdList() {
        return this.extendPrdList;
    }

    public ArrayList<GiftInfo> getGifPrdLst() {
        return this.gifPrdLst;
    }

    public int getInventory() {
        return this.inventory;
    }

    public String getLimitedQuantity() {
        return this.limitedQuantity;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public HashMap<String, String> getPromPrice() {
        return this.promPrice;
    }

    public String getPromWords() {
        return this.promWords;
    }

    public int getRushBuyButtonMode() {
        return this.rushBuyButtonMode;
    }

    public String getSkuCode() {
        return this.skuCode;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public String getSkuName() {
        return this.skuName;
    }

    public String getSkuPrice() {
        return this.skuPrice;
    }

    public SkuRushBuyInfo getSkuRushBuyInfo() {
        return this.skuRushBuyInfo;
    }

    public PrdTimerPromInfo getTimerProm() {
        return this.timerProm;
    }

    /**
     * The is prefix gives the bean property the name hasInventory, which matches setHasInventory,
     * so reading and writing bind to the same JSON key.
     */
    public boolean isHasInventory() {
        return this.hasInventory;
    }

    public void setAccidentPrdList(ArrayList<ExtendInfo> accidentPrdList) {
        this.accidentPrdList = accidentPrdList;
    }

    public void setActivityPromRuleLst(ArrayList<ActivityPromRule> activityPromRuleLst) {
        this.activityPromRuleLst = activityPromRuleLst;
    }

    public void setActivityPromWords(String activityPromWords) {
        this.activityPromWords = activityPromWords;
    }

    public void setButton(ProductButtonMode button) {
        this.button = button;
    }

    public void setDefaultImgPath(String defaultImgPath) {
        this.defaultImgPath = defaultImgPath;
    }

    public void setEasyBuyUrl(String easyBuyUrl) {
        this.easyBuyUrl = easyBuyUrl;
    }

    public void setExtendPrdList(ArrayList<ExtendInfo> extendPrdList) {
        this.extendPrdList = extendPrdList;
    }

    public void setGifPrdLst(ArrayList<GiftInfo> gifPrdLst) {
        this.gifPrdLst = gifPrdLst;
    }

    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setLimitedQuantity(String limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPromPrice(HashMap<String, String> promPrice) {
        this.promPrice = promPrice;
    }

    public void setPromWords(String promWords) {
        this.promWords = promWords;
    }

    public void setRushBuyButtonMode(int rushBuyButtonMode) {
        this.rushBuyButtonMode = rushBuyButtonMode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuRushBuyInfo(SkuRushBuyInfo skuRushBuyInfo) {
        this.skuRushBuyInfo = skuRushBuyInfo;
    }

    public void setTimerProm(PrdTimerPromInfo timerProm) {
        this.timerProm = timerProm;
    }
}
