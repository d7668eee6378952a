/*
 * A vertical RecyclerView of live comments that binds itself to the LiveCommentPresenter singleton
 * when constructed and then receives list updates through the LiveCommentView callbacks.
 * setDataSource fills the adapter, creating one if none is set, and jumps to the last comment.
 * setCommentVisibility reports single inserts or removals and scrolls to a new item unless the
 * user is touching the list. An item decoration saves a canvas layer before the items are drawn
 * and, after they are drawn, masks the top 30dp with a gradient so older comments fade out.
 * release detaches both the adapter and the presenter.
 */
package com.jallevio.client.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.adapter.LiveCommentAdapter;
import com.jallevio.client.live.bean.LiveComment;
import com.jallevio.client.live.bean.SendCommentBean;

import java.util.List;

import com.jallevio.client.live.api.model.ICommentManager;
import unnamed.LiveCommentPresenter;
import unnamed.LiveCommentView;
import unnamed.LogManager;

public class JallevioLiveCommentView extends RecyclerView implements LiveCommentView {
    private LiveCommentAdapter adapter;
    /**
     * Set on ACTION_DOWN and cleared on UP, CANCEL or HOVER_EXIT. While it is true, a new comment
     * does not pull the list to itself unless the caller asks for an immediate scroll.
     */
    private boolean isTouching;
    private Paint paint;
    // 使用LinearGradient类实现自定义各个颜色所占比例以及渐变的颜色
    private LinearGradient fadeGradient;

    /**
     * saveLayer返回的图层计数，绘制完渐变后用于restoreToCount
     */
    private int layerCount;

    public JallevioLiveCommentView(Context context) {
        super(context);
        init();
    }

    public JallevioLiveCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JallevioLiveCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 当评论内容太多超出屏幕高度时，
     * 对评论列表上部进行渐隐处理
     * 渐隐缓存的实现参考 {@link RecyclerView.ItemDecoration}接口实现。
     */
    private void initDecorations() {
        paint = new Paint();
        // PorterDuff.Mode.DST_IN显示两图相交处的二图
        // 这里利用Xfermode设置两图相交处二图显示,即设置的渐变部分
        // (实现打开显示文字,渐隐部分由渐变控制显示)。
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        paint.setXfermode(xfermode);
        // The gradient runs from fully transparent at y=0 to opaque at 30dp, and CLAMP keeps
        // everything below 30dp opaque. With DST_IN, a row at 15dp keeps about half its alpha and
        // rows below 30dp are left untouched.
        fadeGradient = new LinearGradient(0, 0, 0, BaseUtils.dpToPx(getContext(), 30),
                new int[]{Color.TRANSPARENT, Color.BLACK},
                null, Shader.TileMode.CLAMP);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                super.onDraw(c, parent, state);
                // Opens an offscreen layer before the items are drawn, so the DST_IN rect in
                // onDrawOver only multiplies the alpha of the comment pixels. onDrawOver must
                // restore to this count on every path, or the layer stays open.
                layerCount = c.saveLayer(0, 0, parent.getWidth(), 
                        parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, State state) {
                super.onDrawOver(c, parent, state);
                ViewGroup parentView = (ViewGroup) parent.getParent();
                int height = parent.getHeight();
                // When the list is shorter than its parent there is nothing to fade, so the layer
                // is closed without masking.
                if (height < parentView.getHeight()) {
                    c.restoreToCount(layerCount);
                    return;
                }
                // The transfer mode is set just before the mask is drawn and cleared just after
                // it, so the paint field holds none between frames.
                paint.setXfermode(xfermode);
                paint.setShader(fadeGradient);
                c.drawRect(0, 0, parent.getRight(), height, paint);
                paint.setXfermode(null);
                c.restoreToCount(layerCount);
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void init() {
        VLinearLayoutManager layoutManager = new VLinearLayoutManager(getContext());
        layoutManager.setOrientation(VERTICAL);
        setLayoutManager(layoutManager);
        // All animator durations are zeroed and change animations are disabled, so inserted or
        // removed comments appear at once, with no cross-fade when an item is rebound.
        getItemAnimator().setAddDuration(0);
        getItemAnimator().setChangeDuration(0);
        getItemAnimator().setMoveDuration(0);
        getItemAnimator().setRemoveDuration(0);
        if (getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Every constructor reaches this line, so each instance binds itself to the shared
        // presenter; release undoes the binding.
        LiveCommentPresenter.getInstance().bindView(this);
        initDecorations();
    }

    public void release() {
        LogManager.Companion.logInfo("JallevioLiveCommentView", "mAdapter -> release");
        adapter = null;
        LiveCommentPresenter.getInstance().release();
        // Goes through super because this class's setAdapter ignores anything that is not a
        // LiveCommentAdapter, null included.
        super.setAdapter(null);
    }

    @Override
    public void setCommentVisibility(int position, boolean immediately) {
        try {
            // Position 0 signals a removal at index 0. Any other position p signals an insert at
            // p-1; for example, 5 inserts at row 4 and scrolls there. The adapter must already be
            // set.
            if (position == 0) {
                adapter.notifyItemRemoved(position);
            } else {
                LogManager.Companion.logInfo("JallevioLiveCommentView", "onReceiveComment");
                adapter.notifyItemInserted(position - 1);
                // The list scrolls itself only while the user is not holding it, unless
                // immediately forces the scroll.
                if (!isTouching || immediately)
                    smoothScrollToPosition(position - 1);
            }
        } catch (IllegalStateException e) {
            // Notifying the adapter can throw IllegalStateException, for example while
            // RecyclerView is laying out or scrolling; the event is logged and dropped.
            LogManager.Companion.logError("JallevioLiveCommentView", "onReceiveComment IllegalStateException");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
        } else if (e.getAction() == MotionEvent.ACTION_CANCEL
                || e.getAction() == MotionEvent.ACTION_HOVER_EXIT
                || e.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
        } else {
            LogManager.Companion.logInfo("JallevioLiveCommentView", "onTouchEvent else");
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void scrollToComment(int position) {
        // Position 0 has no previous row to scroll to. Otherwise p maps to row p-1, the same
        // mapping setCommentVisibility uses.
        if (position == 0) {
            return;
        }
        smoothScrollToPosition(position - 1);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Other adapter types are ignored without notice, so the adapter field holds either the
        // attached LiveCommentAdapter or null.
        if (adapter instanceof LiveCommentAdapter) {
            this.adapter = (LiveCommentAdapter) adapter;
            super.setAdapter(adapter);
        }
    }

    @Override
    public void setDataSource(List<LiveComment> commentList) {
        // Creates the adapter on the first data load; the same check covers a list that arrives
        // after release.
        if(adapter == null) {
            setAdapter(new LiveCommentAdapter());
        }
        LogManager.Companion.logInfo("JallevioLiveCommentView", "setDataSource");
        adapter.setComments(commentList);
        // The callback gets true for a non-empty list and false for any list that
        // BaseUtils.isListEmpty treats as empty.
        if (callback != null) {
            if (BaseUtils.isListEmpty(commentList)) {
                callback.onDataChanged(false);
            } else {
                callback.onDataChanged(true);
            }
        }
        // Jumps to the last comment without animation; commentList must not be null at this point.
        scrollToPosition(commentList.size() - 1);
    }

    public int getCommentCount() {
        return LiveCommentPresenter.getInstance().checkLoginStatus();
    }

    public void clearComments() {
        LiveCommentPresenter.getInstance().refreshCommentCount();
    }

    public void sendComment(SendCommentBean commentBean, ICommentManager.CommentSendCallback commentCallback) {
        LiveCommentPresenter.getInstance().sendComment(commentBean, commentCallback);
    }

    public void loadComments(Context context, int commentNum) {
        LiveCommentPresenter.getInstance().showMessage(context, commentNum);
    }

    /**
     * Notified after comments are set; the flag tells whether the list is non-empty.
     */
    public interface DataLoadedCallback {
        void onDataChanged(boolean result);
    }

    /**
     * Optional; setDataSource calls it only when it is non-null.
     */
    private DataLoadedCallback callback;

    public void setDataLoadedCallback(DataLoadedCallback callback) {
        this.callback = callback;
    }
}
