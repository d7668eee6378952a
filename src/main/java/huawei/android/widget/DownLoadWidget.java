/*
 * A FrameLayout subclass in which every constructor and declared method throws NoExtAPIException
 * with the same message, so neither DownLoadWidget nor SavedState can be built or used. The
 * shorter constructors lead to the three-argument one, which runs FrameLayout setup before
 * throwing.
 */
package huawei.android.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.android.util.NoExtAPIException;

public class DownLoadWidget extends FrameLayout {

    static class SavedState extends BaseSavedState {
        /**
         * Parcel creation and array allocation both throw, so a SavedState can never be read back
         * from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                throw new NoExtAPIException("method not supported in DownLoadWidget.");
            }

            public SavedState[] newArray(int size) {
                throw new NoExtAPIException("method not supported in DownLoadWidget.");
            }
        };

        /**
         * The parent constructor runs first, as Java requires, and then the throw aborts
         * construction.
         */
        SavedState(Parcelable superState) {
            super(superState);
            throw new NoExtAPIException("method not supported in DownLoadWidget.");
        }

        public void writeToParcel(Parcel out, int flags) {
            throw new NoExtAPIException("method not supported in DownLoadWidget.");
        }
    }

    public DownLoadWidget(Context context) {
        // Passes null attributes, which the next constructor forwards with a default style of 0.
        this(context, null);
    }

    public DownLoadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        throw new NoExtAPIException("method not supported in DownLoadWidget.");
    }

    public void incrementProgressBy(int diff) {
        throw new NoExtAPIException("method not supported in DownLoadWidget.");
    }

    /**
     * Throws before any state reaches FrameLayout, as does saving below.
     */
    public void onRestoreInstanceState(Parcelable state) {
        throw new NoExtAPIException("method not supported in DownLoadWidget.");
    }

    public Parcelable onSaveInstanceState() {
        throw new NoExtAPIException("method not supported in DownLoadWidget.");
    }

    /**
     * Throws like the other members, whatever the widget's state.
     */
    public void stop() {
        throw new NoExtAPIException("method not supported in DownLoadWidget.");
    }
}
