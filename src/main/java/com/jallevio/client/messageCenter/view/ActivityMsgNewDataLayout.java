/*
 * A card that shows a message's time, title, text and an optional picture, filled from a
 * string-keyed map passed to bindData. Each value is used only when the map holds a String under
 * its key; otherwise an empty string is shown. When a picture URL is present, the picture's height
 * is scaled to the screen width and the image is loaded. The expiry time is then compared with the
 * current clock, which dims the picture and shows the end cover once it has passed. The result is
 * written back into the caller's map under "msg_is_overtime".
 */
package com.jallevio.client.messageCenter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.R;

import java.util.HashMap;

import unnamed.ImageLoader;
import unnamed.MessageEventListener;
import unnamed.DateUtils;
import com.jallevio.client.framework.utils2.TimeUtil;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

/**
 * 消息中心信息布局
 */
public class ActivityMsgNewDataLayout extends FrameLayout {
    private TextView timeView;
    private TextView titleView;
    private TextView contentView;
    private ImageView picView;
    private Context context;
    private TextView overCover;
    /**
     * Refers to the same map the caller passed to bindData, not a copy, so the "msg_is_overtime"
     * entry put into it is visible to the caller.
     */
    private HashMap<String,Object> data;
    public ActivityMsgNewDataLayout(@NonNull Context context) {
        this(context, null);
        Logger2.Companion.info("ActivityMsgNewDataLayout", "ActivityMsgNewDataLayout");
    }

    public ActivityMsgNewDataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.Companion.info("ActivityMsgNewDataLayout", "ActivityMsgNewDataLayout");
    }

    public ActivityMsgNewDataLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.Companion.info("ActivityMsgNewDataLayout", "ActivityMsgNewDataLayout");
        this.context = context;
        initViews();
    }

    private void initViews() {
        Logger2.Companion.info("ActivityMsgNewDataLayout", "init");
        // The layout is inflated with no parent, so the root's XML layout params are not applied;
        // addView then attaches it to this FrameLayout with default params.
        View view = LayoutInflater.from(context).inflate(R.layout.jallevio_act_msg_new_data_layout, null);
        timeView = view.findViewById(R.id.msg_time);
        titleView = view.findViewById(R.id.msg_title);
        contentView = view.findViewById(R.id.msg_content);
        picView = view.findViewById(R.id.msg_pic);
        overCover = view.findViewById(R.id.act_end_cover);

        addView(view);
    }
    /**
     * 判断活动是否超时
     */
    private boolean isOvertime(String ineffectTimeStr) {
        Logger2.Companion.info("ActivityMsgNewDataLayout", "checkIsOvertime");
        // An empty or null expiry string means the message never expires, so the picture is reset
        // to fully opaque and the cover hidden. The reset matters because a reused view may still
        // show the dimmed state from an earlier bind.
        if(TextUtils.isEmpty(ineffectTimeStr)){
            picView.setAlpha(1f);
            overCover.setVisibility(GONE);
            return false;
        }
        try {
            Long dateLong = TimeUtil.parseDate(ineffectTimeStr).getTime();
            // An expiry strictly before now counts as over. For example, a time one minute in the
            // past gives alpha 0.5, a visible cover and a return of true.
            if(dateLong<System.currentTimeMillis()){
                picView.setAlpha(0.5f);
                overCover.setVisibility(VISIBLE);
                return true;
            }
            else{
                picView.setAlpha(1f);
                overCover.setVisibility(GONE);
                return false;
            }
        }catch (NumberFormatException e){
            // Only NumberFormatException is caught. In that case the alpha and cover keep whatever
            // state they had, and false is returned.
            Logger2.Companion.info("ActivityMsgNewDataLayout","NumberFormatException:"+e.getMessage());
        }
        return false;
    }
    /**
     * 加载显示
     * @param map
     * @param listener
     */
    public void bindData(HashMap<String, Object> map, MessageEventListener listener) {
        Logger2.Companion.info("ActivityMsgNewDataLayout", "setText");
        // A null map returns early, so the views keep the text from any earlier bind.
        if (map == null) {
            return;
        }
        data = map;
        String date = "";
        if(map.get("date") instanceof String){
            date = (String) map.get("date");
        }
        timeView.setText(DateUtils.formatDisplayDate(this.context, date));
        //标题
        String title = "";
        if(map.get("title") instanceof String){
            title = (String) map.get("title");
        }
        titleView.setText(title);
        //内容
        String content = "";
        if(map.get("content") instanceof String){
            content = (String) map.get("content");
        }
        contentView.setText(content);

        String picurl = "";
        if(data.get("picurl") instanceof String){
            picurl = (String) data.get("picurl");
        }
        // Without a picture URL, the picture and cover are both hidden and isOvertime is not
        // called, so "msg_is_overtime" is not written for this message.
        if (TextUtils.isEmpty(picurl)) {
            picView.setVisibility(View.GONE);
            overCover.setVisibility(View.GONE);
        } else {
            picView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = picView.getLayoutParams();
            // Height = (screen width − 32dp) × 0.277, truncated to int. For example, a 1080px
            // screen at density 3 gives (1080 − 96) × 0.277 = 272.568, so the height is 272px.
            double min = (UIUtils.getScreenWidth(context) - UIUtils.dpToPx(context, 32f)) * 0.277;
            layoutParams.height = (int) min;
            picView.setLayoutParams(layoutParams);

            ImageLoader.loadWithOptions(this.context, picurl, picView, R.drawable.placeholder_white, false,
                    true);
            String ineffectTimeStr = "";
            if(data.get("ineffectTimeStr") instanceof String){
                ineffectTimeStr = (String) data.get("ineffectTimeStr");
            }
            // isOvertime also updates the picture alpha and the cover, so this call must come
            // after the picture has been made visible.
            data.put("msg_is_overtime", isOvertime(ineffectTimeStr));
        }

    }
}
