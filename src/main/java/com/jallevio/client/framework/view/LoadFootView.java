/*
 * Footer for a paged list that switches between a loading indicator, a text tip, a comment-count
 * line and an empty-comments panel. Callers drive it through setState, which stores the state code
 * and lets refreshByState show the matching child group. The end, comment-count and comment-empty
 * states are sticky: once one is reached, setState ignores all later calls until reset or
 * setIdleState overwrite the field directly. A Handler moves the footer back to loading 500 ms
 * after hideLoading. In the error state, a click on the footer retries by returning to loading
 * before it calls the caller's listener.
 */
package com.jallevio.client.framework.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.view.base.JallevioProgressBar;

import com.jallevio.client.framework.utils2.FontUtils;

public class LoadFootView extends LinearLayout {

    public static final int STATE_LOAD_MORE = 101;

    public static final int STATE_GONE = 102;

    public static final int STATE_THE_END = 103;

    public static final int STATE_NONE = 104;

    public static final int STATE_CONMENT_NUM = 105;

    public static final int STATE_ERROR = 106;

    public static final int STATE_COMMENT_EMPTY = 107;

    /**
     * Message codes for the Handler, not states, though they share their values with STATE_GONE
     * and STATE_THE_END.
     */
    private static final int HIDE_LOADING = 102;

    private static final int HIDE_TOAST = 103;

    public LinearLayout progressLayout;

    public LinearLayout footLayout;

    public View tipLayout;

    public TextView tipsTextView;

    public RelativeLayout commentLayout;

    public TextView commentText;

    public JallevioProgressBar progressBar;

    public View commentNoneContentLayout;

    public ImageView loadingImage;

    public Context context;

    /**
     * Current state code; it starts at 0, which matches no case in refreshByState, so nothing is
     * switched until setState is called.
     */
    public int state;

    public int footStyle;

    /**
     * Read only when refreshByState handles STATE_CONMENT_NUM, so it must be set before that state
     * is entered.
     */
    public int commentNum;
    /**
     * LoadFootView
     *
     * @param context Context
     */
    public LoadFootView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Built without a looper argument, so it posts to the looper of the thread that constructs the
     * view; HIDE_LOADING goes through setState, which still honours the sticky-state guard.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_LOADING) {
                setState(STATE_LOAD_MORE);
            }
        }
    };

    /**
     * Clears the visible parts and, 500 ms later, has the handler move to the loading state, so
     * the indicator comes back after a hide unless a sticky state was reached in between.
     */
    public final void hideLoading() {
        progressLayout.setVisibility(GONE);
        tipsTextView.setText("");
        commentLayout.setVisibility(GONE);
        commentNoneContentLayout.setVisibility(GONE);
        handler.sendEmptyMessageDelayed(HIDE_LOADING, 500);
    }

    /**
     * Shows the image-based loading indicator; the progress bar stays hidden.
     */
    public final void showLoading() {
        progressLayout.setVisibility(VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        commentNoneContentLayout.setVisibility(GONE);
        tipLayout.setVisibility(GONE);
        commentLayout.setVisibility(GONE);
    }

    /**
     * setFootStyle
     *
     * @param style int
     */
    public void setFootStyle(int style) {
        this.footStyle = style;
        // Other style values are stored but leave the background as it is.
        if(style == 1 || style == 2){
            footLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * setDefaultBackground
     *
     */
    public void setDefaultBackground() {
        // Does nothing if the inflated layout had no foot_layout view.
        if(null != footLayout){
            footLayout.setBackgroundColor(getResources().getColor(R.color.home_main_bg));
        }
    }

    public final void initView() {
        inflate(getContext(), R.layout.footview_pb, this);
        footLayout = findViewById(R.id.foot_layout);
        progressLayout = findViewById(R.id.foot_progress_layout);
        tipLayout = findViewById(R.id.tip_layout);
        tipsTextView = findViewById(R.id.foot_tipsTextView);
        FontUtils.setTextSizeScaledWithMax(tipsTextView, 12.0F, 2.0F);
        commentLayout = findViewById(R.id.comment_layout);
        commentText = findViewById(R.id.comment_text);
        FontUtils.setTextSizeScaledWithMax(commentText, 12.0F, 2.0F);
        progressBar = findViewById(R.id.foot_pb);
        FontUtils.setTextSizeScaledWithMax((TextView)findViewById(R.id.loading), 12.0F, 2.0F);
        loadingImage = findViewById(R.id.loading_hm);
        // Glide loads the drawable resource into the image that the loading state shows.
        Glide.with(this).load(getResources().getDrawable(R.drawable.loading_72)).into(loadingImage);
        commentNoneContentLayout = findViewById(R.id.comment_none_content_layout);
        FontUtils.setTextSizeScaledWithMax((TextView)findViewById(R.id.comment_none_content_txt), 12.0F, 2.0F);
    }

    public final void refreshByState() {
        // Most cases set the visibility of the progress, tip, comment and empty-comment groups
        // explicitly; STATE_GONE leaves the tip group as it was, and STATE_NONE hides the whole
        // footer instead.
        switch (state) {
            case STATE_LOAD_MORE:
                showLoading();
                break;

            case STATE_GONE:
                hideLoading();
                break;

            case STATE_THE_END:
                progressLayout.setVisibility(GONE);
                showFinishText();
                tipLayout.setVisibility(VISIBLE);
                commentLayout.setVisibility(GONE);
                commentNoneContentLayout.setVisibility(GONE);
                handler.sendEmptyMessageDelayed(HIDE_TOAST, 500);
                break;

            case STATE_NONE:
                setVisibility(GONE);
                break;
            case STATE_ERROR:
                progressLayout.setVisibility(GONE);
                tipsTextView.setText(context.getResources().getString(R.string.load_more_error));
                tipLayout.setVisibility(VISIBLE);
                commentLayout.setVisibility(GONE);
                commentNoneContentLayout.setVisibility(GONE);
                break;
            case STATE_CONMENT_NUM:
                progressLayout.setVisibility(GONE);
                tipLayout.setVisibility(GONE);
                commentNoneContentLayout.setVisibility(GONE);
                commentLayout.setVisibility(VISIBLE);
                // commentNum is both the plural quantity and the format argument, so with 3
                // comments the resource's plural form for 3 is chosen and filled with 3.
                commentText.setText(context.getResources().getQuantityString(R.plurals.comment_default_num, commentNum, commentNum));
                break;

            case STATE_COMMENT_EMPTY:
                progressLayout.setVisibility(GONE);
                tipLayout.setVisibility(GONE);
                commentLayout.setVisibility(GONE);
                commentNoneContentLayout.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Reset
     *
     */
    public void reset() {
        // Writes the field directly and bypasses setState's guard, so this is how a sticky state
        // is left; 102 equals STATE_GONE, but refreshByState is not run.
        state = HIDE_LOADING;
        tipsTextView.setText("");
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * setIdleState
     */
    public void setIdleState() {
        state = HIDE_LOADING;
    }

    public View getCommentNoneContentLayout() {
        return commentNoneContentLayout;
    }

    /**
     * setState
     *
     * @param state int
     */
    public void setState(int state) {
        // Once the footer is in the end, comment-count or comment-empty state, every later call
        // returns here and the view is left untouched.
        if (this.state == STATE_THE_END ||this.state==STATE_CONMENT_NUM||this.state==STATE_COMMENT_EMPTY){
            return;
        }
        this.state = state;
        refreshByState();
        // Every state except LOAD_MORE and NONE also makes the footer itself visible, after
        // refreshByState has run.
        if (state!=STATE_LOAD_MORE && state!=STATE_NONE)
            setVisibility(View.VISIBLE);
    }

    public TextView getRetrayLoadingMoreView(){
        return tipsTextView;
    }

    /**
     * set onClick Listener
     *
     */
    public void setFootOnClickListener(final View.OnClickListener listener) {
        if ( footLayout != null ) {
            footLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks in any other state are ignored, and in the error state nothing
                    // happens when no listener was given.
                    if (state == STATE_ERROR) {
                        if (listener != null) {
                            // Switching to loading first shows the indicator before the listener
                            // starts the retry, and moves the state off STATE_ERROR so further
                            // clicks do nothing.
                            setState(STATE_LOAD_MORE);
                            listener.onClick(v);
                        }
                    }
                }
            });
        }
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void showFinishText() {
        tipsTextView.setText(context.getResources().getString(R.string.finish_load));
    }


    public int getState() {
        return state;
    }

    /**
     * setFinishSize
     *
     */
    public void setFinishSize(int size) {
        // The size uses TextView's default unit, scaled pixels.
        tipsTextView.setTextSize(size);
    }

    /**
     * setFootBackgroundColor
     *
     * @param color int
     */
    public void setFootBackgroundColor(int color){
        footLayout.setBackgroundColor(color);
    }

}
