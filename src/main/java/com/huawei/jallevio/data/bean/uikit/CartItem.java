/*
 * Represents one shopping-cart line that can be passed between Android components as a Parcel. It
 * holds a code, a type, a quantity, an AttrsInfo attribute object and a nested list of child
 * CartItems. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: code, type, quantity, children, attributes. Changing the order on one side only misaligns
 * every field after it. The attribute and child getters create empty values on first call, so they
 * never return null.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.jallevio.data.bean.AttrsInfo;

import java.util.ArrayList;
import java.util.List;

public class CartItem implements Parcelable {
    /**
     * Required by Parcelable. It rebuilds each item through the Parcel constructor, which rebuilds
     * the nested subs list recursively.
     */
    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
    private AttrsInfo attrs;
    private String itemCode;
    private String itemType;
    private int qty;
    /**
     * Child items of the same class. writeTypedList sends each child through its own
     * writeToParcel.
     */
    private List<CartItem> subs;

    public CartItem() {
    }

    protected CartItem(Parcel source) {
        this.itemCode = source.readString();
        this.itemType = source.readString();
        this.qty = source.readInt();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        // getSubs covers that case.
        this.subs = source.createTypedArrayList(CartItem.CREATOR);
        this.attrs = (AttrsInfo) source.readParcelable(AttrsInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public AttrsInfo getAttrs() {
        if (this.attrs == null) {
            this.attrs = new AttrsInfo();
        }
        return this.attrs;
    }

    public List<CartItem> getSubs() {
        if (this.subs == null) {
            this.subs = new ArrayList<>();
        }
        return this.subs;
    }

    public void setAttrs(AttrsInfo attrs) {
        this.attrs = attrs;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setSubs(List<CartItem> subs) {
        this.subs = subs;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemCode);
        dest.writeString(this.itemType);
        dest.writeInt(this.qty);
        dest.writeTypedList(this.subs);
        dest.writeParcelable(this.attrs, flags);
    }
}
