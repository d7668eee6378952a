/*
 * Builds or rebinds the list rows for ContentChannelAdapter, choosing a layout from the row type.
 * Each show method works the same way: on first use it inflates the layout and attaches a new
 * holder under the list_tag_type tag; on reuse it takes the holder back from the recycled view;
 * then it calls the holder's initView with the entity and the click listener. The adapter passes
 * getViewTypeCount to the list to size its recycler, so every type it passes in must be below 16.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;

/**
 * 发现商城头条模块factory
 */
public class ContentItemFactory {
    /**
     * Used to inflate layouts and handed to the row holders that take a context.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Read only by the top ads row, which gets it at each bind.
     */
    private boolean isHaveScrollHead = false;

    /**
     * ContentItemFactory
     * @param context context
     */
    public ContentItemFactory(Context context) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取对应模块视图
     * @param convertView convertView
     * @param parent parent
     * @param contentShowEntity contentShowEntity
     * @param listener listener
     * @param typePosition typePosition
     * @return  convert视图
     */
    public View getView(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                        ContentChannelClickListener listener, int typePosition) {
        // A recycled row is reset to zero padding before its holder binds it again.
        if (convertView != null) {
            convertView.setPadding(0, 0, 0, 0);
        }
        // Several types share one layout: 2, 6 and 7 use the title row, 3, 11 and 12 the small
        // list, 4 and 5 the big item. Values with no case, such as 0, 9 or 10, get back
        // convertView unchanged.
        switch (typePosition) {
            case 1:
                convertView = showTopAds(convertView, parent, contentShowEntity, listener);
                break;
            case 2:
            case 6:
            case 7:
                convertView = showTopContentTitle(convertView, parent, contentShowEntity, listener);
                break;
            case 3:
            case 11:
            case 12:
                convertView = showTopContentSmallList(convertView, parent, contentShowEntity, listener);
                break;
            case 4:
            case 5:
                convertView = showTopContentBigView(convertView, parent, contentShowEntity, listener);
                break;
            case 8:
                convertView = showGoodStuffContent(convertView, parent, contentShowEntity, listener);
                break;
            case 13:
                convertView = showContentTitlePadView(convertView, parent, contentShowEntity, listener);
                break;
            case 14:
                convertView = showContentGuidePadView(convertView, parent, contentShowEntity, listener);
                break;
            case 15:
                convertView = showPhotoGraphyClub(convertView, parent, contentShowEntity, listener);
                break;
            default:
                break;
        }
        return convertView;
    }

    private View showPhotoGraphyClub(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                     ContentChannelClickListener listener) {
        PhotoClubView photoClubView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.photo_club_view, parent, false);
            // PhotoClubView receives the context both here and again in initView.
            photoClubView = new PhotoClubView(mContext);
            convertView.setTag(R.id.list_tag_type, photoClubView);
        } else {
            // The cast relies on the list recycling a view only into the same type, so the tag
            // holds the holder this method created.
            photoClubView = (PhotoClubView) convertView.getTag(R.id.list_tag_type);
        }
        photoClubView.initView(mContext, convertView, contentShowEntity, listener);
        return convertView;
    }

    private View showContentGuidePadView(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                         ContentChannelClickListener listener) {
        TopContentPadView topContentPadView = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.top_content_pad_recyclerview, parent, false);
            topContentPadView = new TopContentPadView();
            convertView.setTag(R.id.list_tag_type, topContentPadView);
        } else {
            // This method alone checks the tag's type; when the tag holds something else, initView
            // is skipped and the view is returned unbound.
            if (convertView.getTag(R.id.list_tag_type) instanceof TopContentPadView) {
                topContentPadView = (TopContentPadView) convertView.getTag(R.id.list_tag_type);
            }
        }
        if (topContentPadView != null) {
            topContentPadView.initView(mContext, convertView, contentShowEntity, listener);
        }
        return convertView;
    }

    private View showContentTitlePadView(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                         ContentChannelClickListener listener) {
        ContentTitlePadView contentTitlePadView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.content_pad_title, parent, false);
            contentTitlePadView = new ContentTitlePadView();
            convertView.setTag(R.id.list_tag_type, contentTitlePadView);
        } else {
            // Shares the recycling rule of the other show methods: a reused view must come from
            // type 13.
            contentTitlePadView = (ContentTitlePadView) convertView.getTag(R.id.list_tag_type);
        }
        contentTitlePadView.initView(convertView, contentShowEntity, listener);
        return convertView;
    }

    private View showGoodStuffContent(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                      ContentChannelClickListener listener) {
        GoodStuffView goodStuffView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.content_goodstuff_item, parent, false);
            goodStuffView = new GoodStuffView();
            convertView.setTag(R.id.list_tag_type, goodStuffView);
        } else {
            goodStuffView = (GoodStuffView) convertView.getTag(R.id.list_tag_type);
        }
        goodStuffView.initView(mContext, convertView, contentShowEntity, listener);
        return convertView;
    }

    private View showTopAds(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                            ContentChannelClickListener listener) {
        GuideEvent guideEvent;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.guide_view, parent, false);
            guideEvent = new GuideEvent();
            convertView.setTag(R.id.list_tag_type, guideEvent);
        } else {
            // A reused view keeps its GuideEvent, and each bind passes the scroll-head flag as it
            // is at that moment.
            guideEvent = (GuideEvent) convertView.getTag(R.id.list_tag_type);
        }
        guideEvent.initView(mContext, convertView, contentShowEntity, listener, isHaveScrollHead);
        return convertView;
    }

    private View showTopContentBigView(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                       ContentChannelClickListener listener) {
        TopContentBigView topContentBigView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.top_content_big_item, parent, false);
            topContentBigView = new TopContentBigView(mContext);
            convertView.setTag(R.id.list_tag_type, topContentBigView);
        } else {
            // Types 4 and 5 share this layout, so either one's recycled view carries a
            // TopContentBigView.
            topContentBigView = (TopContentBigView) convertView.getTag(R.id.list_tag_type);
        }
        topContentBigView.initView(convertView, contentShowEntity, listener);
        return convertView;
    }

    private View showTopContentSmallList(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                         ContentChannelClickListener listener) {
        TopContentSmallView topContentSmallView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.top_content_recyclerview, parent, false);
            topContentSmallView = new TopContentSmallView();
            convertView.setTag(R.id.list_tag_type, topContentSmallView);
        } else {
            // Types 3, 11 and 12 share this holder, so their views can be recycled into each
            // other.
            topContentSmallView = (TopContentSmallView) convertView.getTag(R.id.list_tag_type);
        }
        topContentSmallView.initView(mContext, convertView, contentShowEntity, listener);
        return convertView;
    }

    private View showTopContentTitle(View convertView, ViewGroup parent, ContentShowEntity contentShowEntity,
                                     ContentChannelClickListener listener) {
        ContentTitleView contentTitleView;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.content_title, parent, false);
            contentTitleView = new ContentTitleView();
            convertView.setTag(R.id.list_tag_type, contentTitleView);
        } else {
            contentTitleView = (ContentTitleView) convertView.getTag(R.id.list_tag_type);
        }
        // Unlike the other holders, ContentTitleView takes the context as its last argument.
        contentTitleView.initView(convertView, contentShowEntity, listener, mContext);
        return convertView;
    }

    /**
     * 获取viewtype数量
     * @return viewtype的数量
     */
    public int getViewTypeCount() {
        // 16 covers types 0 through 15, where 15 is the highest type the switch handles.
        return 16;
    }

    /**
     * Changes only rows bound later; a row already shown keeps its old state until the list binds
     * it again.
     */
    public void setHaveScrollHead(boolean haveScrollHead) {
        isHaveScrollHead = haveScrollHead;
    }
}
