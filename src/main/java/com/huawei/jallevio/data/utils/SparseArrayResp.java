/*
 * Makes an Android SparseArray serializable by writing its entries by hand, since the framework
 * class keeps them outside Java serialization.
 */
package com.huawei.jallevio.data.utils;

import android.util.SparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Adds Serializable to SparseArray. The inherited entries are written as their count followed by
 * each key and value.
 */
public class SparseArrayResp<E> extends SparseArray<E> implements Serializable {
    private static final long serialVersionUID = 2864790004159736268L;

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeInt(keyAt(i));
            out.writeObject(valueAt(i));
        }
    }

    /**
     * SparseArray is not Serializable, so its no-argument constructor runs during deserialization
     * and leaves an empty array, which this loop refills with count key and value pairs.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            put(in.readInt(), (E) in.readObject());
        }
    }
}
