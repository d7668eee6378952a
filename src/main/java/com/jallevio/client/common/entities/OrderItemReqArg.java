/*
 * Describes one order line for a request: an item id or code, type strings, quantity, gifts, an
 * operation, an attribute package, a property map and nested sub-items. The two constructors fill
 * different subsets. The id-based one also builds itemProp, while the code-based one leaves
 * itemProp, gifts and itemId null. Sub-items are appended through addSubs. equals and hashCode use
 * only itemId, so items built with the code-based constructor are all equal to one another and
 * collide in a HashSet.
 */
package com.jallevio.client.common.entities;

import com.jallevio.client.product.entities.PackageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OrderItemReqArg {
    private PackageInfo attrs;
    private String itemId;
    private String itemType;
    private int localItemType;
    private String itemCode;
    private List<GiftReqArg> gifts;
    private Integer operation;
    private Map<String, Object> itemProp;
    private String mainItemid;
    private int qty;
    private List<OrderItemReqArg> subs;

    public OrderItemReqArg() {
    }

    /**
     * Stores type as itemType and localType as localItemType. The gifts list is kept by reference,
     * so later changes the caller makes to it show through here.
     */
    public OrderItemReqArg(String itemId, String type, int localType, int qty, List<GiftReqArg> gifts, String mainItemid, Integer op) {
        this.itemId = itemId;
        this.itemType = type;
        this.localItemType = localType;
        this.qty = qty;
        this.gifts = gifts;
        this.mainItemid = mainItemid;
        this.operation = op;
        // Each instance gets its own HashMap. "internal_purchase" holds the String "false", while
        // "selected" holds the Boolean true, so their value types differ.
        this.itemProp = new HashMap<>();
        this.itemProp.put("internal_purchase", "false");
        this.itemProp.put("selected", true);
    }

    /**
     * Leaves itemId, gifts, mainItemid, operation, itemProp and subs null.
     */
    public OrderItemReqArg(String itemCode, String type, int qty, int localItemType) {
        this.qty = qty;
        this.itemCode = itemCode;
        this.itemType = type;
        this.localItemType = localItemType;
    }

    /**
     * Creates subs on the first call even when item is null, so after addSubs(null) getSubs
     * returns an empty list instead of null. Null items are never added, but duplicates are not
     * checked.
     */
    public void addSubs(OrderItemReqArg item) {
        if (this.subs == null) {
            this.subs = new ArrayList<>();
        }
        if (item != null) {
            this.subs.add(item);
        }
    }

    /**
     * Equality depends on itemId alone; a null itemId equals only another null itemId.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof OrderItemReqArg)) {
            return equal;
        }
        return Objects.equals(((OrderItemReqArg) obj).getItemId(), this.itemId);
    }

    /**
     * Uses the same itemId as equals, so equal items hash alike; a null itemId hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.itemId);
    }

    public PackageInfo getAttrs() {
        return this.attrs;
    }

    public List<GiftReqArg> getGifts() {
        return this.gifts;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public String getItemId() {
        return this.itemId;
    }

    public Map<String, Object> getItemProp() {
        return this.itemProp;
    }

    public String getItemType() {
        return this.itemType;
    }

    public int getLocalItemType() {
        return this.localItemType;
    }

    public String getMainItemid() {
        return this.mainItemid;
    }

    public Integer getOperation() {
        return this.operation;
    }

    public int getQty() {
        return this.qty;
    }

    /**
     * Returns the live list, or null if neither addSubs nor setSubs has run.
     */
    public List<OrderItemReqArg> getSubs() {
        return this.subs;
    }

    public void setAttrs(PackageInfo attrs) {
        this.attrs = attrs;
    }

    public void setGifts(List<GiftReqArg> gifts) {
        this.gifts = gifts;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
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

    public void setSubs(List<OrderItemReqArg> subs) {
        this.subs = subs;
    }
}
