/*
 * Feeds a horizontal strip of customizable package items shown under a cart product. setData walks
 * the product's DIY group key by key, takes one package per key from its package map and hands the
 * collected list to the provider. bindView then draws each entry: picture, saving text, and a
 * click tag holding the main cart item. bindView2 sets the edge margins and the plus icon from the
 * item's position in that list.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.DIYGroup;
import com.huawei.jallevio.data.bean.SbomDIYPackageInfo;
import com.jallevio.client.cart.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import com.jallevio.client.framework.utils.BaseImageUtils;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * 优惠附件定制配件适配
 *
 */

public class OfferMatchDiyAdapter extends HorizontalItemView.ItemAdapter {
    /**
     * Collected by setData and passed to setProvider; clearData empties this same list.
     */
    private List<SbomDIYPackageInfo> list = new ArrayList<>();
    private View.OnClickListener clickListener;
    /**
     * Stored by every setData call, even one that returns early, and set as a tag on each bound
     * item.
     */
    private CartItemInfo mainItmInfo;

    /**
     * 构造函数
     *
     * @param listener 点击监听事件
     */
    public OfferMatchDiyAdapter(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void bindView(View view, int position, Object data) {
        if (!(data instanceof SbomDIYPackageInfo)) {
            return;
        }
        SbomDIYPackageInfo sbomInfo = (SbomDIYPackageInfo) data;
        LinearLayout llDiy = null;
        if (view instanceof LinearLayout) {
            llDiy = (LinearLayout) view;
        }
        if (llDiy == null) {
            return;
        }
        TextView tvDiscount = view.findViewById(R.id.diy_discount);
        ImageView ivImg = view.findViewById(R.id.diy_item_img);
        llDiy.setOnClickListener(clickListener);
        // The tag is the main cart item, not the package, so the click listener learns which cart
        // product the strip belongs to.
        llDiy.setTag(R.id.list_tag_main_object, mainItmInfo);
        Context context = view.getContext();
        String url = BaseImageUtils.buildImageUrl(sbomInfo.getPhotoPath(), "428_428_", sbomInfo.getPhotoName());
        ImageLoader.loadString(context, url, ivImg);
        String savePrice;
        String currentPrice = null;
        String originalPrice = null;
        if (sbomInfo.getOriginalPrice() != null) {
            originalPrice = sbomInfo.getOriginalPrice().toString();
        }
        if (sbomInfo.getUnitPrice() != null) {
            currentPrice = sbomInfo.getUnitPrice().toString();
        }
        // The saving is original minus unit price when both exist, otherwise "0", which hides the
        // discount text.
        if (originalPrice != null && currentPrice != null) {
            savePrice = sbomInfo.getOriginalPrice().subtract(sbomInfo.getUnitPrice()).toString();
        } else {
            savePrice = "0";
        }
        // For example, 199.00 minus 179.00 gives "20.00", which handleSavePrice trims to "20" and
        // shows through the diy_save string.
        savePrice = handleSavePrice(savePrice);
        if (!"0".equals(savePrice)) {
            tvDiscount.setVisibility(View.VISIBLE);
            String saveText = context.getString(R.string.diy_save, savePrice);
            tvDiscount.setText(saveText);
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams paramsOther = null;
        // Without LinearLayout params the margins and plus icon are not set.
        if (llDiy.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            paramsOther = (LinearLayout.LayoutParams) llDiy.getLayoutParams();
        }
        if (paramsOther == null) {
            return;
        }
        bindView2(position, context, llDiy, (ImageView) view.findViewById(R.id.diy_plus), paramsOther);
    }

    /**
     * With several items, the first gets a 12dp left margin, the last gets a 12dp right margin,
     * and middle items get none. Every item but the last shows the plus icon, and a lone item gets
     * the left margin and no plus. The params object is changed in place and set again so the
     * layout picks up the new margins.
     */
    void bindView2(int position, Context context, LinearLayout diyLayout, ImageView im,
                   LinearLayout.LayoutParams paramsSelf) {
        LinearLayout.LayoutParams paramsSelfTemp = paramsSelf;
        if (getProvider().size() == 1) {
            paramsSelfTemp.leftMargin = CommonUtils2.dpToPx(context, 12.0F);
            paramsSelfTemp.rightMargin = 0;
            im.setVisibility(View.GONE);
        } else {
            if (position == getProvider().size() - 1) {
                im.setVisibility(View.GONE);
                paramsSelfTemp.leftMargin = 0;
                paramsSelfTemp.rightMargin = CommonUtils2.dpToPx(context, 12.0F);
            } else {
                if (position == 0) {
                    paramsSelfTemp.leftMargin = CommonUtils2.dpToPx(context, 12.0F);
                    paramsSelfTemp.rightMargin = 0;
                    im.setVisibility(View.VISIBLE);
                } else {
                    im.setVisibility(View.VISIBLE);
                    paramsSelfTemp.leftMargin = 0;
                    paramsSelfTemp.rightMargin = 0;
                }
            }
        }
        diyLayout.setLayoutParams(paramsSelfTemp);
    }

    /**
     * Cuts the saving text to at most five characters, or to four if the five-character cut has no
     * "." or ends in ".". A trailing ".0" or ".00" is then dropped; an empty input becomes "0".
     */
    private static String handleSavePrice(String savePrice) {
        String price = savePrice;
        if (!TextUtils.isEmpty(price)) {
            if (price.length() >= 5) {
                price = price.substring(0, 5);
                // For "1234.50" the first five characters are "1234.", which ends in ".", so the
                // result is "1234"; "19.50" is kept whole.
                if (price.contains(".") && !price.endsWith(".")) {
                    price = price.substring(0, 5);
                } else {
                    price = savePrice.substring(0, 4);
                }
            }
            if (price.endsWith(".0") || price.endsWith(".00")) {
                price = price.substring(0, price.indexOf("."));
            }
        } else {
            price = "0";
        }
        return price;
    }

    @Override
    public <T> boolean dataChanged(T oldData, T newData) {
        return super.dataChanged(oldData, newData);
    }

    /**
     * 清除数据
     */
    public void clearData() {
        list.clear();
    }

    /**
     * A null group, an empty package map or an empty product-key list returns before the list is
     * cleared, leaving the previous entries.
     */
    public void setData(DIYGroup diyPgList, long diyPgListSize, CartItemInfo mainItemInfo) {
        mainItmInfo = mainItemInfo;
        if (diyPgList == null || diyPgList.getPackageMap().isEmpty()
                || CommonUtils2.isEmpty(diyPgList.getDisPrdList())) {
            return;
        }
        list.clear();
        for (String key : diyPgList.getDisPrdList()) {
            if (CommonUtils2.isEmpty(key) || CommonUtils2.isEmpty(diyPgList.getPackageMap().get(key))) {
                continue;
            }
            // Keys that are empty or whose package list is empty are skipped. A key with more than
            // one package contributes only its first; a key with exactly one contributes it.
            if (diyPgList.getPackageMap().get(key).size() > 1
                    && CommonUtils.isValidIndex(diyPgList.getPackageMap().get(key), 0)) {
                list.add(diyPgList.getPackageMap().get(key).get(0));
            } else {
                list.addAll(diyPgList.getPackageMap().get(key));
            }
        }
        // If every key was skipped, the list is already cleared but setProvider is not called.
        if (CommonUtils2.isEmpty(list)) {
            return;
        }
        setProvider(list);
    }
}
