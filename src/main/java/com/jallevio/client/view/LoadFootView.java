/*
 * Footer bar that shows one of five numbered states: a progress bar (101), a pull-up hint (102), a
 * tip chosen by finishType (103), nothing (104), or a quantity string built from defaultGoodCount
 * (105). Callers drive it through setState, which stores the code and lets updateViews toggle the
 * inflated children. States 103 and 105 lock it, so later setState calls are ignored until
 * resetState or showPullUpMore puts it back at 102. Entering 102 through setState posts a message
 * that switches to 101 after 500 ms. setFinishType and setDefaultGoodCount have to be called
 * before the state that uses their values.
 */
package com.jallevio.client.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.client.R;

public class LoadFootView extends LinearLayout{

    /**
     * Current display code, 101 to 105 once set. It starts at 0, which matches no case in
     * updateViews and does not lock setState.
     */
    private int state ;

    private ProgressBar progressBar;
    private TextView tipsTextView;
    private ImageView upIcon;
    private View tipLayout;
    private LinearLayout footLayout;
    Context context;
    private RelativeLayout commentLayout;
    private TextView commentText;
    /**
     * In state 105 this count both selects the plural form and fills the number. It is 0 until
     * setDefaultGoodCount is called.
     */
    private int defaultGoodCount;

    public LoadFootView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LoadFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.footview_pb, this);
        footLayout=findViewById(R.id.foot_layout);
        progressBar = findViewById(R.id.foot_pb);
        tipLayout = findViewById(R.id.tip_layout);
        tipsTextView = findViewById(R.id.foot_tipsTextView);
        upIcon = findViewById(R.id.icon_up);
        commentLayout = findViewById(R.id.comment_layout);
        commentText = findViewById(R.id.comment_text);
    }


    /**
     * Sets 102 directly, which bypasses the 103/105 lock in setState. Unlike updateViews' 102
     * case, it posts no delayed switch to 101.
     */
    public void showPullUpMore() {
        state = 102;
        tipsTextView.setText(context.getResources().getString(R.string.pull_up_more));
        progressBar.setVisibility(GONE);
        upIcon.setVisibility(VISIBLE);
        tipLayout.setVisibility(VISIBLE);
    }

    public void setState(int state) {
        // Once the state is 103 or 105, every call returns here without touching the views, until
        // resetState or showPullUpMore writes 102.
        if(this.state==103||this.state==105){
            return;
        }
        this.state = state;
        updateViews();
        // State 101 only updates the children, and 104 keeps the footer hidden; neither makes it
        // visible.
        if (101 != state && 104 != state) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Only rewrites the code so that setState works again. The visible children stay as they were
     * until the next setState.
     */
    public void resetState() {
        state = 102;
    }

    private void updateViews() {

        switch (state) {
            case 101:
                progressBar.setVisibility(VISIBLE);
                tipLayout.setVisibility(GONE);
                commentLayout.setVisibility(GONE);
                break;
            case 102://上拉刷新
                progressBar.setVisibility(GONE);
                tipsTextView.setText(context.getResources().getString(R.string.pull_up_more));
                upIcon.setVisibility(VISIBLE);
                tipLayout.setVisibility(VISIBLE);
                commentLayout.setVisibility(GONE);
                // After 500 ms the handler calls setState(101), so the hint gives way to the
                // progress bar. If the state has moved to 103 or 105 by then, that call is dropped
                // by the lock.
                handler.sendEmptyMessageDelayed(102, 500);
                break;
            case 103:
                progressBar.setVisibility(GONE);
                upIcon.setVisibility(GONE);
                // Reads finishType, so setFinishType must run before entering 103 for its text to
                // show.
                setFinishMomo();
                tipLayout.setVisibility(VISIBLE);
                commentLayout.setVisibility(GONE);
                handler.sendEmptyMessageDelayed(103, 500);
                break;
            case 104:
                this.setVisibility(GONE);
                break;
            case 105:
                progressBar.setVisibility(GONE);
                tipLayout.setVisibility(GONE);
                commentLayout.setVisibility(VISIBLE);
                commentText.setText(context.getResources().getQuantityString(R.plurals.comment_default_num, defaultGoodCount, defaultGoodCount));

                break;
            default:
                break;
        }

    }
    /**
     * Bound to the looper of the thread that builds the view. It only reacts to what 102, which
     * turns the delayed pull-up hint into state 101.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != msg) {
                switch (msg.what) {
                    case 102:
                        setState(101);
                        break;
                    default:
                        break;
                }

            }
        }
    };
    /**
     * Values 1, 2 and 3 each map to their own string. Any other value, including the default 0,
     * falls back to the finish_load string.
     */
    public void setFinishMomo(){
        switch (finishType){
            case 1:
                tipsTextView.setText(context.getResources().getString(R.string.comment_done));
                break;
            case 2:
                tipsTextView.setText(context.getResources().getString(R.string.no_more_reply));
                break;
            case 3:
                tipsTextView.setText(context.getResources().getString(R.string.up_tips_text));
                break;
            default:
                tipsTextView.setText(context.getResources().getString(R.string.finish_load));
                break;
        }
    }
    private int finishType;
    /**
     * Only types 1 and 2 replace the footer background with a drawable. Other types leave it as it
     * is, so a colour from setFootBackgroundColor is kept.
     */
    public void setFinishType(int type) {
        this.finishType=type;
        if (finishType == 1||finishType == 2){
            footLayout.setBackgroundResource(R.drawable.shape_grey_change);
        }
    }

    public void setFootBackgroundColor(int color){
        footLayout.setBackgroundColor(color);
    }

    public void setDefaultGoodCount(int defaultGoodCount) {
        this.defaultGoodCount = defaultGoodCount;
    }
}
