/*
 * Shows one service center's name, phone and address from the intent and offers dialing and a map
 * view. callClick cuts the stored phone text at its first Chinese character. If the text holds
 * several '/'-separated numbers, each is cleaned by extractPhone and listed in a choice dialog;
 * otherwise a confirmation dialog shows the single number. onPhoneConfirmed, static and given the
 * activity, cleans a number, opens the dialer through dialPhone and dismisses the dialog held in
 * the dialog field. mapShowClick forwards the received extras unchanged to MapShowActivity.
 */
package com.jallevio.client.activity.centerService;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.service.HiAnalyticsControl;
import com.jallevio.client.service.Logger;
import com.jallevio.client.service.serviceCenter.model.BaseCenterservice;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.AlertDialogBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.x;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 就近服务中心地图
 */
@ContentView(R.layout.nearbymapview)
public class NearByMapAcitivity extends BaseActivity {
    //名称
    @ViewInject(R.id.showName)
    private TextView nameView;
    //电话
    @ViewInject(R.id.showPhone)
    private TextView phoneView;
    //地址
    @ViewInject(R.id.showAddress)
    private TextView addressView;
    /**初始定义参数**/
    private BaseCenterservice serviceCenter;
    private Dialog phoneDialog = null;
    /**
     * Holds the single-number confirmation dialog so onPhoneConfirmed can dismiss it; phoneDialog
     * holds the number list dialog.
     */
    Dialog dialog = null;
    String phoneNumber;
    private Bundle extras = null;

    /**
     * 截取服务中心电话:含一至两个'-'时,去掉靠前的'-'后取第一段;含更多'-'时返回空串
     */
    static String extractPhone(String phone) {
        String[] getTempString = null;
        phone = phone.trim();
        int num = 0;
        // Counts every '-' in the trimmed text, and the count picks the case below.
        for (int i = 0; i < phone.length(); i++) {
            if ('-' == phone.charAt(i)) {
                num++;
            }
        }
        // Worked cases: '010-12345678' has one dash at index 3 and becomes '01012345678';
        // '0755-1234-5678' loses the dash at index 4 and keeps '07551234'; '12345678-801' has its
        // dash at index 8 and only the split applies, giving '12345678'.
        switch (num) {
            case 0:
                break;
            case 1:
            case 2:
                // 获取第一个'-'的位置
                int sum = phone.indexOf('-');
                // A first dash before index 5 is removed; the split then keeps the text before the
                // next dash, if one remains.
                if (5 > sum) {
                    phone = phone.replaceFirst("-", "");
                }
                getTempString = phone.split("-");
                phone = getTempString[0];
                break;
            default:
                // Three or more dashes yield an empty string.
                phone = "";
        }
        return phone;
    }

    /**
     * 确认拨号后截取号码并拨号,然后关闭对话框
     */
    static void onPhoneConfirmed(NearByMapAcitivity activity, String phone) {
        // A null phone skips dialing, but the confirmation dialog is still dismissed and cleared.
        if (phone != null) {
            activity.phoneNumber = extractPhone(phone);
            activity.dialPhone(activity.phoneNumber);
        }
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            activity.dialog = null;
        }
    }

    /**
     * 打开拨号界面
     */
    final void dialPhone(final String phoneNumber) {
        if (!Utils.isEmpty(phoneNumber)) {
            // ACTION_DIAL opens the dialer with the number filled in and places no call itself; a
            // failure to start it, such as no app handling the intent, is logged.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            try {
                startActivity(intent);
            }
            catch (Exception e) {
                Logger.e("NearByMapActivity", "Call Phone Exception: " + e.toString());
            }
        }
    }

    /**
     * 弹出拨号确认或号码选择对话框
     */
    @Event(R.id.rl_phone)
    private void callClick(View view) {
        boolean flag = serviceCenter == null;
        if (!flag) {
            String phone = serviceCenter.getPhone();
            // The range covers the common CJK ideographs, so a note after the number is cut off:
            // '400-1234567 总机' becomes '400-1234567 '.
            String chinese = "[\u4e00-\u9fa5]";
            Matcher matcher = Pattern.compile(chinese).matcher(phone);
            String getChinese = "";
            int indexPhone = -1;
            if (matcher.find()) {
                // 获取第一个中文字符的位置
                getChinese = matcher.group();
                indexPhone = phone.indexOf(getChinese);
            }

            if (indexPhone != -1) {
                phone = phone.substring(0, indexPhone);
            }
            // 判断是否有“/”分隔符
            if (phone.contains("/")) {
                String[] tempStr = phone.trim().split("/");
                String[] tempString = new String[tempStr.length];
                int i = 0;
                for (String temp : tempStr) {
                    tempString[i] = extractPhone(temp);
                    i++;
                }
                phoneDialog = null;
                PhoneItemClickListener listener = new PhoneItemClickListener(this, tempString);
                AlertDialogBuilder builder = new AlertDialogBuilder(this, 2);
                builder.setTitle(R.string.name);
                builder.setItems(tempString, listener);
                phoneDialog = builder.create();
                phoneDialog.show();
            }
            else {
                dialog = null;
                // The single-number path gives the positive listener the uncleaned text and shows
                // that text as the message.
                DialPositiveListener positiveListener = new DialPositiveListener(this, phone);
                DialNegativeListener negativeListener = new DialNegativeListener(this);
                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                builder.setMessageMode();
                builder.setTitle(R.string.name);
                builder.setMessage(phone);
                builder.setPositiveButton(R.string.make_sure, positiveListener);
                builder.setNegativeButton(R.string.cancle, negativeListener);
                Dialog dialog = builder.create();
                dialog.show();
                // Touches outside do not cancel the dialog, and the local dialog, which shadows
                // the field, is stored there so onPhoneConfirmed can dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                this.dialog = dialog;
            }
        }
    }

    /**
     * 进入地图展示界面
     */
    @Event(R.id.rl_map)
    private void mapShowClick(View view) {
        boolean flag = serviceCenter == null;
        // serviceCenter is set only when extras is non-null, so this check also ensures there are
        // extras to forward; MapShowActivity reads sc, localCity and the coordinate keys from
        // them.
        if (!flag) {
            HiAnalyticsControl.onEvent(this, "MapShowOnClick_id", serviceCenter.getId());
            Intent intent = new Intent();
            intent.setClass(this, MapShowActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * 实例化基本信息及监听器
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获得布局
        x.view().inject(this);
        actionBar.hide();
        this.titleBar.setTitle(R.string.consult_about_centerservice);
        titleBar.setOnBackListener(new NearByBackListener(this));
        // 获得前一个activity传来的数据
        extras = getIntent().getExtras();
        // Without extras the views keep their layout text and both click handlers do nothing,
        // because serviceCenter stays null.
        if (extras != null) {
            serviceCenter = (BaseCenterservice) extras.getSerializable("sc");
            if (serviceCenter != null) {
                String name = serviceCenter.getName();
                Logger.i("NearByMapActivity", "---NearbyMapActivity---name!!"
                        + serviceCenter.getName());
                nameView.setText(name);
                String phone = serviceCenter.getPhone();
                phoneView.setText(phone);
                String Address = serviceCenter.getAddr();
                addressView.setText(Utils.formatString(Address));
            }
        }
        else {
            Logger.i("NearByMapActivity", "the bundle is null");
        }
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.consult_about_centerservice));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The analytics report is sent when the page is destroyed, after the load event logged in
        // onCreate.
        HiAnalyticsControl.onReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int homeId = android.R.id.home;
        if (item.getItemId() == homeId) {
            // The home item returns true here without calling the superclass.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
