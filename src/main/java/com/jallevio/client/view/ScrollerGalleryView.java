/*
 * A frame holding an ad gallery and a row of indicator dots inflated from a layout. Clicking an
 * item opens that ad's product page and sends a click report to the ad's reporting address.
 */
package com.jallevio.client.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallevio.client.R;
import com.jallevio.client.storage.entities.HonorAdsEntity;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.utils.Utils;

import java.util.List;

public class ScrollerGalleryView extends FrameLayout implements AdapterView.OnItemClickListener
{
    private List<HonorAdsEntity> adsList = null;

    private boolean autoPlay = true;

    AdsGallery gallery;

    LinearLayout dotContainer;

    ImageView dots[];

    private View rootView;

    int currentIndex = 0;

    private Context context;

    /**
     * The handler and the selection listener are both built with this view.
     */
    Handler handler = new GalleryHandler(this);

    private AdapterView.OnItemSelectedListener itemSelectedListener = new GalleryItemSelectedListener(this);

    public ScrollerGalleryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ScrollerGalleryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView()
    {
        // Passing this as the root attaches the inflated layout directly as the frame's child.
        rootView = LayoutInflater.from(context).inflate(R.layout.scrollergallery, this);
        gallery = (AdsGallery)rootView.findViewById(R.id.gallery_scroller);
        dotContainer = (LinearLayout)rootView.findViewById(R.id.lay_dots_group);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id)
    {
        // The position is taken modulo the list size, so positions past the end wrap: 7 with 3 ads
        // gives ad 1. adsList must be non-null and non-empty here, or the lookup or the modulo
        // throws.
        UIUtils.startActivityByPrdUrl(context, adsList.get(position % adsList.size()).getAdPrdUrl());
        String reportAddress = adsList.get(position % adsList.size()).getReportClickToBI();
        Utils.adsDataReport(context, reportAddress);
    }
}
