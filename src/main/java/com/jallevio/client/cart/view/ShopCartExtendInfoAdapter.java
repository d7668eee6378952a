/*
 * Adapter for the extended-service offers of a cart item: each row shows a service name, a
 * wrapping row of selectable option buttons with their prices, and a detail view. Within a row one
 * option can be selected at a time. Across rows, picking an option of type 1 or 6 clears the type
 * 15 choice, and picking type 15 clears types 1 and 6. To reach other rows, getView registers each
 * row's holder and its Extend in two maps keyed by service type. The chosen option is written back
 * with setSelectSbomExtend and kept as the detail view's tag for the caller's click listener.
 */
package com.jallevio.client.cart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.Extend;
import com.huawei.jallevio.data.bean.SbomExtendInfo;
import com.jallevio.client.cart.R;
import com.jallevio.client.framework.view.AutoWrapLinearLayout;
import com.jallevio.client.framework.view.JallevioFilterText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.AppGlobals;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ViewUtils;

public class ShopCartExtendInfoAdapter extends BaseAdapter {
	private static final String TAG = "ShopCartExtendInfoAdapter";

	/**
	 * Holds a copy made in the constructor or addAllList, but initData replaces it with the
	 * caller's own list reference, which may be null.
	 */
	private ArrayList<Extend> extendInfos = new ArrayList<>();
	private Context mContext;

	private View.OnClickListener onClickListener = null;
	/**
	 * Maps a service type to the holder currently showing it; a later row of the same type
	 * overwrites the entry.
	 */
	private Map<Integer, ViewHolder> viewHolderMap = new HashMap<Integer, ViewHolder>();
	/**
	 * Maps a service type to its Extend; clearViewHolderMap does not clear this map, so entries
	 * outlive the rows.
	 */
	private Map<Integer, Extend> extendMap = new HashMap<Integer, Extend>();


	static class ViewHolder {
		private TextView nameView;
		private TextView detailView;
		private AutoWrapLinearLayout layout;

		private ViewHolder() {}
	}

	public ShopCartExtendInfoAdapter(Context context, ArrayList<Extend> extendsInfoList,
			View.OnClickListener onClickListener) {
		super();
		this.mContext = context;
		extendInfos = new ArrayList<>();
		if (extendsInfoList != null && extendsInfoList.size() > 0) {
			extendInfos.clear();
			extendInfos.addAll(extendsInfoList);
		}
		this.onClickListener = onClickListener;
	}

	/**
	 * 为方便进行更新
	 * @param extendInfos1
	 */
	public void addAllList(ArrayList<Extend> extendInfos1) {
		// Null or empty input leaves the current items in place, so this cannot empty the list; it
		// does not notify the adapter itself.
		if (extendInfos1 != null && extendInfos1.size() > 0) {
			extendInfos.clear();
			extendInfos.addAll(extendInfos1);
		}
	}

	/**
	 * 重置ViewHolder相关map
	 */
	public void clearViewHolderMap() {
		viewHolderMap.clear();
	}

	@Override
	public int getCount() {
		// Needed because initData can set the list to null.
		if (extendInfos != null) {
			return extendInfos.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions return null instead of throwing.
		if (extendInfos != null && extendInfos.size() > position) {
			return extendInfos.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LogManager.Companion.i(TAG, "------------------getView------------");
		ViewHolder viewHolder = null;
		// A fresh row gets its margins and width from setHolder; a recycled row reuses the holder
		// from its tag, and a view with any other tag is returned unbound.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.shopcard_extend_info_item, null);
			viewHolder = new ViewHolder();
			viewHolder.nameView = ((TextView) convertView.findViewById(R.id.extend_name));
			viewHolder.detailView = ((TextView) convertView.findViewById(R.id.extend_detail));
			viewHolder.layout =
					(AutoWrapLinearLayout) convertView.findViewById(R.id.prd_extend_all_layout);
			setHolder(viewHolder);
			convertView.setTag(viewHolder);
		} else if (convertView.getTag() instanceof ViewHolder) {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (viewHolder == null) {
			return convertView;
		}
		// A recycled row no longer stands for the type it was last registered under.
		viewHolderMap.values().remove(viewHolder);

		if (com.jallevio.client.framework.utils.CommonUtils.isValidIndex(extendInfos, position)) {
			final Extend extend = extendInfos.get(position);
			if (extend != null) {
				final SbomExtendInfo selectSbomExtend = extend.querySelectSbomExtend();
				// 6: damage screen insurance
				if (extend.queryServiceType() == 6) {
					viewHolder.nameView.setText(R.string.accident_default);
					viewHolderMap.put(extend.queryServiceType(), viewHolder);
					extendMap.put(extend.queryServiceType(), extend);
				// 15: Care U product
				} else if (extend.queryServiceType()
						== 15) {
					viewHolder.nameView.setText(R.string.careu_default);
					viewHolderMap.put(extend.queryServiceType(), viewHolder);
					extendMap.put(extend.queryServiceType(), extend);
				// 1: extended warranty
				} else if (extend.queryServiceType() == 1) {
					viewHolder.nameView.setText(R.string.extend_default);
					viewHolderMap.put(extend.queryServiceType(), viewHolder);
					extendMap.put(extend.queryServiceType(), extend);
				} else if (13
						== extend.queryServiceType()) {
					viewHolder.nameView.setText(extend.getSubProductTypeName());
					viewHolderMap.put(extend.queryServiceType(), viewHolder);
					extendMap.put(extend.queryServiceType(), extend);
				} else {
					LogManager.Companion.w(TAG, "getView else");
				}
				getItemView(viewHolder, extend, selectSbomExtend);
			}
		}
		return convertView;
	}

	private void setHolder(ViewHolder holder) {
		// The wrap layout width is the screen width minus 48 dp on screen type 2 and minus 32 dp
		// otherwise; for example, 1080 px at density 3 gives 1080 - 96 = 984 px.
		holder.layout.setItemMarginRight(
				mContext.getResources().getDimensionPixelOffset(R.dimen.font4));
		holder.layout.setItemMarginBottom(
				mContext.getResources().getDimensionPixelOffset(R.dimen.font8));
		// 2: pad device
		if (2 == AppGlobals.getScreenType()) {
			holder.layout
					.setLayoutWidth(UIUtils.getScreenWidth(mContext) - BaseUtils.dpToPx(mContext,
							48.0F));
		} else {
			holder.layout
					.setLayoutWidth(UIUtils.getScreenWidth(mContext) - BaseUtils.dpToPx(mContext,
							32.0F));
		}
	}

	/**
	 * 显示扩展信息内容
	 *
	 * @param viewHolder
	 * @param extend
	 * @param selectSbomExtend
	 */
	private void getItemView(final ViewHolder viewHolder, final Extend extend,
			final SbomExtendInfo selectSbomExtend) {
		LogManager.Companion.i(TAG, "getItemView:viewHolderMap=" + viewHolderMap.toString());
		// Old option buttons are removed and the width is set again, because recycled rows skip
		// setHolder.
		viewHolder.layout.removeAllViews();
		if (2 == AppGlobals.getScreenType()) {
			viewHolder.layout
					.setLayoutWidth(UIUtils.getScreenWidth(mContext) - BaseUtils.dpToPx(mContext,
							48.0F));
		} else {
			viewHolder.layout
					.setLayoutWidth(UIUtils.getScreenWidth(mContext) - BaseUtils.dpToPx(mContext,
							32.0F));
		}
		// A service with no options hides its name, leaving only an empty row.
		if (extend.getExtendsSbomList().size() > 0) {
			int extendSize = extend.getExtendsSbomList().size();
			viewHolder.nameView.setVisibility(View.VISIBLE);
			for (int i = 0; i < extendSize; i++) {
				final SbomExtendInfo extendInfo = extend.getExtendsSbomList().get(i);
				View extendView = View.inflate(mContext, R.layout.prd_extend_info_button_item, null);
				final JallevioFilterText textView = (JallevioFilterText) extendView.
						findViewById(R.id.prd_package_details_text);
				final TextView tagTextView =
						(TextView) extendView.findViewById(R.id.prd_extend_tag_tv);

				// The keyed tags store the option and its service type for the click handler;
				// setExtendView later sets the plain tag, which does not affect these.
				textView.setTag(R.id.extend_info, extendInfo);
				textView.setTag(R.id.service_type, extendInfo.getServiceType());
				setExtendView(viewHolder, textView, tagTextView, extendInfo, selectSbomExtend);
				viewHolder.layout.addView(extendView);

				textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicking the selected option clears every option in the row, hides the
						// detail view and removes the selection from the Extend. Clicking another
						// option clears its siblings, applies the cross-type clearing and then
						// selects it.
						boolean preSeletced = textView.isSelected();
						LogManager.Companion.i(TAG, "setSelected: preSeletced=" + preSeletced);
						if (preSeletced) {
							viewHolder.detailView.setTag(null);
							viewHolder.detailView.setVisibility(View.GONE);
							extend.setSelectSbomExtend(null);
							setAttrSelectedFalse(viewHolder.layout);
							textView.setSelected(false);
							LogManager.Companion.i(TAG, "setSelected false");
						} else {
							//取消前一个cbox的
							setAttrSelectedFalse(viewHolder.layout);
							// Unboxes the service type stored in the keyed tag.
							int serviceType = (int) textView.getTag(R.id.service_type);
							SbomExtendInfo selectExtendInfo = null;
							if (textView.getTag(R.id.extend_info) instanceof SbomExtendInfo) {
								selectExtendInfo = (SbomExtendInfo) textView.getTag(R.id.extend_info);
							}

							LogManager.Companion.i(TAG, "serviceType=" + serviceType);
							// The row for 15 is cleared only while one shows it; its choice always.
							if ((serviceType == 1
									|| serviceType == 6)
									&& extendMap.get(15)
									!= null) {//如果选择延保，碎屏保，就反选组合保
								LogManager.Companion.i(TAG, "反选组合保");
								ViewHolder careUViewHolder =
										viewHolderMap.get(15);
								if (careUViewHolder != null) {
									setAttrSelectedFalse(careUViewHolder.layout);
									careUViewHolder.detailView.setVisibility(View.GONE);
								}
								extendMap.get(15)
										.setSelectSbomExtend(null);

							} else if (serviceType == 15) {
								//反选延保和碎屏保
								setAttrSelect();
							} else {
								LogManager.Companion.w(TAG, "getItemView else");
							}

							// The detail view is shown only when the chosen option has a non-empty
							// SBOM code.
							if (selectExtendInfo != null
									&& !TextUtils.isEmpty(selectExtendInfo.getSbomCode())) {
								viewHolder.detailView.setTag(selectExtendInfo);
								viewHolder.detailView.setVisibility(View.VISIBLE);
							} else {
								viewHolder.detailView.setVisibility(View.GONE);
							}
							textView.setSelected(true);
							// Marks the option with the selected tag background;
							// setAttrSelectedFalse sets it back to the other drawable.
							tagTextView.setBackgroundResource(R.drawable.preferential);
							extend.setSelectSbomExtend(selectExtendInfo);
						}
					}
				});
				// Keeps the detail view's tag pointing at the currently selected option, so the
				// outer click listener receives it.
				if (extend.querySelectSbomExtend() != null) {
					viewHolder.detailView.setTag(extend.querySelectSbomExtend());
				}
				if (onClickListener != null) {
					viewHolder.detailView.setOnClickListener(onClickListener);
				}
			}
			notifyDataSetChanged();
		} else {
			viewHolder.nameView.setVisibility(View.GONE);
			LogManager.Companion.i(TAG, "extend.getExtendsSbomList() is null");
		}
	}

	/**
	 * 反选延保和碎屏保
	 */
	private void setAttrSelect() {
		//反选延保和碎屏保
		if (extendMap.get(1) != null) {
			LogManager.Companion.i(TAG, "反选延保");
			ViewHolder careUViewHolder =
					viewHolderMap.get(1);
			if (careUViewHolder != null) {
				setAttrSelectedFalse(careUViewHolder.layout);
				careUViewHolder.detailView.setVisibility(View.GONE);
			}
			extendMap.get(1).setSelectSbomExtend(null);
		}

		if (extendMap.get(6) != null) {
			LogManager.Companion.i(TAG, "反选碎屏保");
			ViewHolder damageScreenViewHolder =
					viewHolderMap.get(6);
			if (damageScreenViewHolder != null) {
				setAttrSelectedFalse(damageScreenViewHolder.layout);
				damageScreenViewHolder.detailView.setVisibility(View.GONE);
			}
			extendMap.get(6)
					.setSelectSbomExtend(null);
		}
	}

	/**
	 * 设置布局内容
	 *
	 * @param viewHolder
	 * @param viewListContainer
	 * @param tagTextView
	 * @param selectSbomExtend
	 */
	private void setExtendView(ViewHolder viewHolder, JallevioFilterText viewListContainer,
			TextView tagTextView, SbomExtendInfo extendInfo,
			SbomExtendInfo selectSbomExtend) {
		// Also stored as the button's plain tag, separate from the keyed tags set by the caller.
		viewListContainer.setTag(extendInfo);
		String nameStr = extendInfo.getSbomName();
		// Prices are turned into strings by concatenation and then formatted.
		String originStr = ViewUtils.formatPrice(extendInfo.getOriginPrice() + "");
		String priceStr = ViewUtils.formatPrice(extendInfo.getPrice() + "");
		int nameSize = getExtendNameSize(originStr, priceStr);
		// The name is not shortened when large fonts are on; for example, with nameSize 16 a
		// 30-character name becomes its first 16 characters followed by "...".
		if (!FontUtils.isLargeFont() && !TextUtils.isEmpty(nameStr)
				&& nameStr.length() > nameSize) {
			nameStr = nameStr.substring(0, nameSize) + "...";
		}
		// The tag is shown only when showPrice reports a discounted price; a tag left visible from
		// an earlier binding is not hidden here.
		boolean isShowQuota = showPrice(mContext, viewListContainer, nameStr, originStr, priceStr);
		if (isShowQuota && tagTextView != null) {
			tagTextView.setVisibility(View.VISIBLE);
		}
		if (selectSbomExtend == null) {
			viewHolder.detailView.setVisibility(View.GONE);
		} else {
			// Only the option whose SBOM code matches the stored selection is drawn as selected,
			// and that match also makes the detail view visible.
			if (TextUtils.equals(extendInfo.getSbomCode(), selectSbomExtend.getSbomCode())) {
				viewHolder.detailView.setVisibility(View.VISIBLE);
				viewListContainer.setSelected(true);
				tagTextView.setBackgroundResource(R.drawable.preferential);
			} else {
				LogManager.Companion.w(TAG, "setExtendView else");
			}
		}
	}

	/**
	 * 根据价格计算名称最大显示长度
	 *
	 * @param originStr
	 * @param priceStr
	 * @return
	 */
	private int getExtendNameSize(String originStr, String priceStr) {
		// Shrinks the allowed name length as the price text grows. For example, "1999.00" and
		// "1499.00" give 7 + 7 + 2 = 16, then 24 - 8 = 16 characters; two equal prices give 7 + 1
		// = 8, so 20; with the price empty, 7 + 0/2 + 2 = 9, so 24 - 4 = 20.
		int maxSize;
		//屏幕最大显示 24 个字符
		if (BaseUtils.isEmpty(priceStr) || BaseUtils.isEmpty(originStr)) {
			// Only priceStr is halved here, because division binds tighter than addition.
			maxSize = originStr.length() + priceStr.length() / 2 + 2;
		} else {
			if (originStr.equals(priceStr)) {
				maxSize = originStr.length() + 1;
			} else {
				maxSize = originStr.length() + priceStr.length() + 2;
			}
		}
		maxSize = 24 - maxSize / 2;
		LogManager.Companion.d(TAG, "maxSize : " + maxSize);
		return maxSize;
	}

	private boolean showPrice(Context context, JallevioFilterText tv, String desc, String originPrice,
			String priceStr) {
		// Returns true only when both prices are present and differ; a missing context or view
		// returns false and leaves the text unchanged.
		boolean retVal = false;
		if (context == null || tv == null) {
			return retVal;
		}
		// Covers a discounted price. An empty price, or one equal to the original, falls to the
		// last branch, which shows only the original price.
		if (!TextUtils.isEmpty(priceStr) && !priceStr.equals(originPrice)) {
			if (!TextUtils.isEmpty(originPrice)) {
				String strPrice = desc + " " + context.getString(R.string.common_cny_signal) + " " + priceStr +
						" " + context.getString(R.string.common_cny_signal) + " " + originPrice;
				// The span runs from the currency sign before the original price to the end of the
				// text, greying it and striking it through.
				int start = strPrice.
						indexOf(context.getString(R.string.common_cny_signal) + " " + originPrice);
				if (start != -1) {
					SpannableString spannableText = new SpannableString(strPrice);
					spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#888888")), start,
							strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableText.setSpan(new StrikethroughSpan(), start, strPrice.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv.setOriginalText(spannableText);
				}
				retVal = true;
			} else {
				// With no original price only the current price is shown, with no strikethrough
				// and no tag.
				String strPrice = desc + " " + context.getString(R.string.common_cny_signal) + " " + priceStr;
				tv.setText(strPrice);
				retVal = false;
			}

		} else {
			String strPrice = desc + " " + context.getString(R.string.common_cny_signal) + " " + originPrice;
			tv.setText(strPrice);
			retVal = false;
		}
		return retVal;
	}

	/**
	 * 设置布局控件为非选中状态
	 * @param layout  控件所在布局
	 */
	private void setAttrSelectedFalse(AutoWrapLinearLayout layout) {
		LogManager.Companion.i(TAG, "setAttrSelectedFalse");
		if (layout != null) {
			// The return stops the whole loop at the first child that is not a RelativeLayout, so
			// any later children keep their selection.
			for (int i = 0; i < layout.getChildCount(); i++) {
				RelativeLayout childView = null;
				if (layout.getChildAt(i) instanceof RelativeLayout) {
					childView = (RelativeLayout) layout.getChildAt(i);
				}
				if (childView == null) {
					return;
				}
				TextView viewTag = childView.findViewById(R.id.prd_extend_tag_tv);
				JallevioFilterText tv = (JallevioFilterText) childView.
						findViewById(R.id.prd_package_details_text);
				viewTag.setBackgroundResource(R.drawable.preferential_hui);
				tv.setSelected(false);
			}
		}
	}

	/**
	 * init data
	 *
	 * @param context
	 */
	public void initData(Context context, ArrayList<Extend> extendInfos1) {
		// Replaces the list with the caller's reference without copying it and without notifying
		// the adapter; a later addAllList then changes the caller's list.
		this.mContext = context;

		this.extendInfos = extendInfos1;
	}

}
