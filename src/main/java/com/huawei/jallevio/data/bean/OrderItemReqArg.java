/*
 * Describes one item in an order request. Each item is built through one of three constructors,
 * can nest child items through subs, and is compared and hashed by itemId alone. Two constructors
 * set itemCode and leave itemId null, while the third sets itemId, gifts, mainItemid and
 * operation, and fills a preset itemProp map.
 */
package com.huawei.jallevio.data.bean;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 商品实体
 */

public class OrderItemReqArg {
    /**
     * The only field read by equals and hashCode; it stays null unless the seven-argument
     * constructor or setItemId sets it.
     */
    private String itemId;
    private String itemType;
    private int localItemType;
    private int qty;
    private List<GiftReqArg> gifts;
    private String mainItemid;
    private Map<String,Object> itemProp;
    private Integer operation;
    private String itemCode;
    private List<OrderItemReqArg> subs;
    private ArrayMap<String,String> attrsMap;
    private PackageInfo attrs;

    /**
     * Leaves every field null or 0, including itemProp and subs, so callers fill it through the
     * setters.
     */
    public OrderItemReqArg(){

    }

    /**
     * The list is created on the first call even when the argument is null, so addSubs(null) on a
     * fresh item turns getSubs() from null into an empty list. A non-null child is appended after
     * earlier ones, and duplicates are kept.
     */
    public void addSubs(OrderItemReqArg subs){
        if (this.subs == null){
            this.subs = new ArrayList<>();
        }
        if(subs != null){
            this.subs.add(subs);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof OrderItemReqArg){
            // Two items whose itemId is null compare equal, so items made by the itemCode
            // constructors all match each other until setItemId is called.
            return Objects.equals(((OrderItemReqArg) obj).getItemId(), itemId);
        }
        return false;
    }

    /**
     * The int parameters come in the order qty, then localItemType, the reverse of the
     * seven-argument constructor; both are ints, so swapping them compiles without error.
     */
    public OrderItemReqArg(String itemCode, String itemType, int qty, int localItemType){
        this.qty = qty;
        this.itemCode = itemCode;
        this.itemType = itemType;
        this.localItemType = localItemType;
    }

    public OrderItemReqArg(String itemCode, String itemType, int qty, int localItemType,
                           ArrayMap<String, String> attrs){
        this.qty = qty;
        this.itemCode = itemCode;
        this.itemType = itemType;
        this.localItemType = localItemType;
        // Stores the caller's map by reference, so later edits to it show up here.
        this.attrsMap = attrs;
    }

    public OrderItemReqArg(String itemId, String itemType, int localItemType, int qty, List<GiftReqArg> gifts, String mainItemid, Integer operation){
        this.itemId = itemId;
        this.itemType = itemType;
        this.localItemType = localItemType;
        this.qty = qty;
        this.gifts = gifts;
        this.mainItemid = mainItemid;
        this.operation = operation;
        // Only this constructor creates itemProp. Its values mix types, with internal_purchase as
        // the String "false" and selected as Boolean true, so readers must not cast both to one
        // type.
        itemProp = new HashMap<>();
        itemProp.put("internal_purchase","false");
        itemProp.put("selected",true);
    }

    public PackageInfo getAttrs() {
        return attrs;
    }

    public ArrayMap<String, String> getAttrsMap() {
        return attrsMap;
    }

    public List<GiftReqArg> getGifts(){
        return gifts;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public Map<String, Object> getItemProp() {
        return itemProp;
    }

    public String getItemType() {
        return itemType;
    }

    public int getLocalItemType() {
        return localItemType;
    }

    public String getMainItemid() {
        return mainItemid;
    }

    public Integer getOperation(){
        return operation;
    }

    public int getQty() {
        return qty;
    }

    public List<OrderItemReqArg> getSubs() {
        return subs;
    }

    /**
     * The hash is itemId alone, matching equals, so equal items land in the same
     * bucket of a hash collection.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(itemId);
    }

    public void setAttrs(PackageInfo attrs) {
        this.attrs = attrs;
    }

    public void setAttrsMap(ArrayMap<String, String> attrsMap) {
        this.attrsMap = attrsMap;
    }

    public void setGifts(List<GiftReqArg> gifts) {
        this.gifts = gifts;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    /**
     * Changing itemId changes equality and hash, so set it before the item is used as a HashSet
     * element or HashMap key; once it changes, the existing entry can no longer be found.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemProp(Map<String, Object> itemProp) {
        this.itemProp = itemProp;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setLocalItemType(int localItemType) {
        this.localItemType = localItemType;
    }

    public void setMainItemid(String mainItemid) {
        this.mainItemid = mainItemid;
    }

    public void setOperation(Integer operation){
        this.operation = operation;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSubs(List<OrderItemReqArg> subs) {
        this.subs = subs;
    }

    @Override
    public String toString() {
        // attrsMap is not printed, while gifts, subs and attrs appear through their own toString.
        return "OrderItemReqArg{" +
                "itemId='" + itemId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", localItemType=" + localItemType +
                ", qty=" + qty +
                ", gifts=" + gifts +
                ", mainItemid='" + mainItemid + '\'' +
                ", itemProp=" + itemProp +
                ", operation=" + operation +
                ", itemCode='" + itemCode + '\'' +
                ", subs=" + subs +
                ", attrs=" + attrs +
                '}';
    }
}
