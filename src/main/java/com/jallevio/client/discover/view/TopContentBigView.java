/*
 * Fills a large top-content card. initView sets the card's margins and image height, then
 * setContentDetail loads the thumbnail with Glide and sets the title, summary, publish time and
 * read count. The image height is 147/348 of the width left after the side margins. The item is
 * used only when the ContentShowEntity holds a ContentDetail; otherwise the card is sized but gets
 * no data or click listener.
 */
package com.jallevio.client.discover.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.huawei.jallevio.data.bean.ContentDetail;
import com.huawei.jallevio.data.bean.ContentShowEntity;
import com.jallevio.client.discover.R;

import unnamed.AppGlobals;
import com.bumptech.glide.Glide;
import unnamed.ImageTarget;
import unnamed.ImageUrlBuilder;
import unnamed.CommonUtils2;
import unnamed.ViewFinder;

public class TopContentBigView {
	Context context;
	String imagePath;
	private static final int FACTOR_147=147;
	/**
	 * 图片的高宽比率
	 */
	private static final int FACTOR_348=348;
	/**
	 * Set to 8 when AppGlobals.getScreenType() returns 2, else 0. It is added to the 6 dp phone
	 * side margin.
	 */
	private int ringPanding = 0;

	public TopContentBigView(Context context) {
		this.context = context;
		imagePath = ImageUrlBuilder.getImagePrefix();
		if(2 == AppGlobals.getScreenType()){
			ringPanding = 8;
		}
	};

	/**
	 * 给视图填充数据
	 * 
	 * @param view
	 * @param contentDetail
	 * @param contentChannelClickListener
	 * @param contentDetailImageView
	 */
	private void setContentDetail(View view,
			ContentChannelClickListener contentChannelClickListener,
			ImageView contentDetailImageView, ContentDetail contentDetail) {
		if (contentDetail != null) {
			String contentDetailImagePath = imagePath
					+ contentDetail.getThumbnail();
			if (!TextUtils.isEmpty(contentDetailImagePath)) {
				// The image view is tagged with its URL before loading, and ImageTarget receives
				// the same URL.
				contentDetailImageView.setTag(contentDetailImagePath);

				Glide
						.with(context)
						.load(contentDetailImagePath)
						.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
						.applyDefaultOptions()
						.into(new ImageTarget(context.getResources().getDrawable(R.drawable.placeholder_white),
								contentDetailImagePath, contentDetailImageView,
								ImageView.ScaleType.CENTER_CROP,
								ImageView.ScaleType.CENTER_INSIDE));

			}
			TextView contentDetailTitle = (TextView) ViewFinder
					.findView(view, R.id.top_content_big_title);
			TextView contentDetailSummary = (TextView) ViewFinder.findView(view,
					R.id.top_content_big_summary);

			TextView contentDetailPublishtime = (TextView) ViewFinder.findView(view,
					R.id.top_content_big_publishtime);
			TextView contentDetailCount = (TextView) ViewFinder.findView(view,
					R.id.top_content_big_count);


			contentDetailSummary.setText(contentDetail.getSummary());
			contentDetailTitle.setText(contentDetail.getTitle());
			contentDetailPublishtime.setText(contentDetail.getFormatTime());
			String iconDesc = contentDetail.getIconDesc();
			// The read count row is hidden with GONE when iconDesc is empty. Otherwise its text is
			// formatted through the top_content_read string.
			if (!CommonUtils2.isTextEmpty(iconDesc)) {
				contentDetailCount.setVisibility(View.VISIBLE);
				contentDetailCount.setText(context.getResources().getString(
						R.string.top_content_read, iconDesc));
			} else {
				contentDetailCount.setVisibility(View.GONE);
			}
			// 设置点击监听
			view.setOnClickListener(contentChannelClickListener);
			// 设置tag数据
			view.setTag(R.id.list_tag_object, contentDetail);
		}

	}

	/**
	 * 显示视图
	 * 
	 * @param view
	 * @param resultItem
	 * @param contentChannelClickListener
	 */
	public void initView(View view, ContentShowEntity resultItem,
			ContentChannelClickListener contentChannelClickListener) {
		if (resultItem != null && view != null) {
			LinearLayout refLin = (LinearLayout) ViewFinder.findView(view,
					R.id.linear1);
			ImageView contentDetailImageView = (ImageView) ViewFinder.findView(view,
					R.id.top_content_big_imgview);
			ContentDetail contentDetail = null;
			if (resultItem.getShowEntity() instanceof ContentDetail) {
				contentDetail = (ContentDetail) resultItem.getShowEntity();
			}
			// 按147:348的比例设置图片视图高度
             ViewGroup.LayoutParams layoutparams = contentDetailImageView.getLayoutParams();
			// layoutparams changes only inside this branch. If refLin lacks LinearLayout params,
			// the image keeps its height.
			if (refLin.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)refLin.getLayoutParams();
				if(CommonUtils2.isPad(context)){
					param.setMargins(CommonUtils2.dpToPx(context,16f),0,CommonUtils2.dpToPx(context,16f),0);
					// Pads use fixed 16 dp margins on both sides and remove 32 dp from the screen
					// width before applying 147/348.
					layoutparams.height =(CommonUtils2.getScreenWidth(context)-CommonUtils2.dpToPx(context,32f)) * FACTOR_147 / FACTOR_348;
					refLin.setLayoutParams(param);
				}else{
					// Each margin is ringPanding + 6 dp, and both margins are removed from the
					// width used for the height.
					param.setMargins(CommonUtils2.dpToPx(context,(float)ringPanding+6),0,CommonUtils2.dpToPx(context,(float)ringPanding+6),0);
					// With ringPanding 0 on a 1080 px screen at density 3, each margin is 18 px
					// and the height is (1080 - 36) × 147 / 348 = 441 px. Multiplying before
					// dividing keeps integer precision.
					layoutparams.height =(CommonUtils2.getScreenWidth(context)-2*CommonUtils2.dpToPx(context,(float)ringPanding+6)) * FACTOR_147 / FACTOR_348;
					refLin.setLayoutParams(param);
				}

			}

			// Applied after sizing and before the data and image are bound.
			contentDetailImageView.setLayoutParams(layoutparams);
			setContentDetail(view, contentChannelClickListener,
					contentDetailImageView, contentDetail);
		}
	}
}
