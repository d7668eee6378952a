/*
 * Describes one cart line sent in a request: item id and type, quantity, attached gifts, a main
 * item id, an operation code and a free-form property map. Jackson skips unknown properties on
 * read. Identity for equals and hashCode rests on itemId alone, so collections treat two lines
 * with the same id as the same item whatever their quantity or gifts.
 */
package com.jallevio.client.cart.entities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 请求参数实体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderItemReqArg {

    /**
     * itemId
     */
    private String itemId;

    /**
     * itemType
     */
    private String itemType;

    /**
     * localItemType
     */
    private int localItemType;

    /**
     * qty
     */
    private int qty;

    /**
     * gifts
     */
    private List<GiftReqArg> gifts;

    /**
     * mainItemid
     */
    private String mainItemid;

    /**
     * operation
     */
    private Integer operation;

    /**
     * itemProp
     */
    private Map<String, Object> itemProp;

    /**
     * OrderItemReqArg
     */
    public OrderItemReqArg() {
    }

    /**
     * @param itemId        itemId
     * @param itemType      itemType
     * @param localItemType localItemType
     * @param qty           qty
     * @param gifts         gifts
     * @param mainItemid    mainItemid
     * @param operation     operation
     */
    public OrderItemReqArg(String itemId, String itemType
            , int localItemType, int qty, List<GiftReqArg> gifts,
                           String mainItemid, Integer operation) {
        this.itemId = itemId;
        this.itemType = itemType;
        this.localItemType = localItemType;
        this.qty = qty;
        this.gifts = gifts;
        this.mainItemid = mainItemid;
        this.operation = operation;
        // Only this constructor fills itemProp; an object built with the no-arg constructor keeps
        // itemProp null until setItemProp is called.
        this.itemProp = new HashMap<String, Object>();
        // The two defaults differ in type: internal_purchase is stored as the string "false",
        // while selected is a Boolean true.
        itemProp.put("internal_purchase", "false");
        itemProp.put("selected", true);
    }

    @Override
    public boolean equals(Object o) {
        // Subclass instances pass this check too, since instanceof is used rather than a class
        // comparison.
        if (!(o instanceof OrderItemReqArg)) {
            return false;
        }
        // Compares only itemId, so lines with id "A" and quantities 1 and 3 are equal, and a
        // HashSet keeps just one of them. Two lines whose ids are both null are also equal.
        return Objects.equals(((OrderItemReqArg) o).getItemId(), this.itemId);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent. A null
        // itemId hashes to 0.
        return Objects.hashCode(this.itemId);
    }

    public List<GiftReqArg> getGifts() {
        return gifts;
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

    public Integer getOperation() {
        return operation;
    }

    public int getQty() {
        return qty;
    }

    public void setGifts(List<GiftReqArg> gifts) {
        this.gifts = gifts;
    }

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

    public void setOperation(Integer operation) {
        this.operation = operation;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
