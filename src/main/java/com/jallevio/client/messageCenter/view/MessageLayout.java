/*
 * Shows one message-center entry that expands and collapses when tapped. setText fills the title,
 * time and content from a HashMap with string keys such as "content", "title", "position",
 * "isreaded", "lines" and "isexpanded". applyLines and applyExpandedState then restore the line
 * layout and arrow state kept for that position. A click calls toggleEllipsize, which asks the
 * EllipsizeCallback for the line count at this position and animates the content height between
 * one line and the full text. The callback must be set before setText or a click, because both can
 * call it without a null check.
 */
package com.jallevio.client.messageCenter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

import java.util.HashMap;

import unnamed.CommonUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.Logger2;

public class MessageLayout extends FrameLayout {
    private TextView titleView;
    /**
     * Line count of the full text, either measured and reported to the callback or read back from
     * it; 1 means the text fits on a single line.
     */
    private int lineCount = 0;
    private int animDuration = 300;
    /**
     * Lines shown while collapsed; collapsing shrinks the content height to lineHeight times this
     * value.
     */
    private int collapsedLines = 1;
    private int position;
    private boolean expanded = false;
    private TextView timeView;
    private EllipsizeCallback callback;
    private TextView contentView;
    private ImageView arrowView;
    /**
     * Taken from the content TextView's font metrics in initView, before any layout.
     */
    private int lineHeight;
    private Context context;
    private RelativeLayout msgAndTimeLayout;
    private ViewGroup.LayoutParams msgAndTimeParams;
    private ViewGroup.LayoutParams titleParams;

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.Companion.info("MessageLayout", "MessageLayout");
        this.context = context;
        initView();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.Companion.info("MessageLayout", "MessageLayout");
        this.context = context;
        initView();
    }


    public void toggleEllipsize() {
        Logger2.Companion.info("MessageLayout", "ellipsizeAnimation");
        // Flips the flag first, so the callback and every step below see the new state.
        expanded = !expanded;
        // The callback returns the stored line count for this position; when that count is 1, only
        // the arrow and the title/time rows change, because there is no height to animate.
        lineCount = callback.computeCollapsedLines(expanded, position);
        if (lineCount == 1) {
            if (expanded) {
                setTextIsSelectAble(true);
                arrowView.animate().rotation(180).setDuration(animDuration).start();
            } else {
                setTextIsSelectAble(false);
                arrowView.animate().rotation(0).setDuration(animDuration).start();
            }
            titleView.setTextColor(context.getResources().getColor(R.color.time_title));
            applyShowState(expanded);
            return;
        }
        // Every toggle sets the title to the read color, overriding the unread color setText may
        // have applied.
        titleView.setTextColor(context.getResources().getColor(R.color.time_title));
        contentView.clearAnimation();
        // The animation works on a height delta: expanding targets lineHeight * lineCount and
        // collapsing targets lineHeight * collapsedLines. With 40 px lines, 3 lines and a 40 px
        // start, the delta is 80, so the height goes from 40 to 120 and gets 10 more pixels on the
        // last frame, ending at 130.
        final int startHeight = contentView.getHeight();
        int endHeight = 0;
        if (expanded) {
            setTextIsSelectAble(true);
            endHeight = lineHeight * lineCount - startHeight;
            contentView.setSingleLine(false);
            contentView.setEllipsize(null);
            contentView.setHeight(contentView.getLineHeight());
            arrowView.animate().rotation(180).setDuration(animDuration).start();
        } else {
            setTextIsSelectAble(false);
            endHeight = lineHeight * collapsedLines - startHeight;
            contentView.setSingleLine(true);
            arrowView.animate().rotation(0).setDuration(animDuration).start();
        }
        applyShowState(expanded);
        final int delta = endHeight;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Ellipsizing comes back only on the final collapse frame, after the height has
                // shrunk.
                if (!expanded && interpolatedTime == 1) {
                    contentView.setSingleLine(true);
                    contentView.setEllipsize(TextUtils.TruncateAt.END);
                }
                contentView.setHeight((int) (startHeight + delta * interpolatedTime));
                if (interpolatedTime == 1) {
                    contentView.setHeight((int) (startHeight + delta * interpolatedTime) + 10);
                }
            }
        };
        animation.setDuration(animDuration);
        contentView.startAnimation(animation);
    }

    /**
     * change the show state
     *
     * @param expanded is expand
     */
    private void applyShowState(boolean expanded) {
        Logger2.Companion.info("MessageLayout", "changeShow");
        if (expanded) {
            msgAndTimeParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgAndTimeLayout.setLayoutParams(msgAndTimeParams);
            titleView.setLayoutParams(titleParams);
            timeView.setVisibility(GONE);
            titleView.setSingleLine(false);
        } else {
            msgAndTimeParams.height = UIUtils.dpToPx(context, 40);
            titleParams.height = UIUtils.dpToPx(context, 30);
            msgAndTimeLayout.setLayoutParams(msgAndTimeParams);
            titleView.setLayoutParams(titleParams);
            timeView.setVisibility(VISIBLE);
            titleView.setSingleLine(true);
        }
    }

    private void initView() {
        Logger2.Companion.info("MessageLayout", "init");
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added as this layout's only child.
        View base = inflater.inflate(R.layout.jallevio_msg_base_layout, null);
        contentView = base.findViewById(R.id.msg_content);
        arrowView = base.findViewById(R.id.arrow);
        timeView = base.findViewById(R.id.msg_time);
        titleView = base.findViewById(R.id.msg_title);
        msgAndTimeLayout = base.findViewById(R.id.msg_and_time);
        msgAndTimeParams = msgAndTimeLayout.getLayoutParams();
        titleParams = titleView.getLayoutParams();
        lineHeight = contentView.getLineHeight();
        contentView.setHeight(lineHeight * collapsedLines);
        setTextIsSelectAble(false);
        // The whole entry toggles on click; while collapsed, the content TextView is not
        // clickable, so it does not consume taps and they reach this listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleEllipsize();
            }
        });
        addView(base);
    }

    /**
     * init text by collapsed lines
     */
    private void applyLines(HashMap<String, Object> messageList) {
        Logger2.Companion.info("MessageLayout", "doOperate1");
        int lines = 0;
        if (messageList.get("lines") instanceof Integer) {
            lines = (Integer) messageList.get("lines");
        }
        if (lines < 1) {
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            StaticLayout staticLayout = new StaticLayout(
                    contentView.getText(), contentView.getPaint(),
                    contentView.getMaxWidth(), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
            lineCount = staticLayout.getLineCount();
            callback.onLinesChanged(lineCount, position);
            Logger2.Companion.info("TTTTAG", "staticLayout = " + lineCount);
        } else {
            boolean isexpanded = false;
            if (messageList.get("isexpanded") instanceof Boolean) {
                isexpanded = (Boolean) messageList.get("isexpanded");
            }
            if (isexpanded) {
                contentView.setSingleLine(false);
                contentView.setHeight(lineHeight * lines + 10);
                contentView.setEllipsize(null);
            } else {
                contentView.setSingleLine(true);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    //set the text is selectable
    private void setTextIsSelectAble(boolean isSelectAble) {
        Logger2.Companion.info("MessageLayout", "setTextIsSelectAble");
        // The three flags are set true only when expanding, in toggleEllipsize and
        // applyExpandedState, and false when collapsing.
        contentView.setLongClickable(isSelectAble);
        contentView.setClickable(isSelectAble);
        contentView.setFocusableInTouchMode(isSelectAble);
    }

    public void setEllipsizeCallback(EllipsizeCallback callback) {
        this.callback = callback;
    }

    /**
     * position identifies the entry in both calls: onLinesChanged receives the measured count, and
     * computeCollapsedLines must return the count that toggleEllipsize animates to.
     */
    public interface EllipsizeCallback {
        void onLinesChanged(int lines, int position);

        int computeCollapsedLines(boolean isExpanded, int position);
    }

    //同步信息中扩展与折叠的标志位
    void applyExpandedState(HashMap<String, Object> messageList) {
        Logger2.Companion.info("MessageLayout", "doOperate");
        if (messageList.get("isexpanded") instanceof Boolean) {
            expanded = (Boolean) messageList.get("isexpanded");
        }
        applyShowState(expanded);
        boolean isTextSelectable;
        if (expanded) {
            if (arrowView.getRotation() != 0) {
                return;
            }
            arrowView.setRotation(180);
            isTextSelectable = true;

        } else {
            if (arrowView.getRotation() != 180) {
                return;
            }
            arrowView.setRotation(0);
            isTextSelectable = false;
        }
        setTextIsSelectAble(isTextSelectable);

    }

    @SuppressLint("ResourceAsColor")
    public void setText(HashMap<String, Object> messageList) {
        Logger2.Companion.info("MessageLayout", "setText");
        // Missing or wrongly typed keys leave the defaults: empty content, unchanged time, title
        // and position, and the unread title color.
        if (messageList == null) {
            return;
        }
        String content = "";
        if (messageList.get("content") instanceof String) {
            content = (String) messageList.get("content");

        }
        CommonUtils.setTextContent(context, contentView, content);


        if (messageList.get("date") instanceof String) {
            String date = (String) messageList.get("date");
            timeView.setText(date);
        }
        if (messageList.get("title") instanceof String) {
            String title = (String) messageList.get("title");
            titleView.setText(title);
        }
        if (messageList.get("position") instanceof Integer) {
            position = (Integer) messageList.get("position");
        }
        boolean isReaded = false;
        if (messageList.get("isreaded") instanceof Boolean) {
            isReaded = (Boolean) messageList.get("isreaded");
        }
        if (!isReaded) {
            titleView.setTextColor(context.getResources().getColor(R.color.jallevio_default_red));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.time_title));
        }
        // Order matters: applyLines measures the text just set, and applyExpandedState then lays
        // out the row for the restored state.
        applyLines(messageList);
        applyExpandedState(messageList);
    }

}
