package com.jallevio.client.live.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView subclass exposing all three standard constructors, so it can be built in code or
 * inflated from XML with or without a default style.
 */
public class JallevioLiveReplyView extends RecyclerView {
    /**
     * Class constructor taking only a context. Use this constructor to create {@link RecyclerView}s programmatically.
     *
     * @param context The context which the RecyclerView associates with. Usually it is an Activity context.
     */
    public JallevioLiveReplyView(Context context) {
        super(context);
    }

    /**
     * Constructor used by the LayoutInflater.
     *
     * @param context The Context which the RecyclerView associates with. This is provided by the LayoutInflater from
     *                the View that is being inflated.
     * @param attrs   The attributes of the XML tag that is inflating the RecyclerView.
     */
    public JallevioLiveReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context  The Context which the RecyclerView associates with. This is provided by the LayoutInflater from
     *                 the View that is being inflated.
     * @param attrs    The attributes of the XML tag that is inflating the RecyclerView. This value may be null.
     * @param defStyle The default style to apply to this view. If 0, no style will be applied (beyond what is included
     *                 in the theme). This may either be an attribute resource, whose value will be retrieved from the
     *                 current theme, or an explicit style resource.
     */
    public JallevioLiveReplyView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Behaves exactly like RecyclerView.setAdapter; the override adds nothing.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }
}
