/*
 * Backs the share dialog's list. Each constructor turns a list of numeric code strings into a
 * position-to-target map (moment, wechat, sina, copy, headline) and an item count. getView
 * inflates or reuses a row, fills its label and icon from that map, and attaches the matching
 * listener given through the setters. The two constructors read the codes with different tables,
 * so the same list yields different targets depending on which one is used. A row only picks up
 * the listener present when getView runs, so set listeners before rows are bound.
 */
package com.jallevio.client.framework.share;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jallevio.client.framework.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.LogManager;

/**
 * 分享弹窗适配器类
 *
 */
public class ShareAdapter extends BaseAdapter
{

    /**
     * 分享到微信会话
     */
    private static final String WECHAT = "wechart";

    /**
     * 分享到微信朋友圈
     */
    private static final String MOMENT = "moment";

    /**
     * 分享到新浪微博
     */
    private static final String SINA = "sina";

    /**
     * 复制页面链接
     */
    private static final String COPY = "copy";

    /**
     * 分享到头条
     */
    private static final String HEADLINE = "headline";

    /**
     * 分享项数量
     */
    private int count;

    /**
     * Used to inflate rows and to create the WeChat API when a WeChat row is bound.
     */
    private Context mContext;

    /**
     * Set by the three-argument constructor and left null by the two-argument one.
     */
    private ShareEntity entity;

    /**
     * Maps a list index to one of the target constants. It stays null when the constructor got a
     * null list, and then count is 0, so no row is requested.
     */
    private Map<Integer, String> map;

    /**
     * 新浪微博点击事件
     */
    private View.OnClickListener sinaListener;

    /**
     * 复制链接
     */
    private View.OnClickListener copyListener;

    /**
     * 微信点击事件
     */
    private View.OnClickListener wechatListener;

    /**
     * 微信朋友圈点击事件
     */
    private View.OnClickListener memontListener;

    /**
     * 头条点击事件
     */
    private View.OnClickListener headlineListener;

    public void setSinaListener(View.OnClickListener sinaListener) {
        this.sinaListener = sinaListener;
    }

    public void setCopyListener(View.OnClickListener copyListener) {
        this.copyListener = copyListener;
    }

    public void setWechatListener(View.OnClickListener wechatListener) {
        this.wechatListener = wechatListener;
    }

    public void setMemontListener(View.OnClickListener memontListener) {
        this.memontListener = memontListener;
    }

    public void setHeadlineListener(View.OnClickListener headlineListener) {
        this.headlineListener = headlineListener;
    }

    /**
     * Sina is handled here and every other target in dealOtherClick. A null map leaves the row
     * with no new text, icon or listener.
     */
    private void setOnClickListener(ViewHolder shareHolder, Map<Integer, String> shareMap, int position) {
        if (shareMap != null) {
            if (SINA.equals(shareMap.get(position))) {
                shareHolder.shareLabel.setText(R.string.sina_weibo);
                shareHolder.shareIcon.setBackgroundResource(R.drawable.sina_logo);
                if (sinaListener != null) {
                    shareHolder.itemLayout.setOnClickListener(new ShareCheckClickListener(sinaListener));
                }
            } else {
                dealOtherClick(shareMap, shareHolder, position);
            }
        }
    }

    /**
     * Chooses label, icon and listener from the target stored at position. A position with no
     * entry falls through to the log call, and the row gets no listener.
     */
    private void dealOtherClick(Map<Integer, String> shareMap, ViewHolder shareHolder,int position){
        if (MOMENT.equals(shareMap.get(position))) {
            shareHolder.shareLabel.setText(R.string.moments);
            shareHolder.shareIcon.setBackgroundResource(R.drawable.moments_logo);
            if (memontListener != null) {
                shareHolder.itemLayout.setOnClickListener(new ShareCheckClickListener(memontListener));
            }
        } else if (HEADLINE.equals(shareMap.get(position))) {
            shareHolder.shareLabel.setText(R.string.headline_card);
            shareHolder.shareIcon.setBackgroundResource(R.drawable.headline_card);
            if (headlineListener != null) {
                shareHolder.itemLayout.setOnClickListener(new ShareCheckClickListener(headlineListener));
            }
        } else if (COPY.equals(shareMap.get(position))) {
            shareHolder.shareLabel.setText(R.string.copy_url);
            shareHolder.shareIcon.setBackgroundResource(R.drawable.ic_public_connection);
            if (copyListener != null) {
                // Copy's listener is attached directly, not wrapped in ShareCheckClickListener.
                shareHolder.itemLayout.setOnClickListener(copyListener);
            }
        } else if (WECHAT.equals(shareMap.get(position))) {
            // Registers the app with the WeChat SDK each time a WeChat row is bound, using the id
            // from AppIdsConstants.
            String wechatId = AppIdsConstants.getChannelCode();
            IWXAPI asAPI = WXAPIFactory.createWXAPI(mContext, wechatId, false);
            asAPI.registerApp(wechatId);
            shareHolder.shareLabel.setText(R.string.weixin);
            shareHolder.shareIcon.setBackgroundResource(R.drawable.wx_logo);
            if (wechatListener != null) {
                shareHolder.itemLayout.setOnClickListener(new ShareCheckClickListener(wechatListener));
            }
        } else {
            LogManager.error("", "");
        }
    }

    /**
     * Codes are read by position: "1" moment, "2" wechat, "3" sina, "4" copy, "5" headline. "6"
     * adds no entry and lowers count by one, and other codes are only logged. A null list leaves
     * count 0 and map null. Example: ["2","4"] gives count 2 and map {0: wechat, 1: copy}.
     */
    public ShareAdapter(Context context, List<String> list) {
        count = 0;
        mContext = context;
        if (list == null) {
            return;
        }
        count = list.size();
        map = new HashMap<Integer, String>();
        for (int i = 0; i < count; i++) {
            if ("1".equals(list.get(i))) {
                map.put(i, MOMENT);
            } else if ("2".equals(list.get(i))) {
                map.put(i, WECHAT);
            } else if ("3".equals(list.get(i))) {
                map.put(i, SINA);
            } else if ("4".equals(list.get(i))) {
                map.put(i, COPY);
            } else if ("5".equals(list.get(i))) {
                map.put(i, HEADLINE);
            } else if ("6".equals(list.get(i))) {
                count--;
            } else {
                LogManager.error("", "");
            }
        }
    }

    /**
     * entity is stored even when list is null. With a list, count starts at its size and setData
     * fills map.
     */
    public ShareAdapter(Context context, List<String> list, ShareEntity entity) {
        count = 0;
        mContext = context;
        if (list != null) {
            count = list.size();
            map = new HashMap<Integer, String>();
            setData(list);
        }
        this.entity = entity;
    }

    /**
     * This table is one step off the other constructor's: "1" adds no entry and lowers count, "2"
     * moment, "3" wechat, "4" sina, "5" copy, "6" headline. Keys stay the list indices. Example:
     * ["2","3","5"] gives count 3 and map {0: moment, 1: wechat, 2: copy}.
     */
    private void setData(List<String> list) {
        for (int i = 0; i < count; i++) {
            if ("1".equals(list.get(i))) {
                count--;
            } else if ("2".equals(list.get(i))) {
                map.put(i, MOMENT);
            } else if ("3".equals(list.get(i))) {
                map.put(i, WECHAT);
            } else if ("4".equals(list.get(i))) {
                map.put(i, SINA);
            } else if ("5".equals(list.get(i))) {
                map.put(i, COPY);
            } else if ("6".equals(list.get(i))) {
                map.put(i, HEADLINE);
            } else {
                LogManager.error("", "");
            }
        }
    }

    /**
     * Number of rows shown. It can be smaller than the code list when skip codes were present.
     */
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object, so a row is identified only by its position through
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two view types, matching the 0 and 1 from getItemViewType. The list recycles
        // copy rows only into copy rows, so the two layouts never mix.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Copy rows are type 1 and all others 0. For example, with map {0: moment, 2: copy},
        // position 2 is type 1.
        return COPY.equals(map.get(position)) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder shareHolder = null;
        View inflate = null;
        if (convertView == null) {
            shareHolder = new ViewHolder();
            // Copy uses its own item layout, and its own view type so a recycled view keeps it.
            if (COPY.equals(map.get(position))) {
                inflate = View.inflate(mContext, R.layout.share_dialog_item_other, null);
            } else {
                inflate = View.inflate(mContext, R.layout.share_dialog_item, null);
            }
            shareHolder.shareIcon = inflate.findViewById(R.id.share_icon);
            shareHolder.shareLabel = inflate.findViewById(R.id.share_tv);
            shareHolder.itemLayout = inflate.findViewById(R.id.item_layout);
            inflate.setTag(shareHolder);
        } else {
            inflate = convertView;
            // A convertView whose tag is not a ViewHolder is returned unchanged, with no binding.
            if (inflate.getTag() instanceof ViewHolder) {
                shareHolder = (ViewHolder)inflate.getTag();
            }
        }
        // 相关设置
        if (shareHolder != null) {
            // Clears the listener left from the row's previous position. Without this, a target
            // whose listener is null would fire the earlier target's click.
            shareHolder.itemLayout.setOnClickListener(null);
            setOnClickListener(shareHolder, map, position);
        }
        return inflate;
    }

    /**
     * Forwards each click unchanged to the wrapped listener. Callers check for null before
     * wrapping, so clickListener is never null here.
     */
    public class ShareCheckClickListener implements View.OnClickListener {
        public View.OnClickListener clickListener;
        public ShareCheckClickListener(View.OnClickListener onClickListener) {
            this.clickListener = onClickListener;
        }
        @Override
        public void onClick(View v) {
            clickListener.onClick(v);
        }
    }

    /**
     * Caches the three views found by id so reused rows skip findViewById. The private constructor
     * limits creation to this adapter.
     */
    public static class ViewHolder {
        public ImageView shareIcon;  // 分享图标
        public TextView shareLabel;  // 分享标签
        public LinearLayout itemLayout; // 点击处

        private ViewHolder() {
        }
    }

}
