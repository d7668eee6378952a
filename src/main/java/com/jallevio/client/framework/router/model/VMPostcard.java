package com.jallevio.client.framework.router.model;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.core.app.ActivityOptionsCompat;

import com.jallevio.client.framework.router.util.RouterUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * VMPostcard
 */
public class VMPostcard implements Serializable {
    /**
     * path
     */
    public String path;

    /**
     *bundle
     */
    public Bundle mBundle;

    /**
     * flags
     */
    public int flags = 0;

    /**
     * enterAnim
     */
    public int enterAnim;
    /**
     * exitAnim
     */
    public int exitAnim;

    /**
     * action
     */
    public String action;

    /**
     * options
     */
    public ActivityOptionsCompat mActivityOptions;

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7029433484635251369L;

    /**
     * VMPostcard
     *
     * @param path path
     */
    public VMPostcard(String path) {
        // Each postcard gets its own empty bundle, so withX calls work right after construction.
        this.path = path;
        mBundle = new Bundle();
    }

    /**
     * VMPostcard
     *
     * @param componentSnapshot componentSnapshot
     * @param methodSnapshot    methodSnapshot
     */
    public VMPostcard(String componentSnapshot, String methodSnapshot) {
        // Example: ("/component_uikit", "ui") gives path "/component_uikit/ui"; an empty part
        // gives path "".
        this(RouterUtil.createRouterPath(componentSnapshot, methodSnapshot));
    }

    /**
     * addFlag
     *
     * @param flag flag
     */
    public void addFlag(int flag) {
        // Flags accumulate with bitwise OR; this never clears a bit set earlier.
        this.flags |= flag;
    }

    /**
     * getFlags
     *
     * @return int
     */
    public int getFlags() {
        return flags;
    }


    /**
     * with
     *
     * @param bundle Bundle
     * @return VMPostcard
     */
    public VMPostcard with(@Nullable Bundle bundle) {
        // Replaces the whole bundle, so extras put before this call are dropped; call it before
        // any withX. A null argument leaves mBundle null, and every withX writes into mBundle.
        mBundle = bundle;
        // Returning this lets calls chain; every withX below follows the same pattern.
        return this;
    }

    /**
     * withAction
     *
     * @param action action
     * @return VMPostcard
     */
    public VMPostcard withAction(String action) {
        // The action is kept apart from the bundle and is not stored among the extras.
        this.action = action;
        return this;
    }

    /**
     * withActivityOptions
     *
     * @param bundle ActivityOptionsCompat
     * @return VMPostcard
     */
    public VMPostcard withActivityOptions(ActivityOptionsCompat bundle) {
        // The parameter is an options object, not a Bundle, whatever its name.
        mActivityOptions = bundle;
        return this;
    }

    /**
     * withTransition
     *
     * @param enterAnim enterAnim
     * @param exitAnim  exitAnim
     * @return VMPostcard
     */
    public VMPostcard withTransition(int enterAnim, int exitAnim) {
        // Both values are animation ids; 0 is the field default when no transition is set.
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * 基本数据 Practical data
     * key
     * value
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withBoolean(@Nullable String key, boolean value) {
        // A key already in the bundle is overwritten, even when the earlier value had another
        // type.
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * withBundle
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withBundle(@Nullable String key, @Nullable Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }

    /**
     * withByte
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    /**
     * withByteArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withByteArray(@Nullable String key, @Nullable byte[] value) {
        mBundle.putByteArray(key, value);
        return this;
    }

    /**
     * withChar
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    /**
     * withCharArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withCharArray(@Nullable String key, @Nullable char[] value) {
        mBundle.putCharArray(key, value);
        return this;
    }

    /**
     * withCharSequence
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        mBundle.putCharSequence(key, value);
        return this;
    }

    /**
     * withCharSequenceArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        mBundle.putCharSequenceArray(key, value);
        return this;
    }

    /**
     * withCharSequenceArrayList
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        mBundle.putCharSequenceArrayList(key, value);
        return this;
    }

    /**
     * withDouble
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /**
     * withFloat
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /**
     * withFloatArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withFloatArray(@Nullable String key, @Nullable float[] value) {
        mBundle.putFloatArray(key, value);
        return this;
    }

    /**
     * withInt
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /**
     * withIntegerArrayList
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        mBundle.putIntegerArrayList(key, value);
        return this;
    }

    /**
     * withLong
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * withObject
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withObject(@Nullable String key, @Nullable Serializable value) {
        // Same storage as withSerializable; both end in putSerializable, so the two are
        // interchangeable.
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * withParcelable
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withParcelable(@Nullable String key, @Nullable Parcelable value) {
        // Parcelable values stay in the bundle under the given key like any other extra.
        mBundle.putParcelable(key, value);
        return this;
    }

    /**
     * withParcelableArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        mBundle.putParcelableArray(key, value);
        return this;
    }

    /**
     * withParcelableArrayList
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        // Accepts any list of Parcelable subtypes; the element type is not kept in the key.
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    /**
     * withSerializable
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withSerializable(@Nullable String key, @Nullable Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    /**
     * withShort
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    /**
     * withShortArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withShortArray(@Nullable String key, @Nullable short[] value) {
        mBundle.putShortArray(key, value);
        return this;
    }

    /**
     * withSparseParcelableArray
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        // Sparse arrays keep their int keys, so gaps in the index survive.
        mBundle.putSparseParcelableArray(key, value);
        return this;
    }

    /**
     * withString
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withString(@Nullable String key, @Nullable String value) {
        mBundle.putString(key, value);
        return this;
    }

    /**
     * withStringArrayList
     *
     * @param key   key
     * @param value value
     * @return VMPostcard
     */
    public VMPostcard withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }
}
