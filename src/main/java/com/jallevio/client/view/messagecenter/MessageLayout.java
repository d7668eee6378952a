package com.jallevio.client.view.messagecenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

/**
 * Message row whose content toggles between one ellipsized line and its full height. The arrow
 * sits at 180 degrees when expanded and 0 when collapsed.
 */
public class MessageLayout extends FrameLayout {

    TextView contentText;
    private TextView dateText;
    private TextView titleText;
    private ImageView arrowIcon;
    private Context context;
    int displayLines = 0;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // what 0 only makes the text clickable. what 1 carries a line count in arg1, hides the
            // arrow for one-line messages, and sizes the text to that count if already expanded.
            switch (msg.what) {
                case 0:
                    setTextClickable(true);
                    break;
                case 1:
                    displayLines = msg.arg1;
                    if (displayLines == 1) {
                        arrowIcon.setVisibility(View.GONE);
                    }
                    if (expanded) {
                        setTextClickable(true);
                        contentText.setSingleLine(false);
                        contentText.setEllipsize(null);
                        // Same formula as bind, lineHeight times lines plus 10 px; e.g. 40 × 3 +
                        // 10 = 130.
                        contentText.setHeight(lineHeight * displayLines + 10);
                        arrowIcon.animate().rotation(180).setDuration(animDuration)
                                .start();
                    }
                    break;
            }
        }

    };
    private int lineHeight;
    private int position;
    private final int animDuration = 300;
    private final int collapsedLines = 1;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews();

    }

    @SuppressLint("NewApi")
    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;

        initViews();
    }

    public MessageLayout(Context context, HashMap<String, Object> map) {
        super(context);
        this.context = context;

        initViews();
    }
    private void setTextClickable(boolean clickable) {
        this.contentText.setLongClickable(clickable);
        this.contentText.setClickable(clickable);
        this.contentText.setFocusableInTouchMode(clickable);
    }

    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.message_item, null);
        contentText = (TextView) view.findViewById(R.id.tvMessageContent);
        arrowIcon = (ImageView) view.findViewById(R.id.imgArrow);
        dateText = (TextView) view.findViewById(R.id.tvMessageDate);
        titleText = (TextView) view.findViewById(R.id.tvMessageTitle);

        this.lineHeight = this.contentText.getLineHeight();
        // Starts one line tall; bind or the handler enlarge it.
        contentText.setHeight(lineHeight * 1);

        // The content text is clickable only while expanded, so taps on a collapsed row reach the
        // layout's own click listener.
        setTextClickable(false);
        setOnClickListener(new ClickListener(this));
        addView(view);
    }

    boolean expanded = false;

    public final void toggleExpanded() {
        expanded = !expanded;

        // The listener gets the new state and the row position and returns the line count used
        // below. A toggle listener must be set before this call.
        displayLines = toggleListener.onToggle(expanded, position);

        // One-line messages have nothing to expand, so only the arrow and clickability change.
        if (displayLines == 1) {
            if (expanded) {
                setTextClickable(true);
                arrowIcon.animate().rotation(180).setDuration(animDuration)
                        .start();
            } else {
                setTextClickable(false);
                arrowIcon.animate().rotation(0).setDuration(animDuration)
                        .start();
            }
            // Any toggle shows the title in the read color.
            this.titleText.setTextColor(context.getResources().getColor(
                    R.color.msg_contetxt_color));
        } else {
            this.titleText.setTextColor(context.getResources().getColor(
                    R.color.msg_contetxt_color));
            contentText.clearAnimation();
            int start = contentText.getHeight();
            int end;
            if (expanded) {
                setTextClickable(true);
                // end is a height change, not a target height. With lineHeight 40, expanding to 4
                // lines from 40 gives +120; collapsing from 160 gives 40 − 160 = −120.
                end = displayLines * lineHeight - start;
                contentText.setSingleLine(false);
                contentText.setEllipsize(null);
                contentText.setHeight(contentText.getLineHeight());
                arrowIcon.animate().rotation(180).setDuration(animDuration)
                        .start();
            } else {
                setTextClickable(false);
                end = collapsedLines * lineHeight - start;
                contentText.setSingleLine(true);
                arrowIcon.animate().rotation(0).setDuration(animDuration)
                        .start();
            }

            Animation animation = new ExpandAnimation(this, start, end);
            animation.setDuration(animDuration);
            contentText.startAnimation(animation);
        }
    }

    public final void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    ToggleListener toggleListener;

    @SuppressLint("ResourceAsColor")
    public final void bind(HashMap<String, Object> map) {
        // The map must hold "content", "date", "title", "position" and "lines" as Integer, and
        // "isreaded" and "isexpanded" as Boolean. A missing number or flag fails on unboxing.
        Utils.stripUnderlines(context, contentText, (String) map.get("content"));
        dateText.setText((String) map.get("date"));
        this.titleText.setText((String) map.get("title"));
        this.position = (Integer) map.get("position");
        if (!(Boolean) map.get("isreaded")) {
            this.titleText.setTextColor(context.getResources().getColor(
                    R.color.msg_contetxt_unread_color));
        } else {
            this.titleText.setTextColor(context.getResources().getColor(
                    R.color.msg_contetxt_color));
        }
        // A non-positive "lines" leaves the text unwrapped and hands the map to a pre-draw
        // listener. A positive count is used directly.
        if ((Integer) map.get("lines") <= 0) {
            this.contentText.setSingleLine(false);
            this.contentText.setEllipsize(null);
            this.contentText.getViewTreeObserver().addOnPreDrawListener(
                    new PreDrawListener(this, map));
        } else {
            if ((Boolean) map.get("isexpanded")) {
                this.contentText.setSingleLine(false);
                this.contentText.setHeight(lineHeight * (Integer) map.get("lines") + 10);
                this.contentText.setEllipsize(null);
            } else {
                this.contentText.setSingleLine(true);
                this.contentText
                        .setEllipsize(TextUtils.TruncateAt.END);
            }
        }
        this.expanded = (Boolean) map.get("isexpanded");

        // Rotation and clickability change only when they disagree with "isexpanded", since the
        // same layout can be bound again with another message.
        if(this.expanded){
            if (arrowIcon.getRotation() == 0) {
                arrowIcon.setRotation(180);
                setTextClickable(true);
            }
        }else{
            if (arrowIcon.getRotation() == 180) {
                arrowIcon.setRotation(0);
                setTextClickable(false);
            }
        }
    }
}
