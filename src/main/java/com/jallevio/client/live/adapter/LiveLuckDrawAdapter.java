/*
 * Renders each prize draw as a list row with a countdown to its start time, the draw's name, its
 * prize names and a level condition. getView reuses or builds a ViewHolder, applies the layout
 * chosen by updateOrientation through updatePadding, then calls bindItem to fill the row and
 * restart its countdown. Countdowns are CountDownTimer instances kept in countDownTimers under the
 * hash code of the row's hour view, so a recycled row cancels its old timer before a new one
 * starts. cancelTimers stops every stored timer.
 */
package com.jallevio.client.live.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.live.R;
import com.huawei.jallevio.data.bean.live.LiveRelatedPrizeInfo;
import com.jallevio.client.live.util.TimeUtils;

import java.util.List;

public class LiveLuckDrawAdapter extends BaseAdapter {
    public Context context;

    public List<LiveRelatedPrizeInfo> prizes;

    /**
     * Set by updateOrientation and read by updatePadding on each getView, so a change shows on
     * rows as they are rebound.
     */
    public boolean isVertical;

    /**
     * Maps the hash code of a row's hour TextView to the timer currently writing into that row,
     * giving one entry per row view.
     */
    public SparseArray<CountDownTimer> countDownTimers;

    /**
     * Scratch buffer for bindItem, reset to empty before each row's prize names are joined into
     * it.
     */
    public String prizeNames = "";

    public LiveLuckDrawAdapter(Context context, List<LiveRelatedPrizeInfo> prizes) {
        this.context = context;
        this.prizes = prizes;
        countDownTimers = new SparseArray<>();
    }

    /**
     * 取消倒计时
     */
    public void cancelTimers() {
        // Walks the array by index and cancels each stored timer; the entries themselves stay in
        // the array.
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            int key = countDownTimers.keyAt(i);
            CountDownTimer timer = countDownTimers.get(key);
            if (timer != null) {
                timer.cancel();
                LogMaker.Companion.info("LiveLuckDrawAdapter", "一共" + countDownTimers.size() + "个计时器" + ",第" + i);
            }
        }
    }

    /**
     * Ticks once per second from leftMillis down to zero, writing days through updateDays and
     * hours, minutes and seconds through TimeUtils. A draw that has already started (leftMillis
     * zero or negative) gets no timer and shows 00:00:00 and the raffle-started toast at once, the
     * same state onFinish sets when a running timer ends.
     */
    public final void startCountDown(final ViewHolder holder, long leftMillis) {
        if (leftMillis > 0) {
            CountDownTimer timer = new CountDownTimer(leftMillis, 1000) {
                @Override
                public void onFinish() {
                    holder.day.setVisibility(View.GONE);
                    holder.hour.setText("00");
                    holder.minute.setText("00");
                    holder.second.setText("00");
                    ToastUtils.getInstance().showShortToastResId(context, R.string.raffle_has_start);
                }

                @Override
                public void onTick(long millisUntilFinished) {

                    updateDays(millisUntilFinished, holder);
                    holder.hour.setText(TimeUtils.formatHours(millisUntilFinished));
                    holder.minute.setText(TimeUtils.formatMinutes(millisUntilFinished));
                    holder.second.setText(TimeUtils.formatSeconds(millisUntilFinished));
                }
            }.start();
            // Keyed by the hour view, so the next bindItem on this recycled row finds and cancels
            // this timer; put replaces any earlier entry under that key.
            countDownTimers.put(holder.hour.hashCode(), timer);
        } else {
            holder.day.setVisibility(View.GONE);
            holder.hour.setText("00");
            holder.minute.setText("00");
            holder.second.setText("00");
            ToastUtils.getInstance().showShortToastResId(context, R.string.raffle_has_start);
        }
    }
    public final void setFonts(ViewHolder holder) {
        FontUtils.setTextSizeScaled(holder.luckDraw, 18);
        FontUtils.setTextSizeScaled(holder.startIn, 14);
        FontUtils.setTextSizeScaled(holder.day, 14);
        FontUtils.setTextSizeScaled(holder.hour, 14);
        FontUtils.setTextSizeScaled(holder.minute, 14);
        FontUtils.setTextSizeScaled(holder.second, 14);
        FontUtils.setTextSizeScaled(holder.prizeActivityName, 16);
        FontUtils.setTextSizeScaled(holder.prizeInfoName, 14);
        FontUtils.setTextSizeScaled(holder.minLevel, 14);
    }
    /**
     * Time left is the draw's start time minus now, so a start 90,000 ms ahead gives a 90-second
     * countdown. The row view's previous timer is cancelled first so two timers never write into
     * the same TextViews.
     */
    public final void bindItem(final int index, ViewHolder holder) {
        if (holder != null) {
            long diff = prizes.get(index).getPrizeActivityStartTime() - System.currentTimeMillis();
            CountDownTimer timer = countDownTimers.get(holder.hour.hashCode());
            if (timer != null) {
                timer.cancel();
            }
            startCountDown(holder, diff);
            prizeNames = "";
            holder.prizeActivityName.setText(prizes.get(index).getPrizeActivityName());
            // A null prize list counts as empty. Each name is followed by a semicolon and two
            // spaces, so names A and B give "A;  B;  ", and an empty result hides the prize line.
            int listSize = prizes.get(index).getPrizeList() == null ? 0 : prizes.get(index).getPrizeList().size();
            for (int i = 0; i < listSize; i++) {
                prizeNames += prizes.get(index).getPrizeList().get(i).getName() + ";  ";
            }
            if (TextUtils.isEmpty(prizeNames)) {
                holder.prizeInfoName.setVisibility(View.GONE);
            } else {
                holder.prizeInfoName.setVisibility(View.VISIBLE);
                holder.prizeInfoName.setText(prizeNames);
            }
            // Both levels zero shows the plain condition text; equal levels format one number and
            // different levels format two, each reduced by one, so min 3 and max 5 format with 2
            // and 4.
            if ((prizes.get(index).getMinLevel() == 0 && prizes.get(index).getMaxLevel() == 0)) {
                holder.minLevel.setText(R.string.lottery_conditions);
            } else if (prizes.get(index).getMinLevel() == prizes.get(index).getMaxLevel()) {
                holder.minLevel.setText(context.getString(R.string.lottery_conditions_l, prizes.get(index).getMinLevel() - 1));
            } else {
                holder.minLevel.setText(context.getString(R.string.lottery_conditions_ll, prizes.get(index).getMinLevel() - 1, prizes.get(index).getMaxLevel() - 1));
            }
        }
    }

    /**
     * Shows the plural-aware days-left text only when TimeUtils.getDays returns more than zero;
     * otherwise the day view is hidden, so it disappears during the last part of a countdown.
     */
    public final void updateDays(long leftMillis, ViewHolder holder) {
        int dayNum = TimeUtils.getDays(leftMillis);
        if (dayNum > 0) {
            String leftDaysText = context.getResources().getQuantityString(R.plurals.left_days_new, dayNum, dayNum);
            holder.day.setText(leftDaysText);
            holder.day.setVisibility(View.VISIBLE);
        } else {
            holder.day.setVisibility(View.GONE);
        }
    }



    @Override
    public int getCount() {
        return prizes == null ? 0 : prizes.size();
    }

    @Override
    public Object getItem(int position) {
        return prizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout, caches its views in a ViewHolder tag and sets font sizes
        // once, since the sizes stay on the reused views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.live_luckdraw_item, null);
            holder.luckDraw = convertView.findViewById(R.id.tv_luck_draw);
            holder.startIn = convertView.findViewById(R.id.tv_start_in);
            holder.day = convertView.findViewById(R.id.live_luchdraw_day);
            holder.hour = convertView.findViewById(R.id.live_luchdraw_hour);
            holder.minute = convertView.findViewById(R.id.live_luchdraw_minute);
            holder.second = convertView.findViewById(R.id.live_luchdraw_second);
            holder.prizeActivityName = convertView.findViewById(R.id.live_luchdraw_prizeActivityName);
            holder.prizeInfoName = convertView.findViewById(R.id.live_luchdraw_prizeInfoName);
            holder.minLevel = convertView.findViewById(R.id.live_luchdraw_minLevel);
            holder.container = convertView.findViewById(R.id.llt_container);
            holder.timeContainer = convertView.findViewById(R.id.llt_time_container);
            convertView.setTag(holder);
            setFonts(holder);
        } else {
            // A recycled view without a ViewHolder tag leaves holder null, which updatePadding and
            // bindItem both skip.
            if (convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            }
        }
        updatePadding(holder);
        bindItem(position, holder);
        return convertView;
    }

    /**
     * Vertical rows get 16dp top padding, 4dp under the start label and stacked time views;
     * horizontal rows get 24dp top padding, none under the label and side-by-side time views. Both
     * branches set all three properties, so a recycled row never keeps the other layout.
     */
    public final void updatePadding(ViewHolder viewHolder) {
        if (viewHolder == null)
            return;

        //根据是否纵向排列重新设置边距
        int paddingTop4 = BaseUtils.dpToPxFloat(context, 4);
        int paddingTop12 = BaseUtils.dpToPxFloat(context, 12);
        int paddingTop16 = BaseUtils.dpToPxFloat(context, 16);    //上和下边距
        int paddingTop24 = BaseUtils.dpToPxFloat(context, 24);
        if (isVertical) {
            viewHolder.container.setPadding(paddingTop12, paddingTop16, paddingTop12, paddingTop16);
            viewHolder.startIn.setPadding(0, 0, 0, paddingTop4);
            viewHolder.timeContainer.setOrientation(LinearLayout.VERTICAL);
        } else {
            viewHolder.container.setPadding(paddingTop12, paddingTop24, paddingTop12, paddingTop16);
            viewHolder.startIn.setPadding(0, 0, 0, 0);
            viewHolder.timeContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    /**
     * A width of zero is ignored and keeps the previous choice; scaled fonts force the vertical
     * layout whatever the width and return before logging.
     */
    public void updateOrientation(int width) {
        if (width == 0) {
            return;
        }
        if (FontUtils.isFontScaled()) {
            isVertical = true;
            return;
        } else {
            // Vertical when the width in pixels is below 329dp converted for this screen; for
            // example, if 329dp comes to 987px, a width of 900 gives true and 1000 gives false.
            isVertical = width - BaseUtils.dpToPxFloat(context, 329.0f) < 0;
        }
        LogMaker.Companion.info("LiveLuckDrawAdapter", "isVertical:" + isVertical);
    }

    /**
     * Holds the row's views found once in getView; the private constructor keeps creation inside
     * the adapter.
     */
    public static class ViewHolder {
        public TextView luckDraw;

        public LinearLayout container;

        public LinearLayout timeContainer;

        public TextView startIn;

        public TextView day;

        public TextView hour;

        public TextView minute;

        public TextView second;

        public TextView prizeActivityName;

        public TextView prizeInfoName;

        public TextView minLevel;

        private ViewHolder() {
        }
    }
}
