/*
 * Shows one service center's name, phone and address from a serializable object passed under the
 * "sc" extra, and lets the user dial it or open it on a map. A tap on the call button cuts the
 * phone field at its first Chinese character. A field with '/' is split into several numbers for a
 * list dialog, otherwise one number goes to a confirm dialog. Either path strips area-code and
 * extension dashes and hands the number to the system dialer. The map button forwards the received
 * extras unchanged to MapShowActivity.
 */
package com.jallevio.client.serviceCenter.activity;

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
import com.jallevio.client.base.fragment.BaseActivity;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.serviceCenter.entities.BaseCenterservice;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;
import com.jallevio.client.view.DialogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * service center detail
 */
@ContentView(R.layout.mapviewactivity)
public class NearByMapAcitivity extends BaseActivity {
    @ViewInject(R.id.centerservice_name)private TextView nameView;
    @ViewInject(R.id.centerservice_tel)private TextView telView;
    @ViewInject(R.id.address_textview)private TextView addressView;
    /**
     * Dialog for choosing among several numbers when the phone field holds more than one,
     * separated by '/'.
     */
    private Dialog multiPhoneDialog = null;
    /**
     * Confirm dialog for a single number; onPhoneChosen dismisses it and clears this field.
     */
    private Dialog singlePhoneDialog = null;
    /**
     * Null until loadCenterService finds the "sc" extra; both click handlers check it first.
     */
    private BaseCenterservice centerService;
    /**
     * Kept so that mapShowClick can pass the same extras on to the map screen.
     */
    private Bundle extras = null;
    /**
     * Cleaned number most recently handed to the dialer.
     */
    private String selectedPhone;
    private void initActionBar() {
        if (mActionBar != null) {
            mActionBar.hide();
        }
        mJallevioActionBar.setTitle(R.string.service_center_details);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnActionBarItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType item) {
                onBackPressed();
            }
        });
    }

    private boolean isCenterServiceNull(BaseCenterservice centerService){
        return centerService == null;
    }

    /**
     * Reduces one number to its dialable part by counting dashes. With no dash it is returned
     * trimmed. With one or two dashes, a first dash before index 5 is taken as an area-code
     * separator and removed, then everything from the next dash on is dropped as an extension:
     * "010-12345678-123" becomes "01012345678-123" and then "01012345678", while "12345678-801"
     * keeps only "12345678". Three or more dashes give an empty string. The result holds no dash,
     * so cleaning it again changes nothing.
     */
    private String cleanPhoneNumber(String phone){
        String pLastTemp = "";
        int cout = 0;
        String phoneLast = phone.trim();

        for (int i = 0; i < phoneLast.length(); i++) {
            if ('-' == phoneLast.charAt(i)) {
                cout++;
            }
        }
        switch (cout) {
            case 0:
                pLastTemp = phoneLast;
                break;
            case 1:
            case 2:
                pLastTemp = phoneLast;
                if (5 > phoneLast.indexOf('-')) {
                    pLastTemp = phoneLast.replaceFirst("-", "");
                }
                pLastTemp = pLastTemp.split("-")[0];
                break;
            default:
                pLastTemp = "";
                break;
        }
        return pLastTemp;
    }

    /**
     * Reads the "sc" extra and fills the three text views, with the address passed through
     * Utils.formatString. When the extras or the object are absent, centerService stays null and
     * the views keep their layout text.
     */
    private void loadCenterService() {
        extras = getIntent().getExtras();
        if (extras != null) {
            centerService = (BaseCenterservice)extras.getSerializable("sc");
            if (centerService != null) {
                String name = centerService.getName();
                LogMaker.debug("NearByMapActivity", "---NearbyMapActivity---name!!" + centerService.getName());
                nameView.setText(name);
                String tel = centerService.getPhone();
                telView.setText(tel);
                String address = centerService.getAddr();
                addressView.setText(Utils.formatString(address));
            }
        } else {
            LogMaker.debug("NearByMapActivity", "the bundle is null");
        }
    }

    /**
     * Returns the position of the first character in the range U+4E00 to U+9FA5, or -1 if there is
     * none; indexOf on the matched character gives that same position because the match is the
     * character's first occurrence.
     */
    private int findChineseIndex(String phone){
        String regex ="[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        if (matcher.find()) {
            String chinese = matcher.group();
            return phone.indexOf(chinese);
        }else {
            return -1;
        }
    }

    /**
     * Example: "010-1234567/020-7654321" followed by a Chinese note is cut at the note, split on
     * '/' into two entries, and each is cleaned, giving "0101234567" and "0207654321" in the list
     * dialog. A field without '/' goes uncleaned to the confirm dialog and is cleaned only when
     * chosen.
     */
    @Event(R.id.call_imagebutton)
    private void callClick(View view){
        if(!isCenterServiceNull(centerService)) {
            String phone = centerService.getPhone();
            int flag = findChineseIndex(phone);
            if (flag != -1) {
                phone = phone.substring(0, flag);
            }
            if (phone.contains("/")) {//present the choise Dialog
                String[] phones = phone.trim().split("/");
                String[] newPhones = new String[phones.length];
                int count = 0;
                for (String phoneTemp : phones) {
                    newPhones[count] = cleanPhoneNumber(phoneTemp);
                    count++;
                }
                showPhoneListDialog(newPhones);
            } else {
                showPhoneDialog(phone);
            }

        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Numbers
     * that BaseUtils.isEmpty flags are skipped, and a failure to start the dialer is only logged.
     */
    private void dialPhone(String phoneNumber){
        if (!(BaseUtils.isEmpty(phoneNumber))){//判断是否为空
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            try {
                startActivity(intent);
            }catch (Exception e){
                LogMaker.error("NearByMapActivity", "Call Phone Exception: " + e.toString());
            }
        }
    }

    /**
     * Handles both buttons of the single-number dialog: confirm passes the number, which is
     * cleaned and dialed, while the other button passes null, which only closes the dialog.
     */
    private void onPhoneChosen(String phone) {
        if (null != phone) {
            selectedPhone = cleanPhoneNumber(phone);
            dialPhone(selectedPhone);
        }
        if (null != singlePhoneDialog) {
            singlePhoneDialog.dismiss();
            singlePhoneDialog = null;
        }
    }


    @Event(R.id.map_imagebutton)
    private void mapShowClick(View view){
        // centerService is non-null only when extras was, so the bundle forwarded below is never
        // null here.
        if(!isCenterServiceNull(centerService)){
            HiAnalyticsControl.onEvent(this, "MapShowOnClick_id", centerService.getId());
            Intent mapintent = new Intent();
            mapintent.setClass(this, MapShowActivity.class);
            mapintent.putExtras(extras);
            startActivity(mapintent);
        }
    }

    @SuppressLint("InflateParams")
    public void showPhoneDialog(final String phone) {
        singlePhoneDialog = null;
        singlePhoneDialog = DialogUtil.createCallDialog(NearByMapAcitivity.this,
                phone, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPhoneChosen(phone);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onPhoneChosen(null);
                    }
                });
    }

    /**
     * The entries arrive already cleaned, and cleaning one again on selection leaves it unchanged;
     * the tapped index picks the number straight from the array.
     */
    public void showPhoneListDialog(final String[] phones) {
        multiPhoneDialog = null;
        multiPhoneDialog = DialogUtil.createListDialog(NearByMapAcitivity.this,
                phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = phones[which];
                        selectedPhone = cleanPhoneNumber(phone);
                        dialPhone(selectedPhone);
                    }
                });
        multiPhoneDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before loadCenterService writes to them.
        x.view().inject(this);
        initActionBar();
        loadCenterService();
        HiAnalyticsControl.onEvent(this, "loadpage events", getString(R.string.service_center_details));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
