/*
 * Lets the user pick a phone number from the system contacts and reads back that contact's name
 * and number. startContacts launches the picker for a result. The caller then passes the returned
 * URI to getPhoneContacts, which checks the provider and queries the first row. It returns {name,
 * number} with single quotes and backslashes stripped. On any failure it shows a toast and returns
 * an empty array, so callers must check the length.
 */
package com.jallevio.client.framework.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * ContactsManager
 *
 */
public class ContactsManager {

    /**
     * 获取手机联系人内容
     *
     * @param uri     uri
     * @param context context
     * @return String
     */
    public static String[] getPhoneContacts(Uri uri, Context context) {
        // Slot 0 is the name, slot 1 the number. The array is returned only on success, and every
        // failure path returns a zero-length array instead.
        String[] contact = new String[2];
        try {
            // The provider check runs before any query, so a rejected URI is never read.
            if (!BaseUtils.isTrustedProvider(context, uri)) {
                ToastUtils.getInstance().showToast(context, R.string.contacts_read_fail);
                return new String[0];
            }
            //得到ContentResolver对象
            ContentResolver cr = context.getContentResolver();
            //取得电话本中开始一项的光标
            Cursor cursor = cr.query(uri, null, null, null, null);
            try {
                // Only the first row is read.
                if (cursor != null && cursor.moveToFirst()) {
                    getPhoneContacts(contact, cursor);
                    return contact;
                }
            } finally {
                // The helper already closes the cursor on success, so the isClosed check avoids a
                // second close.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            // Reached when the query returned null or no rows.
            ToastUtils.getInstance().showToast(context, R.string.contacts_read_fail);
            return new String[0];
        } catch (SecurityException e) {
            LogManager.LoggerProx.logError(ContactsManager.class.getSimpleName(),
                    "getPhoneContacts SecurityException");
            ToastUtils.getInstance().showToast(context, R.string.contacts_read_fail);
            return new String[0];
        } catch (Exception e) {
            ToastUtils.getInstance().showToast(context, R.string.contacts_read_fail);
            return new String[0];
        }
    }

    /**
     * startContacts
     *
     * @param activity activity
     * @param result   result
     */
    public static void startContacts(Activity activity, int result) {
        // Picking from the phone-data URI makes the returned URI point at a row that has both a
        // display-name column and a number column.
        Intent it = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        ActivitySkipUtils.startActivityForResultSafely(activity, it, result);
    }

    private static void getPhoneContacts(String[] contact, Cursor cursor) {
        //取得联系人姓名
        int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
        contact[0] = cursor.getString(nameFieldColumnIndex);
        //取得电话号码
        int numberFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        contact[1] = cursor.getString(numberFieldColumnIndex);
        if (!TextUtils.isEmpty(contact[0])) {
            // Example: a name of O'Bri\en becomes OBrien. Both characters are removed everywhere,
            // not just at the ends.
            if (contact[0].contains("'")) {
                contact[0] = contact[0].replace("'", "");
            }
            if (contact[0].contains("\\")) {
                contact[0] = contact[0].replace("\\", "");
            }
        }
        if (!TextUtils.isEmpty(contact[1])) {
            if (contact[1].contains("'")) {
                contact[1] = contact[1].replace("'", "");
            }
            if (contact[1].contains("\\")) {
                contact[1] = contact[1].replace("\\", "");
            }
        }
        // Closed here too. The caller's finally block skips its own close once this has run.
        cursor.close();
    }
}
