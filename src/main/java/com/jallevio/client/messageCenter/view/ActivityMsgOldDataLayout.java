/*
 * A message card whose text collapses to two lines with a "more" toggle once it runs longer than
 * two lines. setText reads the map, records whether the message has expired, and then picks a
 * state: it measures the text with a StaticLayout when the map carries no "lines" count, or
 * otherwise reuses the cached "lines", "isexpanded" and "message_height" values. Three text views
 * hold the same text: contentView (expanded or animating), folded (plain collapsed text) and
 * singleLine (text of two lines or fewer). A touch on moreLayout flips expanded and asks the
 * LineCallback for the new line count. On EVR-AL00 it then switches state directly; elsewhere it
 * animates contentView's height for 150 ms. The callback is dereferenced without a check, so
 * setCallback must come before setText or any toggle.
 */
package com.jallevio.client.messageCenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.R;
import com.jallevio.client.utils.selectable.SelectableManager;

import java.util.HashMap;
import java.util.LinkedHashMap;

import unnamed.ClickableMovementMethod;
import unnamed.OnLinkClickListener;
import unnamed.CommonUtils;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import unnamed.DateUtil;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import unnamed.Logger2;

/**
 * 消息中心信息布局
 */
public class ActivityMsgOldDataLayout extends FrameLayout implements OnLinkClickListener {
    private TextView timeView;
    private TextView titleView;

    private TextView contentView;
    private TextView openText;
    private View moreLayout;
    /**
     * Holds the message text from the map's "content" key. If the map has no String there, the
     * value from the previous bind is kept. It is trimmed every time it is set on a view.
     */
    private String content;
    private ImageView arrow;
    private boolean expanded; // 消息展开标识
    private TextView singleLine;
    private TextView folded;
    private View itemLayout;
    /**
     * Supplies line counts and stores per-position line counts and heights for the owner; it is
     * used wherever layout state changes.
     */
    private LineCallback callback;
    private Context context;
    /**
     * Pixel height of one contentView line, read in setText1. The collapsed height is always
     * lineHeight * 2.
     */
    private int lineHeight;
    /**
     * Index read from the map's "position" key. It keys every callback record and, plus one,
     * becomes the analytics "index".
     */
    private int position;

    /**
     * Whether the device model is EVR-AL00; such devices toggle without the height animation
     */
    private boolean isEvrDevice;

    public ActivityMsgOldDataLayout(@NonNull Context context) {
        this(context, null);
        Logger2.Companion.info("ActivityMsgOldDataLayout", "ActivityMsgOldDataLayout");
    }

    public ActivityMsgOldDataLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Logger2.Companion.info("ActivityMsgOldDataLayout", "ActivityMsgOldDataLayout");
    }

    public ActivityMsgOldDataLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.Companion.info("ActivityMsgOldDataLayout", "ActivityMsgOldDataLayout");
        this.context = context;
        initViews();
    }

    /**
     * Message 1 is posted 200 ms after a press on moreLayout and switches it to the pressed
     * background. Up and cancel remove it, so a quick tap never shows the pressed state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                moreLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_press_bg_half));
            }
        }
    };

    private void initViews() {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "init");
        // The device model is read once per view, when it is created.
        isEvrDevice = "EVR-AL00".equals(DeviceUtils.getDeviceModel());
        View view = LayoutInflater.from(context).inflate(R.layout.jallevio_act_msg_old_data_layout, null);
        timeView = view.findViewById(R.id.msg_time);
        titleView = view.findViewById(R.id.msg_title);
        folded = view.findViewById(R.id.msg_content_folded);
        singleLine = view.findViewById(R.id.msg_content_single_line);
        contentView = view.findViewById(R.id.msg_content);
        moreLayout = view.findViewById(R.id.layout_more);
        openText = view.findViewById(R.id.tv_open);
        arrow = view.findViewById(R.id.arrow_up_down);
        itemLayout = view.findViewById(R.id.rl_item);

        // Returning true consumes every event, so the toggle runs here on ACTION_UP rather than
        // through a click listener.
        moreLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    handler.sendEmptyMessageDelayed(1, 200);
                }else if(event.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeMessages(1);
                    moreLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_bg_half));
                    // Same state change on both paths; only the EVR-AL00 path skips the height
                    // animation.
                    if (isEvrDevice) {
                        toggleEllipsize();
                    }else{
                        toggleWithAnimation();
                    }
                }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                    handler.removeMessages(1);
                    moreLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_bg_half));
                }
                return true;
            }
        });
        // Any touch on the card clears the SelectableManager pre-selection. Returning false lets
        // the event continue to child views.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SelectableManager.getInstance().setPreSelectText(null, null);
                return false;
            }
        });

        addView(view);
    }

    /**
     * Press start time shared by contentView and singleLine; both use touchListener.
     */
    private long touchDownTime;
    /**
     * On press, enables link handling and registers the view as the pre-selected text. On release
     * after more than 200 ms, link handling is removed before the view itself sees the up event,
     * so a held press does not open a link. For example, a 350 ms hold gives interval 350 > 200,
     * so the movement method is cleared. Returning false leaves the TextView's own long-press and
     * selection handling intact.
     */
    private OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v instanceof TextView) {
                TextView source = (TextView) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    source.setMovementMethod(ClickableMovementMethod.getInstance());
                    touchDownTime = System.currentTimeMillis();
                    SelectableManager.getInstance().setPreSelectText(source, context);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    long interval = System.currentTimeMillis() - touchDownTime;
                    Logger2.Companion.info("copy_", "dur_" + interval);
                    if (interval > 200) {
                        source.setMovementMethod(null);
                    }
                }

            }
            return false;
        }
    };

    /**
     * The toggle code acts only when computeLines returns more than 2.
     */
    public interface LineCallback {
        void recordLines(int lines, int position);

        int computeLines(boolean isExpand, int position);

        void recordHeight(int height, int position);
    }

    public void toggleEllipsize() {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "ellipsize");
        // expanded is flipped before computeLines so the callback sees the new state. If the
        // result is 2 or fewer, the flag still flips but no view changes.
        expanded = !expanded;
        lines = callback.computeLines(expanded, position);
        if (lines > 2) {
            updateExpandState(expanded);
        }
    }

    public void setCallback(LineCallback callback) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "returnstatus");
        this.callback = callback;
    }

    public void toggleWithAnimation() {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "ellipsizeAnimation");
        expanded = !expanded;
        lines = callback.computeLines(expanded, position);
        if (lines > 2) {
            // During the animation only contentView is visible, with link handling off; the folded
            // and single-line views are INVISIBLE, so they keep their space.
            contentView.clearAnimation();
            contentView.setMovementMethod(null);
            contentView.setVisibility(View.VISIBLE);
            singleLine.setVisibility(View.INVISIBLE);
            folded.setVisibility(View.INVISIBLE);
            final int startHeight = contentView.getHeight();
            final int heightDelta;
            if (expanded) {
                heightDelta = lineHeight * lines - startHeight;
            } else {
                heightDelta = lineHeight * 2 - startHeight;
            }
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    contentView.setHeight((int) (startHeight + heightDelta * interpolatedTime) + 10);
                    // On the final frame, the final view state is applied and the measured height
                    // is recorded, so a later bind can restore it through "message_height".
                    if (interpolatedTime == 1) {
                        updateExpandState(expanded);
                        callback.recordHeight(contentView.getMeasuredHeight(), position);
                    }
                }
            };
            animation.setDuration(150);
            contentView.startAnimation(animation);
        }
    }


    /**
     * Expanded: contentView shows all lines with clickable links, the arrow is selected, and the
     * label reads "pack up". Collapsed: contentView goes INVISIBLE at two lines and the plain
     * folded text is shown. singleLine stays INVISIBLE in both states.
     */
    private void updateExpandState(boolean isExpand) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "updateExpandStatus");
        if (isExpand) {
            singleLine.setVisibility(View.INVISIBLE);
            singleLine.setMaxLines(2);
            folded.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            arrow.setSelected(true);
            openText.setText(getResources().getString(R.string.pack_up));
            contentView.setMovementMethod(ClickableMovementMethod.getInstance());
            contentView.requestFocus();
            contentView.setClickable(true);
            // The link text is set again on every expand, which replaces the spans set in
            // setText1.
            CommonUtils.setLinkText(context,contentView, content.trim(), this);
        } else {
            contentView.setMovementMethod(null);
            contentView.setVisibility(View.INVISIBLE);
            contentView.setMaxLines(2);
            singleLine.setVisibility(View.INVISIBLE);
            singleLine.setMaxLines(2);
            folded.setVisibility(View.VISIBLE);
            arrow.setSelected(false);
            openText.setText(getResources().getString(R.string.eval_more_remark));
        }
    }

    private void applyExpandedText() {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "setText2");
        // More than two measured lines: sets up the collapsible card with the "more" bar, the
        // half-card background and 4dp bottom padding, then applies the current expanded flag.
        if (lines > 2) {
            contentView.setVisibility(View.VISIBLE);
            singleLine.setVisibility(View.GONE);
            singleLine.setMaxLines(2);
            contentView.setMaxLines(2);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            arrow.setSelected(false);
            openText.setText(getResources().getString(R.string.eval_more_remark));
            updateExpandState(expanded);
            moreLayout.setVisibility(View.VISIBLE);
            itemLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_top_half_bg));
            itemLayout.setPadding(UIUtils.dpToPx(context, 10f), 0, UIUtils.dpToPx(context, 10f), UIUtils.dpToPx(context, 4f));
            // Records the two-line height even when expanded is true, because the height set just
            // below is always two lines.
            callback.recordHeight(lineHeight * 2, position);
            if (!isEvrDevice) {
                contentView.setHeight(lineHeight * 2);
            }
        } else {
            applyCollapsedText();
        }

    }

    /**
     * Sub method of applyExpandedText
     */
    private void applyCollapsedText() {
        // Two lines or fewer: singleLine shows the whole text with links, the toggle bar is
        // hidden, and the full card background gets a 10dp bottom padding instead of 4dp.
        Logger2.Companion.info("ActivityMsgOldDataLayout", "setText2Sub");
        contentView.setVisibility(View.GONE);
        singleLine.setVisibility(View.VISIBLE);
        singleLine.setMaxLines(Integer.MAX_VALUE);
        folded.setVisibility(View.GONE);
        CommonUtils.setLinkText(context, singleLine, content.trim(), this);
        moreLayout.setVisibility(View.GONE);
        itemLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_bg));
        itemLayout.setPadding(UIUtils.dpToPx(context, 10f), 0, UIUtils.dpToPx(context, 10f), UIUtils.dpToPx(context, 10f));
    }

    /**
     * Last line count, from the StaticLayout or from computeLines; setText1's local lines variable
     * shadows it.
     */
    private int lines;

    // 各种展开行数场景
    private void setText1(HashMap<String, Object> map) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "setText1");
        // All three views get the same trimmed text: contentView and singleLine with links, folded
        // as plain text.
        CommonUtils.setLinkText(context, contentView, content.trim(), this);
        CommonUtils.setLinkText(context, singleLine, content.trim(), this);
        CommonUtils.setPlainText(context, folded, content.trim());
        singleLine.setOnTouchListener(touchListener);
        contentView.setOnTouchListener(touchListener);

        lineHeight = contentView.getLineHeight();

        // A "lines" value below 1, including a missing key, means no cached count, so the text is
        // measured instead.
        int lines = 0;
        if (map.get("lines") instanceof Integer) {
            lines = (int) map.get("lines");
        }
        if (lines < 1) {
            if (map.get("isexpanded") instanceof Boolean) {
                expanded = (Boolean) map.get("isexpanded");
            } else {
                Logger2.Companion.info("", "");
            }

            // Measures the text with contentView's paint, using getMaxWidth() as the wrap width.
            // The resulting count is stored in the field and reported through recordLines.
            StaticLayout staticLayout =
                    new StaticLayout(contentView.getText(),contentView.getPaint(), contentView.getMaxWidth(),
                            Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false);
            this.lines = staticLayout.getLineCount();
            callback.recordLines(this.lines, position);
            applyExpandedText();
            Logger2.Companion.info("TTTTAG", position + ";staticLayout = "+this.lines);
        } else {
            applyLineLayout(map, lines);
        }
    }

    private void applyLineLayout(HashMap<String, Object> map, int lines) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "setText3");
        if (lines > 2) {
            contentView.setVisibility(View.VISIBLE);
            singleLine.setVisibility(View.GONE);
            singleLine.setMaxLines(2);
            moreLayout.setVisibility(View.VISIBLE);
            if (map.get("isexpanded") instanceof Boolean) {
                expanded = (Boolean) map.get("isexpanded");
            } else {
                Logger2.Companion.info("", "");
            }
            updateExpandState(expanded);
            itemLayout.setBackground(getResources().getDrawable(R.drawable.circle_card_top_half_bg));
            itemLayout.setPadding(UIUtils.dpToPx(context, 10f), 0, UIUtils.dpToPx(context, 10f), UIUtils.dpToPx(context, 4f));
            int height = 0;
            if (map.get("message_height") instanceof Integer) {
                height = (int) map.get("message_height");
            }
            Logger2.Companion.info("TTTTAG", "isExpand="+expanded+"; height = "+ height);
            // On EVR-AL00 no fixed height is set, and nothing is recorded through recordHeight.
            if (!isEvrDevice) {
                if (height > 0 && expanded) {
                    contentView.setHeight(height);
                    callback.recordHeight(height, position);
                    Logger2.Companion.info("TTTTAG", position + "; height = "+ height);
                }else {
                    contentView.setHeight(lineHeight * 2);
                    callback.recordHeight(lineHeight * 2, position);
                    Logger2.Companion.info("TTTTAG", position + "; MAX_LINE height = "+ lineHeight*2);
                }
            }

        } else {
            applyCollapsedText();
        }
    }

    /**
     * Returns true only when the parsed time is before now; an empty string or a
     * NumberFormatException gives false. Unlike the picture card, it changes no views.
     */
    private boolean isOvertime(String str) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "checkIsOvertime");
        if(TextUtils.isEmpty(str)){
            return false;
        }
        try {
            Long dateLong = Long.valueOf(DateUtil.parseDate(str).getTime());
            if(dateLong<System.currentTimeMillis()){
                return true;
            }
            else{
                return false;
            }
        }catch (NumberFormatException e){
            Logger2.Companion.info("ActivityMsgNewDataLayout","NumberFormatException:"+e.getMessage());
        }
        return false;
    }

    @SuppressLint("ResourceAsColor")
    public void setText(HashMap<String, Object> map) {
        Logger2.Companion.info("ActivityMsgOldDataLayout", "setText");
        if (map == null) {
            return;
        }

        if (map.get("content") instanceof String) {
            content = (String) map.get("content");
        } else {
            Logger2.Companion.info("", "");
        }

        String ineffectTimeStr = "";
        if (map.get("ineffectTimeStr") instanceof String) {
            ineffectTimeStr = (String) map.get("ineffectTimeStr");
        }
        map.put("msg_is_overtime", isOvertime(ineffectTimeStr));

        String date = "";
        if (map.get("date") instanceof String) {
            date = (String) map.get("date");
        }
        timeView.setText(DateUtils.formatDisplayDate(this.context, date));
        //标题
        String title = "";
        if (map.get("title") instanceof String) {
            title = (String) map.get("title");
        }
        titleView.setText(title);
        // A missing "position" keeps the value from the previous bind.
        if (map.get("position") instanceof Integer) {
            position = (int) map.get("position");
        } else {
            Logger2.Companion.info("", "");
        }
        setText1(map);


    }

    @Override
    public void onLinkClick(String type) {

        Logger2.Companion.info("ActivityMsgOldDataLayout", "update");
        Logger2.Companion.error("TTTTAG", "update");
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("type", "1");
        map.put("title", "" + titleView.getText());
        map.put("index", "" + (position + 1));
        map.put("url", type);
        map.put("click", "1");
        HiAnalyticsControl.onEvent(context, "100200301", map);
    }

}
