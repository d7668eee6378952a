/*
 * Shows open team-buy groups two at a time, each with a name, a remaining-people count, an avatar
 * and a countdown that ticks each second. When there are at least four groups, it cycles through
 * the pairs. setData binds the first pair and schedules a runnable; every 3.4 s the runnable
 * advances the index by two and plays a 200 ms slide-up fade of the first child. When that
 * animation ends, both slots are rebound to the new pair and a slide-in from below plays. Each
 * slot owns one CountDownTimer, which is cancelled before the slot is rebound. release stops the
 * runnable, the animators and the timers.
 */
package com.jallevio.client.product.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.jallevio.data.bean.OpenTeamBuyInfo;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.view.base.RadiusJallevioButton;
import com.jallevio.client.product.R;

import java.util.List;

import unnamed.CommonUtils2;
import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.Logger2;

public class GroupListScrollView extends LinearLayout {
    private RelativeLayout itemLayout1, itemLayout2;
    /**
     * Shared with the caller; setData may remove its last element.
     */
    private List<OpenTeamBuyInfo> teamBuyList = null;
    private TextView groupName1, groupName2, peopleCount1, peopleCount2, timer1, timer2;
    /**
     * Index of the first item of the pair on screen; it starts at 0 and moves in steps of two, so
     * it is always even.
     */
    private int currentIndex = 0;
    private CountDownTimer countDownTimer1, countDownTimer2;
    private RadiusJallevioButton joinButton1, joinButton2;
    private ImageView peopleIcon1, peopleIcon2;
    private ObjectAnimator alphaAnimator, translateAnimator;
    private Context context = null;
    private TextView divider;
    private AnimatorSet hideAnimator, showAnimator;
    private OnClickListener itemClickListener;
    /**
     * Bound to the looper of the thread that creates the view; the scroll steps run there.
     */
    private Handler handler = new Handler();

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each step, so one post keeps the cycle going until release or
            // the next setData removes it. The first step comes 3 s after setData, then every 3.4
            // s.
            scrollToNextPair();
            // 设置下一个循环的延迟为3.4秒
            handler.postDelayed(this, 3400L);
        }
    };

    public GroupListScrollView(Context context) {
        super(context);
    }

    public GroupListScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupListScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Skips times[0], the day count that is shown separately, and pads each later field to two
     * digits with colons between them and none after index 3. For {2, 1, 5, 30} it returns
     * 01:05:30.
     */
    private StringBuffer formatTime(int[] times) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 1; i < times.length; i++) {
            if (times[i] < 10) {
                stringBuffer.append("0" + times[i]);
                if (i == 3) {
                    continue;
                }
            } else {
                stringBuffer.append(times[i]);
                if (i == 3) {
                    continue;
                }
            }
            stringBuffer.append(":");
        }
        return stringBuffer;
    }
    private void updateCountdownText(long millisUntilFinished, TextView timer) {

        int[] times = DateUtils.splitTime(millisUntilFinished);
        int day = times[0];
        StringBuffer stringBuffer = formatTime(times);
        // With days left, the plural day string is put in front of the clock text; otherwise only
        // the clock is shown through left_time.
        if (times[0] > 0) {
            timer.setText(context.getResources().getQuantityString(R.plurals.left_days, day, day)
                    + stringBuffer);
        } else {
            timer.setText(context.getString(R.string.left_time, stringBuffer));
        }
    }

    private void bindItem(TextView groupNameTv, TextView peopleCountTv,
                          TextView timerTv, ImageView icon, OpenTeamBuyInfo info,
                          RelativeLayout itemLayout, int i) {
        Logger2.INSTANCE.info("GroupListScrollView", "setItemData");
        // The remaining count picks the plural form and also fills it, and the resulting string is
        // parsed as HTML.
        peopleCountTv.setText(Html.fromHtml(context.getResources().getQuantityString(
                R.plurals.left_people, info.getSurplusTeamBuyNumber(), info.getSurplusTeamBuyNumber())));
        groupNameTv.setText(context.getString(R.string.group_name, info.getDisplayName()));
        startCountdown(timerTv, info, i);
        ImageLoader.loadCircleCrop(context, info.getHeadUrl(), icon, R.drawable.user_icon);
        // Keeps the team code on the slot layout under the go_team_buy key.
        itemLayout.setTag(R.id.go_team_buy, info.getTeamCode());

    }

    private void startCountdown(TextView timerTv, OpenTeamBuyInfo info, int i) {
        long teamBuyStopTime = info.getTeamBuyStopTime();
        // The current time is shifted back by getDistanceTime before it is compared with the stop
        // time.
        long currentMillis = System.currentTimeMillis() - info.getDistanceTime();
        // Slot 1 or 2 cancels its own previous timer first, so two timers never write to the same
        // text view.
        if (i == 1 && null != countDownTimer1) {
            countDownTimer1.cancel();
        }
        if (i == 2 && null != countDownTimer2) {
            countDownTimer2.cancel();
        }
        // Stop time 10,000 with shifted now 9,000 gives a 1,000 ms countdown ticking each second.
        // A stop time already passed starts no timer, and the text shows no time left. onFinish
        // is empty, so the last tick stays shown.
        if (i == 1 && teamBuyStopTime > currentMillis) {
            countDownTimer1 = new CountDownTimer((teamBuyStopTime - currentMillis), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountdownText(millisUntilFinished, timerTv);
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer1.start();
        }
        if (i == 2 && teamBuyStopTime > currentMillis) {
            countDownTimer2 = new CountDownTimer((teamBuyStopTime - currentMillis), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateCountdownText(millisUntilFinished, timerTv);
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer2.start();
        }
        // An expired group shows the text for zero time left rather than keeping the earlier
        // countdown text.
        if (teamBuyStopTime <= currentMillis) {
            updateCountdownText(0, timerTv);
        }

    }

    /**
     * Does nothing for a null or empty list; the runnable still reposts itself, but no animation
     * plays.
     */
    private void scrollToNextPair() {
        if (null == teamBuyList || teamBuyList.isEmpty()) {
            Logger2.INSTANCE.info("GroupListScrollView", "return");
            return;
        }
        // With 4 items the index goes 0, 2, then 4, which wraps to 0; with 6 it goes 0, 2, 4, 0.
        currentIndex += 2;
        if (currentIndex >= teamBuyList.size()) {
            currentIndex = 0;
        }
        playHideAnimation();


    }

    /**
     * Runs on every setData, so the slots pick up the current itemClickListener and landscape
     * margins are applied again.
     */
    private void initViews() {
        divider = (TextView) findViewById(R.id.line1);
        itemLayout1 = (RelativeLayout) findViewById(R.id.layout1);
        itemLayout2 = (RelativeLayout) findViewById(R.id.layout2);
        groupName1 = (TextView) findViewById(R.id.group_name1);
        groupName2 = (TextView) findViewById(R.id.group_name2);
        peopleCount1 = (TextView) findViewById(R.id.roup_list_poeple_sizes1);
        peopleCount2 = (TextView) findViewById(R.id.roup_list_poeple_sizes2);
        timer1 = (TextView) findViewById(R.id.group_list_timer1);
        timer2 = (TextView) findViewById(R.id.group_list_timer2);
        joinButton1 = (RadiusJallevioButton) findViewById(R.id.take_in_goup1);
        itemLayout1.setOnClickListener(itemClickListener);
        joinButton2 = (RadiusJallevioButton) findViewById(R.id.take_in_goup2);
        itemLayout2.setOnClickListener(itemClickListener);
        peopleIcon1 = (ImageView) findViewById(R.id.group_people_icon1);
        peopleIcon2 = (ImageView) findViewById(R.id.group_people_icon2);
        int oritentation = JallevioFrameworkApplication.getInstance().getResources().getConfiguration().orientation;
        boolean isLand = Configuration.ORIENTATION_LANDSCAPE == oritentation;
        // In landscape the avatars get 24 dp left and 8 dp right margins, and the join buttons 15
        // dp and 24 dp; portrait keeps the values from the layout.
        if (isLand) {
            if (null != peopleIcon1 && peopleIcon1.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) peopleIcon1.getLayoutParams();
                layoutParams.setMargins(CommonUtils2.dpToPx(peopleIcon1.getContext(), 24f), 0, CommonUtils2.dpToPx(peopleIcon1.getContext(), 8f), 0);
                peopleIcon1.setLayoutParams(layoutParams);
            }
            if (null != peopleIcon2 && peopleIcon2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) peopleIcon2.getLayoutParams();
                layoutParams.setMargins(CommonUtils2.dpToPx(peopleIcon2.getContext(), 24f), 0, CommonUtils2.dpToPx(peopleIcon2.getContext(), 8f), 0);
                peopleIcon2.setLayoutParams(layoutParams);
            }
            if (null != joinButton1 && joinButton1.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) joinButton1.getLayoutParams();
                layoutParams.setMargins(CommonUtils2.dpToPx(joinButton1.getContext(), 15f), 0, CommonUtils2.dpToPx(joinButton1.getContext(), 24f), 0);
                joinButton1.setLayoutParams(layoutParams);
            }
            if (null != joinButton2 && joinButton2.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) joinButton2.getLayoutParams();
                layoutParams.setMargins(CommonUtils2.dpToPx(joinButton2.getContext(), 15f), 0, CommonUtils2.dpToPx(joinButton2.getContext(), 24f), 0);
                joinButton2.setLayoutParams(layoutParams);
            }
        }

    }

    private void playHideAnimation() {
        // Built on first use and then reused; release nulls it, so a later cycle builds a fresh
        // set.
        if (null == hideAnimator) {
            buildHideAnimator();
        }
        hideAnimator.start();
    }

    private void buildHideAnimator() {
        // Moves child 0 up by 96 dp while fading it out; the pair is swapped only once it is
        // invisible.
        translateAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY", 0, -CommonUtils2.dpToPx(context, 96f));
        Logger2.INSTANCE.debug("GroupListScrollView", "-getHeight()" + getHeight());
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 1, 0);
        hideAnimator = new AnimatorSet();
        hideAnimator.play(translateAnimator).with(alphaAnimator);
        hideAnimator.setDuration(200L);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both slots are rebound only if the pair's second item exists; otherwise the
                // previous pair slides back in.
                if (null != teamBuyList && currentIndex + 1 < teamBuyList.size()) {
                    bindItem(groupName1, peopleCount1, timer1, peopleIcon1, teamBuyList.get(currentIndex), itemLayout1, 1);
                    bindItem(groupName2, peopleCount2, timer2, peopleIcon2, teamBuyList.get(currentIndex + 1), itemLayout2, 2);
                }
                if (null == showAnimator) {
                    buildShowAnimator();
                }
                showAnimator.start();
            }

        });
    }

    private void buildShowAnimator() {

        // Starts 96 dp below and rises to rest while fading in, mirroring the hide animation. This
        // reassigns translateAnimator and alphaAnimator, while the hide set keeps its own
        // references.
        translateAnimator = ObjectAnimator.ofFloat(getChildAt(0), "translationY", CommonUtils2.dpToPx(context, 96f), 0);
        alphaAnimator = ObjectAnimator.ofFloat(getChildAt(0), "alpha", 0, 1);
        showAnimator = new AnimatorSet();
        showAnimator.play(translateAnimator).with(alphaAnimator);
        showAnimator.setDuration(200L);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                invalidate();

            }
        });
    }

    /**
     * Stops the cycle, the animations and the countdowns; setData can start them again.
     */
    public void release() {
        if (null != handler) {
            handler.removeCallbacks(scrollRunnable);
        }
        if (null != hideAnimator) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (null != showAnimator) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (null != countDownTimer1) {
            countDownTimer1.cancel();
            countDownTimer1 = null;
        }
        if (null != countDownTimer2) {
            countDownTimer2.cancel();
            countDownTimer2 = null;
        }

    }

    /**
     * context is held from here on and used for every string, image and size lookup.
     */
    public void setData(List<OpenTeamBuyInfo> list, Context context, OnClickListener onClickListener) {
        this.teamBuyList = list;
        this.itemClickListener = onClickListener;
        // Cancels any pending step before rebinding, so repeated setData calls do not stack
        // runnables.
        handler.removeCallbacks(scrollRunnable);
        this.context = context;
        currentIndex = 0;
        initViews();
        // A null or empty list returns before anything is bound, with no scroll scheduled.
        if (CommonUtils2.isEmpty(teamBuyList)) {
            Logger2.INSTANCE.info("GroupListScrollView", "setData");
            return;
        }
        TextView groupNameTv;
        TextView peopleCountTv;
        TextView timerTv;
        ImageView icon;
        OpenTeamBuyInfo info;
        RelativeLayout itemLayout;
        int i;
        int currentSize = teamBuyList.size();
        // Odd sizes above two drop the last item so that each pair fills both slots; for example,
        // 5 items become 4. currentSize still holds the size from before the removal.
        if (currentSize > 2 && currentSize % 2 == 1) {
            teamBuyList.remove(currentSize - 1);
        }
        // A single item uses only slot 1 and hides slot 2 and the divider.
        if (currentSize == 1) {
            itemLayout2.setVisibility(GONE);
            divider.setVisibility(GONE);
            groupNameTv = groupName1;
            peopleCountTv = peopleCount1;
            timerTv = timer1;
            icon = peopleIcon1;
            info = teamBuyList.get(0);
            itemLayout = itemLayout1;
            i = 1;
        } else {
            divider.setVisibility(VISIBLE);
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            bindItem(groupName1, peopleCount1, timer1, peopleIcon1, teamBuyList.get(0), itemLayout1, 1);
            groupNameTv = groupName2;
            peopleCountTv = peopleCount2;
            timerTv = timer2;
            icon = peopleIcon2;
            info = teamBuyList.get(1);
            itemLayout = itemLayout2;
            i = 2;
        }
        bindItem(groupNameTv, peopleCountTv, timerTv, icon, info, itemLayout, i);
        //多于等于4个才开始循环滑动
        if (currentSize >= 4) {
            handler.postDelayed(scrollRunnable, 3000L);
        }
        Logger2.INSTANCE.info("GroupListScrollView", "setData");
    }

}
