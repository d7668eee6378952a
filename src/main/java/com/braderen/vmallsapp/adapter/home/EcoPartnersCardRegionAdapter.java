/*
 * Shows ad images in a grid whose rows hold four items on tablets and two on phones, so each
 * RecyclerView position is one row and not one item. setItems swaps in a new list and refreshes,
 * and getItemCount turns the item count into a row count. onBindViewHolder checks the device on
 * each bind and picks a row binder. The tablet binder fills the first two slots and passes the
 * third and fourth to bindTrailingItems. Each filled image loads with rounded-corner flags and
 * opens its item's content link when tapped, and slots past the end of the list are hidden.
 */
package com.braderen.vmallsapp.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.braderen.vmalldata.network.constants.RequestUrl;
import com.huawei.braderen.vmalldata.network.response.AdsContent;
import com.braderen.vmallsapp.R;
import com.braderen.vmallsapp.adapter.viewholder.EcoPartnersCardItemViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.DeviceUtil;
import unnamed.ImageLoader6;
import unnamed.ImageLoader4;
import unnamed.LinkNavigator;

/**
 * ecosphere的homepage adapter。
 *
 */
public class EcoPartnersCardRegionAdapter extends RecyclerView.Adapter {
    /**
     * The context is held weakly, so the adapter does not keep it alive; each use calls get()
     * again rather than caching it.
     */
    private final WeakReference<Context> contextRef;
    private List<AdsContent> items;
    /**
     * The 10dp corner radius is converted to pixels once, so the context must still be reachable
     * when the adapter is built.
     */
    private int cornerRadiusDevice;

    public EcoPartnersCardRegionAdapter(WeakReference<Context> weakReference) {
        this.contextRef = weakReference;
        this.items = new ArrayList();
        this.cornerRadiusDevice = DensityUtil.dipToPx(this.contextRef.get(), 10.0f);
    }

    /**
     * The list is stored by reference, not copied. A null list is allowed and makes getItemCount
     * return 0, which binds no rows.
     */
    public void setItems(List<AdsContent> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        if (this.items != null) {
            // The row count is rounded up so a partial last row is still shown. For example, 7
            // items on a tablet give 2 rows, and 5 items on a phone give 3 rows.
            return DeviceUtil.isTablet(this.contextRef.get()) ? (this.items.size() + 3) / 4 : (this.items.size() + 1) / 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof EcoPartnersCardItemViewHolder) {
            List<AdsContent> list = this.items;
            // Binding is skipped for a null or empty list, so the row binders can assume at least
            // one item.
            if (list != null && list.size() > 0) {
                if (DeviceUtil.isTablet(this.contextRef.get())) {
                    bindFourItemRow((EcoPartnersCardItemViewHolder) viewHolder, i, this.items);
                } else {
                    bindTwoItemRow((EcoPartnersCardItemViewHolder) viewHolder, i, this.items);
                }
            }
        }
    }

    /**
     * Row i starts at item i*4; for example, row 1 covers items 4 to 7. Only the outermost slots
     * get true corner flags, and both middle slots pass all false, so only the ends of the row are
     * rounded.
     */
    private void bindFourItemRow(EcoPartnersCardItemViewHolder ecoPartnersCardItemViewHolder, int i, List<AdsContent> list) {
        int i2 = 0;
        if (list != null && list.size() > 0) {
            i2 = i * 4;
        }
        // Holders are recycled, so the middle and right images are made visible again in case an
        // earlier short row hid them.
        ecoPartnersCardItemViewHolder.rightImage.setVisibility(0);
        ecoPartnersCardItemViewHolder.middleRightImage.setVisibility(0);
        ecoPartnersCardItemViewHolder.middleLeftImage.setVisibility(0);
        // The row's first index is within the list because getItemCount rounds the row count up
        // from the same size.
        AdsContent adsContent = list.get(i2);
        if (adsContent != null) {
            ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder.leftImage, RequestUrl.PIC_URL + adsContent.getImageUrl(), this.cornerRadiusDevice, true, false, true, false, ImageLoader4.defaultOptions());
            final AdsContent adsContent2 = adsContent;
            // Each listener captures its own item, so rebinding a recycled holder replaces the
            // link that a tap opens.
            ecoPartnersCardItemViewHolder.leftImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    LinkNavigator.openLink((Context) contextRef.get(), adsContent2.getContentLink(),1);
                }
            });

        }
        // With no second item, all three later slots are hidden. For example, with 5 items, row 1
        // starts at index 4 and index 5 is out of range.
        int i3 = i2 + 1;
        if (i3 < list.size()) {
            AdsContent adsContent2 = list.get(i3);
            if (adsContent2 != null) {
                ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder.middleLeftImage, RequestUrl.PIC_URL + adsContent2.getImageUrl(), this.cornerRadiusDevice, false, false, false, false, ImageLoader4.defaultOptions());
                final AdsContent adsContent3 = adsContent2;
                ecoPartnersCardItemViewHolder.middleLeftImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LinkNavigator.openLink((Context) contextRef.get(), adsContent3.getContentLink(),1);
                    }
                });

            }
            // The third and fourth slots are bound from the same row start, i2.
            bindTrailingItems(ecoPartnersCardItemViewHolder, list, i2);
            return;
        }
        // INVISIBLE (4) keeps each hidden slot's space, so a lone left image keeps the width it
        // has in a full row.
        ecoPartnersCardItemViewHolder.middleRightImage.setVisibility(4);
        ecoPartnersCardItemViewHolder.rightImage.setVisibility(4);
        ecoPartnersCardItemViewHolder.middleLeftImage.setVisibility(4);
    }

    /**
     * i is the row's first index. If i+2 is past the end, both trailing slots are hidden. If only
     * i+3 is past the end, just the right slot is hidden; with 7 items, row 1 starts at 4, so
     * index 6 shows and the right slot hides.
     */
    private void bindTrailingItems(EcoPartnersCardItemViewHolder ecoPartnersCardItemViewHolder, List<AdsContent> list, int i) {
        int i2 = i + 2;
        if (i2 < list.size()) {
            AdsContent adsContent = list.get(i2);
            if (adsContent != null) {
                ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder.middleRightImage, RequestUrl.PIC_URL + adsContent.getImageUrl(), this.cornerRadiusDevice, false, false, false, false, ImageLoader4.defaultOptions());
                final AdsContent adsContent2 = adsContent;
                ecoPartnersCardItemViewHolder.middleRightImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LinkNavigator.openLink((Context) contextRef.get(), adsContent2.getContentLink(),1);
                    }
                });

            }
            int i3 = i + 3;
            if (i3 < list.size()) {
                AdsContent adsContent2 = list.get(i3);
                if (adsContent2 != null) {
                    // The rightmost slot takes the row's other pair of corner flags.
                    ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder.rightImage, RequestUrl.PIC_URL + adsContent2.getImageUrl(), this.cornerRadiusDevice, false, true, false, true, ImageLoader4.defaultOptions());
                    final AdsContent adsContent3 = adsContent2;
                    ecoPartnersCardItemViewHolder.rightImage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            LinkNavigator.openLink((Context) contextRef.get(), adsContent3.getContentLink(), 1);
                        }
                    });

                }
                // The early return leaves the right slot visible once it has been filled.
                return;
            }
        } else {
            ecoPartnersCardItemViewHolder.middleRightImage.setVisibility(4);
        }
        ecoPartnersCardItemViewHolder.rightImage.setVisibility(4);
    }

    /**
     * Phone row i covers items i*2 and i*2+1. Both middle slots are set GONE (8), so they take no
     * space, and the right slot is made visible again because a recycled holder may have hidden
     * it.
     */
    private void bindTwoItemRow(EcoPartnersCardItemViewHolder ecoPartnersCardItemViewHolder, int i, List<AdsContent> list) {
        EcoPartnersCardItemViewHolder ecoPartnersCardItemViewHolder2 = ecoPartnersCardItemViewHolder;
        ecoPartnersCardItemViewHolder2.middleRightImage.setVisibility(8);
        ecoPartnersCardItemViewHolder2.middleLeftImage.setVisibility(8);
        ecoPartnersCardItemViewHolder2.rightImage.setVisibility(0);
        if (list != null && list.size() > 0) {
            int i2 = i * 2;
            AdsContent adsContent = list.get(i2);
            if (adsContent != null) {
                // The corner flags depend on the row index: the first row rounds its top corners,
                // the last row its bottom corners (a single row both), and the others none.
                ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder2.leftImage, RequestUrl.PIC_URL + adsContent.getImageUrl(), this.cornerRadiusDevice, i == 0, false, i == getItemCount() - 1, false, ImageLoader4.defaultOptions());
                final AdsContent adsContent2 = adsContent;
                ecoPartnersCardItemViewHolder2.leftImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        LinkNavigator.openLink((Context) contextRef.get(), adsContent2.getContentLink(),1);
                    }
                });

            }
            int i3 = i2 + 1;
            if (i3 < list.size()) {
                AdsContent adsContent2 = list.get(i3);
                if (adsContent2 != null) {
                    // The right image takes the opposite pair of corner flags from the left image,
                    // using the same first-row and last-row tests.
                    ImageLoader6.loadRoundedImage(this.contextRef.get(), ecoPartnersCardItemViewHolder2.rightImage, RequestUrl.PIC_URL + adsContent2.getImageUrl(), this.cornerRadiusDevice, false, i == 0, false, i == getItemCount() - 1, ImageLoader4.defaultOptions());
                    final AdsContent adsContent3 = adsContent2;
                    ecoPartnersCardItemViewHolder2.rightImage.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            LinkNavigator.openLink((Context) contextRef.get(), adsContent3.getContentLink(),1);
                        }
                    });

                }
            } else {
                // With an odd item count, the last row has no partner. For example, with 5 items,
                // row 2 holds only index 4 and its right slot is hidden but keeps its space.
                ecoPartnersCardItemViewHolder2.rightImage.setVisibility(4);
            }
        }
    }

    /**
     * Every position uses the same row layout. The view type is ignored because the adapter
     * defines no other types.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new EcoPartnersCardItemViewHolder(LayoutInflater.from(this.contextRef.get()).inflate(R.layout.item_eco_partners_card, viewGroup, false));
    }
}
