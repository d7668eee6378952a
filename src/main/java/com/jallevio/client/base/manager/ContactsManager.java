/*
 * Reads a contact's display name and phone number from a contacts Uri, and opens the system picker
 * that yields such a Uri. startContacts starts an ACTION_PICK over phone rows. The Uri that picker
 * returns points at one phone row, and getPhoneContacts queries it, takes the first row and
 * returns the name and number with quotes and backslashes stripped.
 */
package com.jallevio.client.base.manager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.jallevio.client.R;

/**
 * 对通讯录进行操作
 *
 */
public class ContactsManager {

    /**
     * 从通讯录获取手机号和联系人姓名
     * @param contactUri uri
     * @param mContext context
     * @return 联系人姓名和手机号，读取失败时为null
     */
    public static String[] getPhoneContacts(Uri contactUri, Context mContext) {
        // Index 0 holds the name and index 1 the number; either can stay null if the row has no
        // value for it.
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = mContext.getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(contactUri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int nameFieldColumnIndex = cursor
                    .getColumnIndex(Contacts.PeopleColumns.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            contact[1] = cursor.getString(cursor
                    .getColumnIndex(Phone.NUMBER));
            // Single quotes and backslashes are removed from both values, so a name O'Brien\
            // becomes OBrien; null or empty values are left as they are.
            if (!TextUtils.isEmpty(contact[0])) {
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
            cursor.close();
        } else {
            // A null cursor, or one with no rows, shows the read-failed toast and returns null
            // instead of an array, so callers must check for null.
            if (cursor != null) {
                cursor.close();
            }
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.contacts_read_fail);
            contact = null;
        }
        return contact;
    }

    /**
     * 打开通讯录选择联系人
     */
    public static void startContacts(Activity context, int requestCode) {
        // 联系人的Uri
        Intent intent = new Intent(Intent.ACTION_PICK,
                Phone.CONTENT_URI);
        context.startActivityForResult(intent, requestCode);
    }

}
