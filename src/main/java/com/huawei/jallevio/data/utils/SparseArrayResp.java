package com.huawei.jallevio.data.utils;

import android.util.SparseArray;

import java.io.Serializable;

/**
 * Adds Serializable to SparseArray. The inherited entries are not written by Java serialization.
 */
public class SparseArrayResp<E> extends SparseArray<E> implements Serializable {
    private static final long serialVersionUID = 2864790004159736268L;
}
