/*
 * Backs a list of ContentShowEntity rows whose integer type chooses the row layout. Building views
 * is handed to a ContentItemFactory, together with the shared click listener and the type from
 * getItemViewType. getViewTypeCount reports the factory's count so the list recycles views by
 * type. setData swaps the list without notifying, so refData has to be called after it for the
 * list to redraw.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.huawei.jallevio.data.bean.ContentShowEntity;

import java.util.List;

import unnamed.CommonUtils2;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * content channel adapter
 */
public class ContentChannelAdapter extends BaseAdapter {
    /**
     * May be null or empty; getCount, getItem and getItemViewType guard against both.
     */
    private List<ContentShowEntity> mContentShowEntityList;
    private ContentChannelClickListener mOnClickListener;
    /**
     * Created once in the constructor and kept for the adapter's life; it also holds the
     * scroll-head flag.
     */
    private ContentItemFactory contentItemFactory;

    /**
     * Constructors
     * @param context           context
     * @param entityList entityList
     * @param listener listener
     * @param isHaveScrollHead isHaveScrollHead
     */
    public ContentChannelAdapter(Context context, List<ContentShowEntity> entityList,
                                 ContentChannelClickListener listener, boolean isHaveScrollHead) {
        this.mContentShowEntityList = entityList;
        contentItemFactory = new ContentItemFactory(context);
        contentItemFactory.setHaveScrollHead(isHaveScrollHead);
        mOnClickListener = listener;
    }

    @Override
    public int getCount() {
        if (CommonUtils2.isListEmpty(mContentShowEntityList)) {
            return 0;
        }
        return mContentShowEntityList.size();
    }

    @Override
    public ContentShowEntity getItem(int position) {
        // An out-of-range position yields null, which is passed on to the factory as the entity.
        return CommonUtils.isValidIndex(mContentShowEntityList, position) ?
                mContentShowEntityList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (CommonUtils.isValidIndex(mContentShowEntityList, position)) {
            // The entity's type is returned as is; the list uses it as an index into its recycler,
            // so it must lie between 0 and getViewTypeCount() - 1.
            return mContentShowEntityList.get(position).getType();
        }
        // Type 0 has no case in the factory's switch, so such a row gets back the convertView it
        // was handed.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentShowEntity entity = getItem(position);
        // The convertView the list passes in is one of the same view type, so the factory can
        // reuse the holder stored in its tag.
        convertView = contentItemFactory.getView(convertView, parent, entity, mOnClickListener, getItemViewType(position));
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return contentItemFactory.getViewTypeCount();
    }

    /**
     * refresh
     */
    public void refData() {
        notifyDataSetChanged();
    }

    /**
     * set data
     * @param newShowEntityList newShowEntityList
     */
    public void setData(List<ContentShowEntity> newShowEntityList) {
        this.mContentShowEntityList = newShowEntityList;
    }

    /**
     * setHaveScrollHead
     * @param isHaveScrollHead isHaveScrollHead
     */
    public void setHaveScrollHead(boolean isHaveScrollHead) {
        // The new flag reaches the factory and affects rows bound from then on.
        if (contentItemFactory != null) {
            contentItemFactory.setHaveScrollHead(isHaveScrollHead);
        }
    }
}
