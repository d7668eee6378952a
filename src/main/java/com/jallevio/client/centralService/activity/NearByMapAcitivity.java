/*
 * Shows the details of the service center passed in the "sc" extra and offers two actions: calling
 * it or opening it on the map. readBundle fills the name, phone and address views. callClick
 * cleans up the phone text and then shows either a choice dialog for several numbers or a confirm
 * dialog for one, and the chosen number reaches dialPhone, which opens the dialer. The map action
 * forwards the same extras Bundle to MapShowActivity.
 */
package com.jallevio.client.centralService.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.activity.BaseActivity;
import com.jallevio.client.centralService.entities.BaseCenterservice;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.DialogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务中心详情及导航至中心按钮
 *
 */
@ContentView(R.layout.mapviewactivity)
public class NearByMapAcitivity extends BaseActivity {
    /**
     * Stays null until readBundle finds a service in the extras; while it is null, both click
     * handlers do nothing.
     */
    private BaseCenterservice centerService;
    @ViewInject(R.id.centerservice_name)
    private TextView nameView;
    @ViewInject(R.id.centerservice_tel)
    private TextView telView;
    @ViewInject(R.id.address_textview)
    private TextView addressView;
    private String selectedPhone;
    /**
     * Both dialogs are rebuilt each time they are shown; only phoneDialog is dismissed and cleared
     * in code, in onPhoneChosen.
     */
    private Dialog phoneChoiceDialog = null;
    private Dialog phoneDialog = null;
    private Bundle extras = null;

    private boolean isNullService(BaseCenterservice service) {
        return service == null;
    }

    /**
     * 格式化不规则的电话
     */
    private String normalizePhone(String phone) {
        String normalizedPhone = phone.trim();
        int count = 0;
        for (int i = 0; i < normalizedPhone.length(); i++) {
            if ('-' == normalizedPhone.charAt(i)) {
                count++;
            }
        }
        switch (count) {
            case 0:
                break;
            case 1:
            case 2:
                if (5 > normalizedPhone.indexOf('-')) {
                    normalizedPhone = normalizedPhone.replaceFirst("-", "");
                }
                normalizedPhone = normalizedPhone.split("-")[0];
                break;
            default:
                normalizedPhone = "";
                break;
        }
        return normalizedPhone;
    }

    /**
     * Hides the platform action bar and uses the custom bar instead, where any item click acts
     * like the back key.
     */
    private void initActionBar() {
        actionBar.hide();
        actionBarView.setTitle(R.string.service_center_details);
        actionBarView.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem item) {
                NearByMapAcitivity.this.onBackPressed();
            }
        });
    }

    //分别在正则表达式模板中需要验证的字符串和正则表达式写入Pattern和Matcher，之后使用Find方法匹配
    private int findChineseIndex(String str) {
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher isNum = pattern.matcher(str);
        if (isNum.find()) {
            return str.indexOf(isNum.group());
        } else {
            return -1;
        }
    }

    /**
     * 获取Bundle数据
     */
    private void readBundle() {
        // getExtras can return null, in which case nothing is filled in and centerService stays
        // null.
        extras = getIntent().getExtras();
        if (null != extras) {
            centerService = (BaseCenterservice) extras.getSerializable("sc");
            if (null != centerService) {
                String serviceName = centerService.getName();
                Logger.i("NearByMapActivity", "---NearbyMapActivity---name!!" + centerService.getName());
                nameView.setText(serviceName);
                String serviceTel = centerService.getPhone();
                telView.setText(serviceTel);
                String serviceAddr = centerService.getAddr();
                addressView.setText(Utils.formatString(serviceAddr));
            }
        } else {
            Logger.i("NearByMapActivity", "the bundle is null");
        }
    }

    /**
     * 拨打电话
     */
    @Event(R.id.call_phone)
    private void callClick(View v) {
        if (!isNullService(centerService)) {
            String phone = centerService.getPhone();
            // Drops everything from the first CJK character onward, so only the number part before
            // any such text is kept.
            int chineseIndex = findChineseIndex(phone);
            if (-1 != chineseIndex) {
                phone = phone.substring(0, chineseIndex);
            }
            // Several numbers separated by "/" are each normalized and offered in a choice dialog;
            // a single number goes to the confirm dialog as it is and is normalized in
            // onPhoneChosen.
            if (phone.contains("/")) {
                phone = phone.trim();
                String[] str = phone.split("/");
                String[] phoneNum = new String[str.length];
                int index = 0;
                for (String string : str) {
                    phoneNum[index] = normalizePhone(string);
                    index++;
                }
                showPhoneChoiceDialog(phoneNum);
            } else {
                showPhoneDialog(phone);
            }
        }
    }

    /**
     * Empty numbers, including the result of normalizing a string with 3 or more hyphens, are
     * skipped. ACTION_DIAL only opens the dialer with the number filled in, and a failure to start
     * it, such as having no dialer app, is logged.
     */
    private void dialPhone(String phone) {
        if (!Utils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            try {
                NearByMapAcitivity.this.startActivity(intent);
            } catch (Exception e) {
                Logger.e("NearByMapActivity", "Call Phone Exception: " + e.toString());
            }
        }
    }

    /**
     * A null phone means the user cancelled; either way, the confirm dialog is dismissed and its
     * field cleared.
     */
    private void onPhoneChosen(String phone) {
        if (null != phone) {
            selectedPhone = normalizePhone(phone);
            dialPhone(selectedPhone);
        }
        if (null != phoneDialog) {
            phoneDialog.dismiss();
            phoneDialog = null;
        }
    }

    /**
     * 跳转到地图显示页面
     */
    @Event(R.id.show_map)
    private void mapShowClick(View v) {
        if (!isNullService(centerService)) {
            HiAnalyticsControl.onEvent(this, "MapShowOnClick_id", centerService.getId());
            Intent intent = new Intent();
            intent.setClass(NearByMapAcitivity.this, MapShowActivity.class);
            // MapShowActivity reads "sc", "localCity" and the local coordinates from these same
            // extras.
            intent.putExtras(extras);
            startActivity(intent);
        }
    }

    /**
     * 电话确认Dialog
     *
     * @param phone 电话号码
     */
    @SuppressLint("InflateParams")
    public void showPhoneDialog(final String phone) {
        phoneDialog = null;
        phoneDialog = DialogFactory.createCallDialog(this, phone,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NearByMapAcitivity.this.onPhoneChosen(phone);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NearByMapAcitivity.this.onPhoneChosen(null);
                    }
                });
        phoneDialog.show();
    }

    /**
     * 电话选择Dialog
     *
     * @param phones 多个电话号码
     */
    public void showPhoneChoiceDialog(final String[] phones) {
        phoneChoiceDialog = null;
        phoneChoiceDialog = DialogFactory.createPhoneChoiceDialog(this, phones,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is used directly as an index into phones, whose entries are
                        // already normalized, so normalizing again here only trims.
                        String phone = phones[which];
                        selectedPhone = NearByMapAcitivity.this.normalizePhone(phone);
                        NearByMapAcitivity.this.dialPhone(selectedPhone);
                    }
                });
        phoneChoiceDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before readBundle, because readBundle writes into the injected
        // TextViews.
        x.view().inject(this);
        initActionBar();
        readBundle();
        HiAnalyticsControl.onEvent(this, "loadpage events", this.getString(R.string.service_center_details));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This screen reports analytics when it is destroyed, while the two map screens report in
        // onCreate.
        HiAnalyticsControl.onReport(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isBackFlag;
        // The home item is handled here and returns true without calling the superclass; every
        // other item is left to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            isBackFlag = true;
        } else {
            isBackFlag = super.onOptionsItemSelected(item);
        }
        return isBackFlag;
    }
}
