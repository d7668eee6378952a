/*
 * Adapts a list of recommended-product entities into rows of RecommendCardView cards for an
 * Android list or grid. The constructor stores the list, context and click listener and computes a
 * provisional column width. initColumnWidth recomputes that width for fold, tablet or phone
 * layouts, and setData swaps the list later. getView recycles row views through a ViewHolder tag.
 * It maps each entity's name, price mode, prices, image, promotion text and button mode into a
 * fresh RecommendCardEntity and hands it to the card, passing the click listener only when the
 * button mode is "1".
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallevio.client.cart.entities.RecommandPrdInfoEntity;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.bean.RecommendCardEntity;
import com.jallevio.client.framework.view.RecommendCardView;

import java.math.BigDecimal;
import java.util.List;

import utils.BaseUtils;
import utils.DebugLog;
import unnamed.ImageUtils;
import utils.ListUtils;

public class RecommendPrdInfoAdapter extends BaseAdapter
{
    private String TAG = "RecommendPrdInfoAdapter";
    private Context mContext;
    private List<RecommandPrdInfoEntity> prdList;
    private View.OnClickListener mOnClick;

    /**
     * Item width in pixels. The constructor writes it and initColumnWidth rewrites it, both with
     * integer division.
     */
    private int mWidth; // 商品宽
    private static float PICRATIOA = 130f; // 图片宽高比率
    private static float PICRATIOB = 225f;

    private static float RATIOA = 225f; // 商品宽高比率
    private static float RATIOB = 169f;

    /**
     * Both ratios are computed from float constants at class load and then widened to double:
     * 225/169 is about 1.331 and 130/225 about 0.578.
     */
    private static final double RATIO = RATIOA / RATIOB;
    private static final double PICRATIO = PICRATIOA / PICRATIOB;

    private boolean mIsRing = false;

    /**
     * Subtracts two outer margins and the gaps between columns from the window width, then divides
     * by the column count: four on fold screens, six on tablets, two otherwise. The fold case wins
     * over the tablet case. It reads mContext, so a context must already have been supplied.
     * Example: with a 1080 px window, dpToPx(12)=36 and dpToPx(6)=18, a plain phone gets (1080 -
     * 72 - 18) / 2 = 495.
     */
    public void initColumnWidth(boolean mIsTab, boolean mIsFoldScreen, boolean mIsRing)
    {
        this.mIsRing = mIsRing;
        if (mIsFoldScreen)
        {
            mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 16) * 2 - BaseUtils.dpToPx(mContext, 6) * 3) / 4;
        }
        else if (mIsTab)
        {
            mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 12) * 2 - BaseUtils.dpToPx(mContext, 6) * 5) / 6;
        }
        else
        {
            // The ring variant uses 20 dp outer margins instead of 12 dp, which gives narrower
            // columns.
            if (this.mIsRing)
            {
                mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 20) * 2 - BaseUtils.dpToPx(mContext, 6) * 1) / 2;
            }
            else
            {
                mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 12) * 2 - BaseUtils.dpToPx(mContext, 6) * 1) / 2;
            }
        }
        // These log lines only report values and do not change mWidth.
        DebugLog.LOG.d(TAG, "2 * BaseUtils.dpToPx(mContext, 16)=" + 2 * BaseUtils.dpToPx(mContext, 16));
        DebugLog.LOG.d(TAG, "3 * BaseUtils.dpToPx(mContext, 6)=" + 3 * BaseUtils.dpToPx(mContext, 6));
        DebugLog.LOG.d(TAG, "initColumnWidth,isTab=" + mIsTab + "--isFxScreen=" + mIsFoldScreen + "--mWidth=" + mWidth
                + "--BaseUtils.getWindowWidth(mContext)=" + BaseUtils.getWindowWidth(mContext));
    }

    /**
     * Computes a two-column width that subtracts only the outer margins, without the 6 dp gap that
     * initColumnWidth also removes. Tablets here get 16 dp margins and still two columns. The list
     * reference itself is kept.
     */
    public RecommendPrdInfoAdapter(List<RecommandPrdInfoEntity> prdList, Context context, View.OnClickListener onClick, boolean mIsTab, boolean mIsRing)
    {
        this.prdList = prdList;
        this.mContext = context;
        this.mOnClick = onClick;
        this.mIsRing = mIsRing;

        if (!mIsTab)
        {
            if (this.mIsRing)
            {
                mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 20) * 2) / 2;
            }
            else
            {
                mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 12) * 2) / 2;
            }
        }
        else
        {
            mWidth = (BaseUtils.getWindowWidth(mContext) - BaseUtils.dpToPx(mContext, 16) * 2) / 2;
        }
    }

    /**
     * Replaces the list and context, but does not recompute mWidth or call notifyDataSetChanged.
     */
    public void setData(List<RecommandPrdInfoEntity> prdList, Context context)
    {
        this.prdList = prdList;
        this.mContext = context;
    }

    static class ViewHolder
    {
        private RecommendCardView cardView;

        private ViewHolder()
        {
        }
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty.
        return prdList == null ? 0 : prdList.size();
    }

    @Override
    public RecommandPrdInfoEntity getItem(int position)
    {
        // Returns null when ListUtils rejects the list or position, which getView treats as
        // nothing to bind.
        if (ListUtils.isListNotEmpty(prdList, position))
        {
            return (RecommandPrdInfoEntity)prdList.get(position);
        }
        else
        {
            return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // Positions double as ids, so an id follows the slot rather than the product when the data
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        View view = convertView;
        // A new row is inflated and tagged only when no recycled view is offered. The holder
        // caches the card lookup so later binds skip findViewById.
        if (view == null)
        {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.cart_recommend_item, null);
            holder.cardView = (RecommendCardView) view.findViewById(R.id.recommend_view);
            view.setTag(holder);
        }
        else
        {
            // A recycled view whose tag is not a ViewHolder leaves holder null, so the row is
            // returned with no new data bound.
            if (view.getTag() instanceof ViewHolder)
            {
                holder = (ViewHolder) view.getTag();
            }
            else
            {
                holder = null;
            }
        }

        // A new entity is built on each call, so no field from a previously shown row carries
        // over.
        RecommendCardEntity card = new RecommendCardEntity();
        RecommandPrdInfoEntity prdInfo = getItem(position);
        if (prdInfo != null)
        {
            card.setProductName(prdInfo.getDisplayName());
            // Price mode 2 replaces both prices with the without_price text. Other modes show the
            // promotional price as the main price and the regular price as the original price,
            // each only when it is present.
            if (prdInfo.getPriceMode() == 2)
            {
                card.setProductPrice(mContext.getResources().getString(R.string.without_price));
            }
            else
            {
                BigDecimal price = prdInfo.getPrice();
                BigDecimal promPrice = prdInfo.getPromPrice();
                if (promPrice != null)
                {
                    card.setProductPrice(promPrice.toString());
                }
                if (price != null)
                {
                    card.setProductOriginalPrice(price.toString());
                }
            }
            // The image URL is built from the entity's path and name with a fixed size prefix.
            card.setPhotoPath(ImageUtils.getImageUrl(prdInfo.getPhotoPath(), "428_428_", prdInfo.getPhotoName()));
            card.setProductDes(prdInfo.getDisplayPromWord());

            String buttonMode = prdInfo.getButtonMode();
            if (holder != null)
            {
                // Only button mode "1" shows add-to-cart with the adapter's listener. Any other
                // value, including null, hides the button and passes no listener.
                if ("1".equals(buttonMode))
                {
                    card.setShowAddCart("1");
                    holder.cardView.setData(card, mOnClick, position);
                }
                else
                {
                    card.setShowAddCart("0");
                    holder.cardView.setData(card, null, position);
                }
            }
        }

        return view;
    }
}
