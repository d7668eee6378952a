package com.jallevio.client.pay.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.jallevio.data.bean.LotteryEntity;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.view.base.JallevioProgressBar;
import com.jallevio.client.pay.R;

/**
 * 抽奖结果弹层PopWindow
 *
 */
public class LotteryResultPopWindow implements View.OnClickListener {
    /**
     * 抽奖结果View
     */
    private View lotterView;
    private TextView tvClose, tvLotteryMsg,tvIKnow;
    private LinearLayout llLotterNum ,llLotteryOn;
    /**
     * This is the loading block, visible only while no result has been rendered.
     */
    private RelativeLayout llLotteryIng;

    private TextView tvContinueLottery;

    /**
     * 上下文
     */
    private Context context;

    /**
     * 抽奖结果popupWindow
     */
    private PopupWindow lotterPopWindow;

    /**
     * 抽奖数据加载回调
     */
    private SetLotterInterface mLotterInterface;
    /**
     * This listener is optional and is consulted only when the popup is dismissed.
     */
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;

    private JallevioProgressBar progressBar;
    private ImageView loadingHm;

    /**
     * Handler() binds to the Looper of the constructing thread, so this class must be built on a
     * thread that has one. All delayed view updates below post to it.
     */
    private Handler handler = new Handler();

    /**
     *
     * 创建LotteryResultPopWindow.
     */
    public LotteryResultPopWindow(Context context, LotteryEntity lotteryEntity,
            SetLotterInterface mLotterInterface, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        lotterView = inflater.inflate(R.layout.lotter_result_popwindow, null);
        lotterPopWindow = new PopupWindow(lotterView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lotterPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // MATCH_PARENT in both directions plus disabled clipping lets the popup cover the whole
        // window, even beyond the normal screen bounds.
        lotterPopWindow.setClippingEnabled(false);
        this.mLotterInterface = mLotterInterface;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;

        // Any dismissal, whatever triggers it, reports false to the listener. A null listener is
        // simply skipped.
        lotterPopWindow.setOnDismissListener(() -> {
            if (activityDialogShowChangeListener != null) {
                activityDialogShowChangeListener.mActivityDialogOnDismissListener(false, null);
            }
        });

        tvClose = lotterView.findViewById(R.id.close_lotter_pop);
        tvClose.setOnClickListener(this);
        tvLotteryMsg = lotterView.findViewById(R.id.lottery_msg);

        tvIKnow = lotterView.findViewById(R.id.tv_i_know);
        tvIKnow.setOnClickListener(this);

        llLotterNum = lotterView.findViewById(R.id.ll_lotter_num);
        llLotteryIng = lotterView.findViewById(R.id.ll_lotter_ing);
        llLotteryOn = lotterView.findViewById(R.id.ll_lotter_on);
        tvContinueLottery = lotterView.findViewById(R.id.tv_continue_lottery);
        progressBar = lotterView.findViewById(R.id.progress_bar);
        loadingHm = lotterView.findViewById(R.id.progress_bar_hm);
        // Glide binds the loading drawable to loadingHm once, here. The loading branches below
        // only toggle its visibility.
        Glide.with(this.context).load(this.context.getResources().getDrawable(R.drawable.loading_72)).into(loadingHm);
        tvContinueLottery.setOnClickListener(this);
        // A null entity puts the window straight into its loading state. A non-null one is
        // rendered after the delay.
        setLotteryData(lotteryEntity);
    }

    private void setData(LotteryEntity lotteryEntity) {
        String msgTv;
        // A type of 0 selects the no-prize tip. Any other value, including a negative one, selects
        // the prize tip.
        if (lotteryEntity.type == 0){
            msgTv = lotteryEntity.appNotPrizeTip;
        }else {
            msgTv = lotteryEntity.appPrizeTip;
        }

        if (lotteryEntity.availableDrawNum > 0){
            llLotterNum.setVisibility(View.VISIBLE);
            tvIKnow.setVisibility(View.GONE);

            String msgTop = context.getResources().
                    getQuantityString(R.plurals.pay_successful_lucky, lotteryEntity.availableDrawNum, lotteryEntity.availableDrawNum);
            tvLotteryMsg.setText(msgTv + String.format(msgTop));
        }else {
            llLotterNum.setVisibility(View.GONE);
            tvIKnow.setVisibility(View.VISIBLE);
            tvLotteryMsg.setText(msgTv + context.getString(R.string.pay_successful_lucky_no));
        }
    }

    private void setLotteryData(LotteryEntity lotteryEntity) {
        // Null means the result is still pending. The loading block is shown with loadingHm rather
        // than progressBar, and the result block is hidden.
        if (lotteryEntity == null){
            llLotteryIng.setVisibility(View.VISIBLE);
            loadingHm.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            llLotteryOn.setVisibility(View.GONE);
        }else {
            // Each call posts its own update 1500 ms later, which keeps the loading state on
            // screen before the result replaces it.
            handler.postDelayed(() -> {
                llLotteryIng.setVisibility(View.GONE);
                llLotteryOn.setVisibility(View.VISIBLE);
                setData(lotteryEntity);
            }, 1500);
        }
    }

    /**
     * This is the public counterpart of setLotteryData, with the same null-means-loading rule and
     * the same 1500 ms delayed render, for callers after construction.
     */
    public void setLotteryDataClick(LotteryEntity lotteryEntity) {
        if (lotteryEntity == null){
            llLotteryIng.setVisibility(View.VISIBLE);
            llLotteryOn.setVisibility(View.GONE);
            loadingHm.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }else {
            handler.postDelayed(() -> {
                llLotteryOn.setVisibility(View.VISIBLE);
                llLotteryIng.setVisibility(View.GONE);
                setData(lotteryEntity);
            }, 1500);
        }
    }

    private void dismissPopWindow() {
        // Closing here fires the dismiss listener set in the constructor, so the dialog-change
        // listener is notified.
        lotterPopWindow.dismiss();

    }

    public native void showAsDropDown(View anchor);

    public native boolean popIsShowing();

    public native void showLotteryView();

    @Override
    public native void onClick(View view);

    public native void disMissPopwindow(boolean isNonReshCartUi);
    public void setErrorData(LotteryEntity lotteryEntity){
        handler.postDelayed(() -> {
            llLotteryIng.setVisibility(View.GONE);
            llLotterNum.setVisibility(View.GONE);
            llLotteryOn.setVisibility(View.VISIBLE);
            tvIKnow.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(lotteryEntity.msg)) {
                tvLotteryMsg.setText(lotteryEntity.msg);
            }
        }, 1500);

    }

    /**
     * 抽奖数据加载接口
     */
    public interface SetLotterInterface {
        /**
         * 加载抽奖数据
         */
        void loadData();
    }
}
