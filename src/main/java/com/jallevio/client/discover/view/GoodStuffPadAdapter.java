/*
 * RecyclerView adapter for a tablet list of ContentDetail items. Each item is bound into a card
 * half the screen wide, showing a thumbnail, title, recommender summary rendered from HTML,
 * publish time, vote count and vote icon. The whole card and the vote icon share one click
 * listener, and each carries its ContentDetail in the list_tag_object tag. Data comes from the
 * constructor or setData. getItem returns null for out-of-range positions, and getItemCount gives
 * zero for an empty list.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.jallevio.data.bean.ContentDetail;
import com.jallevio.client.discover.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.ImageLoader;
import unnamed.ImageUrlBuilder;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.Logger2;

/**
 * pad首页神品adapter
 *
 */
public class GoodStuffPadAdapter extends RecyclerView.Adapter<GoodStuffPadAdapter.ViewHolder> {

    private Context mContext;

    private List<ContentDetail> contentDetails;

    /**
     * 点赞图标添加点击事件
     */
    private ContentChannelClickListener mClickListener;

    private String imagePath;
    /**
     * The image height is computed as card width * 267 / 720 ≈ 0.371. For example, an 800 px card
     * gets a 296 px image.
     */
    private static float height = 720;
    private static float width = 267;
    private final static float RATIO = width / height;
    /**
     * 点赞数超过显示位数时显示的数据
     */
    private static final String MAX_VOTE_COUNT = "9999+";

    /**
     * 点赞数9999最大显示位数
     */
    private static final int MAX_VOTE_LENGTH = 5;

    /**
     * The image URL prefix is read once here, and each thumbnail path is appended to it when a
     * card is bound.
     */
    public GoodStuffPadAdapter(Context context, List<ContentDetail> contentDetails, ContentChannelClickListener clickListener) {
        mContext = context;
        this.contentDetails = contentDetails;
        mClickListener = clickListener;

        imagePath = ImageUrlBuilder.getImagePrefix();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContentDetail contentDetail = getItem(position);
        // null means the position is outside the list, and the holder is left as it was.
        if (contentDetail == null)
            return;
        // Each card is half the screen width, so two fit side by side.
        int w = CommonUtils2.getScreenWidth(mContext)/2;
        holder.layoutPad.setLayoutParams(new ViewGroup.LayoutParams(w,ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.layoutPad.setOnClickListener(mClickListener);
        holder.layoutPad.setTag(R.id.list_tag_object, contentDetail);

        holder.voteImgView.setOnClickListener(mClickListener);
        holder.voteImgView.setTag(R.id.list_tag_object, contentDetail);
        String imageUrl = imagePath + contentDetail.getThumbnail();

        ImageLoader.loadString(mContext, imageUrl, holder.imgViewPad);

        // RelativeLayout params are used for the image, sized to the card width and the ratio
        // above.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(w,(int) (w*RATIO));
        holder.imgViewPad.setLayoutParams(rparams);

        holder.titleTxtPad.setText(contentDetail.getTitle());

        // Two format arguments go into the resource string. The result is parsed as HTML, so
        // markup in either value is rendered.
        String sum = mContext.getResources().getString(R.string.goodstuff_recommender,
                contentDetail.getRecommenderName(), contentDetail.getSummary());
        holder.summaryTxt.setText(Html.fromHtml(sum));

        holder.publishtimeTxtPad.setText(contentDetail.getFormatTime());

        // 点赞数达到5位时显示9999+
        String iconDesc = contentDetail.getIconDesc();

        // An empty count leaves the vote text from the earlier bind. Five or more characters
        // display "9999+", so "12345" becomes "9999+" while "321" shows as is. The plural form is
        // still chosen from the full parsed number. Non-numeric text, or a number outside int
        // range, throws NumberFormatException, which is logged and leaves the text unchanged.
        if (!CommonUtils2.isEmpty(iconDesc)) {
            int num = MAX_VOTE_LENGTH;
            String showCount = iconDesc;
            if (iconDesc.length() >= num) {
                showCount = MAX_VOTE_COUNT;
            }
            try {
                holder.voteCountTxt.setText(mContext.getResources().getQuantityString(
                        R.plurals.vote_count_end, Integer.parseInt(iconDesc), showCount));
            } catch (NumberFormatException e) {
                Logger2.INSTANCE.e("GoodStuffPadAdapter", "GoodStuffPadAdapter NumberFormatException = " + e.toString());
            }
        }

        // 是否点过赞
        if (contentDetail.isVoteStatus()) {
            // The icon is set on every bind, so a reused holder always shows this item's vote
            // state.
            holder.voteImgView.setImageResource(R.drawable.vote_solid);
        } else {
            holder.voteImgView.setImageResource(R.drawable.vote_null);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.content_goodstuff_item_pad,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return CommonUtils2.isEmpty(contentDetails) ? 0 : contentDetails.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions.
        return position;
    }

    /**
     * 获取列表为position的数据
     *
     * @param position
     *            列表index
     * @return 列表为position的数据
     */
    public ContentDetail getItem(int position) {
        // The index is checked with isValidIndex, so an out-of-range position returns null instead
        // of throwing.
        return CommonUtils.isValidIndex(contentDetails, position) ? contentDetails.get(position) : null;
    }

    public void setData(List<ContentDetail> contentDetailArray) {
        this.contentDetails = contentDetailArray;
    }

    /**
     * Holds the card's child views so each is looked up once per holder. The private constructor
     * lets only the enclosing adapter create holders.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 整个条目点击布局
         */
        private LinearLayout layoutPad;
        /**
         * 神品的图片
         */
        private ImageView imgViewPad;
        /**
         * 神品的标题
         */
        private TextView titleTxtPad;
        /**
         * 神品的推荐语和描述
         */
        private TextView summaryTxt;
        /**
         * 点赞数
         */
        private TextView voteCountTxt;
        /**
         * 点赞图标
         */
        private ImageView voteImgView;
        private TextView publishtimeTxtPad;

        private ViewHolder(final View convertView) {
            super(convertView);
            layoutPad = (LinearLayout) convertView.findViewById(R.id.content_goodstuff_layout);
            imgViewPad = (ImageView) convertView.findViewById(R.id.content_goodstuff_imgview);
            titleTxtPad = (TextView) convertView.findViewById(R.id.content_goodstuff_title);
            summaryTxt = (TextView) convertView.findViewById(R.id.content_goodstuff_summary);
            publishtimeTxtPad = (TextView) convertView.findViewById(R.id.content_goodstuff_publishtime);
            voteImgView = (ImageView) convertView.findViewById(R.id.vote_imgview);
            voteCountTxt = (TextView) convertView.findViewById(R.id.vote_count);
        }
    }
}
