/*
 * Shows a bottom-anchored new-user gift dialog at most once per stored user id. showDialog first
 * checks the encrypted list of uids that have already seen it. It then builds the dialog into the
 * dialog field: an eight-cell, four-column grid of icons and texts, a checkbox that recolors the
 * confirm button, a clickable link text, and a confirm button whose label and action depend on
 * whether a gift product id is stored. Right after the dialog is shown, the current uid is
 * appended to that list, and hide dismisses the dialog and clears the field.
 */
package com.jallevio.client.mine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.mine.R;

import java.util.ArrayList;
import java.util.HashMap;

import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.utils.UIUtils;

/**
 * 新用户礼包广告弹窗
 *
 */
public class MineDialogEvent {
    /**
     * Used for resources, inflation, preferences and navigation.
     */
    private Context mContext;

    /**
     * Told when the dialog is shown; may be null.
     */
    private IActivityDialogShowChangeListener activityDialogShowChangeListener;
    private SharedPerformanceManager sharedPerformanceManager;

    private Dialog dialog;

    /**
     * Rebuilt by initData on each showDialog call; MyAdapter reads this field directly, so it must
     * be filled before the grid binds.
     */
    private ArrayList<HashMap<String, Integer>> datas;
    /**
     * iconIds and textIds are paired by index and each holds eight entries, the count initData
     * loops over.
     */
    private int[] iconIds = {R.drawable.mine_dialog_1, R.drawable.mine_dialog_2, R.drawable.mine_dialog_3, R.drawable.mine_dialog_4,
            R.drawable.mine_dialog_5, R.drawable.mine_dialog_6, R.drawable.mine_dialog_7, R.drawable.mine_dialog_8};
    private int[] textIds = {R.string.mine_dialog_text1, R.string.mine_dialog_text2, R.string.mine_dialog_text3, R.string.mine_dialog_text4,
            R.string.mine_dialog_text5, R.string.mine_dialog_text6, R.string.mine_dialog_text7, R.string.mine_dialog_text8};


    public MineDialogEvent(Context context, IActivityDialogShowChangeListener activityDialogShowChangeListener) {
        this.mContext = context;
        this.activityDialogShowChangeListener = activityDialogShowChangeListener;
        sharedPerformanceManager = SharedPerformanceManager.getInstance(mContext);
    }

    /**
     * An empty stored list always means the dialog has not been shown. Otherwise the current uid
     * must match one whole comma-separated entry of that list.
     */
    private boolean currentUserHasShowed() {
        String currentUID = sharedPerformanceManager.getEncryptString("uid", "");
        String usedIds = sharedPerformanceManager.getEncryptString("app_has_show_gift_dialog", "");
        boolean hasShowed = false;
        // Prepending a comma lets every entry, including the first, be matched with a comma on
        // both sides, since saveCurrentUserToSp ends each entry with one: stored "12,345," becomes
        // ",12,345,", which contains ",345," but not ",34,". With an empty uid, a stored ","
        // becomes ",," and matches as well.
        if (!TextUtils.isEmpty(usedIds) && ("," + usedIds).contains("," + currentUID + ",")) {
            hasShowed = true;
        }
        return hasShowed;
    }


    /**
     * 查看详情
     *
     * @param tvView
     */
    private void dealViewMoreText(TextView tvView) {
        // The text is the first string, a space, then the second string; only the second string is
        // clickable.
        String firstString = mContext.getString(R.string.mine_agree_msg_tip);
        String secondString = mContext.getString(R.string.mine_dialog_view_more);
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
        spanableInfo.append(firstString);
        spanableInfo.append(" ");
        spanableInfo.append(secondString);
        // The span starts after the separating space and runs to the end, so for a 10-character
        // first string it covers index 11 onward; EXCLUSIVE_INCLUSIVE makes text appended later at
        // the end join the span.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the "/common/police" route with flag 0, using the dialog's context.
                VMPostcard postcard = new VMPostcard("/common/police");
                postcard
                        .withInt("flag", 0);
                VMRouter.navigation(mContext, postcard);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing, then replaces its color and removes the
                // underline.
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.mine_dialog_view_more_color));
                ds.setUnderlineText(false);
            }
        }, firstString.length() + 1, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvView.setText(spanableInfo);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds eight maps in array order, each with one icon resource under "iconResId" and its
     * matching text resource under "textResId".
     */
    private void initData() {
        datas = new ArrayList<HashMap<String, Integer>>(8);
        for (int index = 0; index < 8; index++) {
            HashMap<String, Integer> temp = new HashMap<String, Integer>();
            temp.put("iconResId", iconIds[index]);
            temp.put("textResId", textIds[index]);
            datas.add(temp);
        }
    }

    private void saveCurrentUserToSp() {
        String usedIds = sharedPerformanceManager.getEncryptString("app_has_show_gift_dialog", "");
        String currentUID = sharedPerformanceManager.getEncryptString("uid", "");
        // Each uid is added with a trailing comma, so "12" then "345" store "12,345,"; no
        // duplicate check is made here, so showDialog calls currentUserHasShowed first.
        String ids = usedIds + currentUID + ",";
        sharedPerformanceManager.putEncryptedString("app_has_show_gift_dialog", ids);
    }

    /**
     * Clearing the field lets the next showDialog build a new dialog; with nothing held this does
     * nothing.
     */
    public void hide() {
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns at once for a recorded uid. Otherwise it builds and shows the dialog only while the
     * dialog field is null, so a call while a dialog is held only rebuilds datas.
     */
    public void showDialog() {
        if (currentUserHasShowed()) {
            return;
        }

        initData();
        // An empty product id gives the start-buy label and a button that only dismisses; a
        // non-empty id gives the receive-gift label and opens that product page before dismissing.
        String mGiftProductId = sharedPerformanceManager.getEncryptString("APP_NEWCUST_GIFT", "");
        if (null == dialog) {
            dialog = new Dialog(mContext, R.style.cartDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.mine_new_user_dialog_layout, null);
            final TextView confirmView = view.findViewById(R.id.confirm_tv);
            final TextView tvView = view.findViewById(R.id.view_more_info);
            CheckBox agreeCkBox = view.findViewById(R.id.mine_dialog_ckbox);
            // The checkbox only changes the confirm text color; the confirm click does not read
            // its state.
            agreeCkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        confirmView.setTextColor(mContext.getResources().getColor(R.color.mine_dialog_confim_color));
                    } else {
                        confirmView.setTextColor(mContext.getResources().getColor(R.color.gray_F80));
                    }
                }
            });

            dealViewMoreText(tvView);

            confirmView.setText(TextUtils.isEmpty(mGiftProductId) ? R.string.mine_start_buy : R.string.mine_receive_gift);
            RecyclerView mUserGridView = view.findViewById(R.id.recycle_mine_dialog);
            mUserGridView.setLayoutManager(new GridLayoutManager(mContext, 4));
            MyAdapter adapter = new MyAdapter(mContext, datas);
            mUserGridView.setAdapter(adapter);
            if (mUserGridView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mUserGridView.getLayoutParams();
                // With a 1080 px screen at 3 px per dp, 176 dp is 528 px, so margin is (1080 -
                // 528) / 8 = 69 and each side margin becomes 84 - 69 = 15 px; margins change only
                // when the grid sits in a LinearLayout.
                int margin = (UIUtils.getScreenWidth(mContext) - UIUtils.dpToPx(mContext, 176)) / 8;
                linearLayoutParams.leftMargin = UIUtils.dpToPx(mContext, 28) - margin;
                linearLayoutParams.rightMargin = UIUtils.dpToPx(mContext, 28) - margin;
                mUserGridView.setLayoutParams(linearLayoutParams);
            }
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(mGiftProductId)) {
                        PageUtils.startActivityByPrdUrlDefault(mContext, mGiftProductId);
                    }
                    // Dismissing here leaves the dialog field set; only hide clears it.
                    dialog.dismiss();
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (activityDialogShowChangeListener != null) {
                        // The listener receives true together with the shown dialog.
                        activityDialogShowChangeListener.mActivityDialogOnDismissListener(true, dialogInterface);
                    }
                }
            });
            // Taps outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            // The uid is recorded as soon as show() returns, so the dialog counts as seen even if
            // it is closed without confirming.
            saveCurrentUserToSp();
            // Content is set after show(), and the window attributes below are applied after both.
            dialog.setContentView(view);

            // The window spans the full screen width, sits at the bottom, and its decor view gets
            // 8 dp side padding and 24 dp bottom padding.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = UIUtils.getScreenWidth(mContext);
            layoutParams.gravity = Gravity.BOTTOM;
            dialog.getWindow().getDecorView().setPadding(UIUtils.dpToPx(mContext, 8), 0, UIUtils.dpToPx(mContext, 8), UIUtils.dpToPx(mContext, 24));
            dialog.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Binds the eight datas entries into grid cells; all holders are of type Holder.
     */
    class MyAdapter extends RecyclerView.Adapter {

        private Context context;

        public MyAdapter(Context context, ArrayList<HashMap<String, Integer>> data) {
            this.context = context;
        }

        private HashMap<String, Integer> getItem(int position) {
            // Returns null for a position outside datas, and onBindViewHolder then leaves the
            // image and text unchanged.
            return CommonUtils.isValidIndex(datas, position) ? datas.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Positions 0–3 fill the first row of the four-column grid and hide their Space; from
            // position 4 on the Space is visible.
            if (viewHolder instanceof Holder) {
                Holder holder = (Holder) viewHolder;
                HashMap<String, Integer> temp = getItem(position);
                if (null != temp) {
                    // Each key is checked on its own, so a missing entry leaves that view's
                    // current image or text.
                    if (null != temp.get("iconResId")) {
                        holder.imageView.setImageResource(temp.get("iconResId"));
                    }
                    if (null != temp.get("textResId")) {
                        holder.textView.setText(temp.get("textResId"));
                    }
                }
                // 第二行空出来
                holder.space.setVisibility(position < 4 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, so the RecyclerView controls
            // attachment.
            View rowView = LayoutInflater.from(context).inflate(R.layout.mine_dialog_grid_item, parent, false);
            return new Holder(rowView);
        }

        /**
         * Looks up the Space, image and text views once per inflated item.
         */
        public class Holder extends RecyclerView.ViewHolder {
            private Space space;
            private ImageView imageView;
            private TextView textView;

            public Holder(View itemView) {
                super(itemView);
                space = itemView.findViewById(R.id.space);
                imageView = itemView.findViewById(R.id.img);
                textView = itemView.findViewById(R.id.text);
            }
        }
    }
}
