/*
 * Builds the list of four app shortcut entries (member, category, cart and order). Each entry
 * pairs an id, a label from string resources, an icon and an intent that opens a dedicated
 * shortcut activity.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.content.Intent;

import com.ixlavik.shortcut.ShortcutItem;
import com.jallevio.client.R;
import com.jallevio.client.shortcut.CartShortcutActivity;
import com.jallevio.client.shortcut.ChannelShortcutActivity;
import com.jallevio.client.shortcut.MemberShortcutActivity;
import com.jallevio.client.shortcut.OrderShortcutActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortcutUtils {
    /**
     * The context resolves both the intents' target components and the label strings, so it must
     * stay valid while setShortcutInfo runs.
     */
    private Context mContext;

    public ShortcutUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Each call builds a fresh list in a fixed order (member, category, cart, order) and caches
     * nothing, so callers get a new list every time.
     */
    public List<ShortcutItem> setShortcutInfo() {
        List<ShortcutItem> shortcutInfoList = new ArrayList<ShortcutItem>();

        Intent memshortcutIntent = new Intent(mContext, MemberShortcutActivity.class);
        memshortcutIntent.setAction(Intent.ACTION_VIEW);
        // setFlags replaces any flags already on the intent rather than adding to them; all four
        // intents get the same action and flag.
        memshortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same string resource is passed for both text arguments, so the two labels of each
        // entry are identical; the first argument is the entry's id string.
        shortcutInfoList.add(new ShortcutItem("short_member", mContext.getResources().getString(R.string.shortcut_member), mContext.getResources().getString(R.string.shortcut_member), R.drawable.icon_shortcut_member, memshortcutIntent));

        Intent classifyshortcutIntent = new Intent(mContext, ChannelShortcutActivity.class);
        classifyshortcutIntent.setAction(Intent.ACTION_VIEW);
        classifyshortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutInfoList.add(new ShortcutItem("short_category", mContext.getResources().getString(R.string.shortcut_category), mContext.getResources().getString(R.string.shortcut_category), R.drawable.icon_shortcut_category, classifyshortcutIntent));

        Intent cartshortcutIntent = new Intent(mContext, CartShortcutActivity.class);
        cartshortcutIntent.setAction(Intent.ACTION_VIEW);
        cartshortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutInfoList.add(new ShortcutItem("short_shopcart", mContext.getResources().getString(R.string.shortcut_cart), mContext.getResources().getString(R.string.shortcut_cart), R.drawable.icon_shortcut_cart, cartshortcutIntent));

        Intent orderShortcutIntent = new Intent(mContext, OrderShortcutActivity.class);
        orderShortcutIntent.setAction(Intent.ACTION_VIEW);
        orderShortcutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutInfoList.add(new ShortcutItem("short_check_order", mContext.getResources().getString(R.string.shortcut_check), mContext.getResources().getString(R.string.shortcut_check), R.drawable.icon_shortcut_check, orderShortcutIntent));

        return shortcutInfoList;
    }

}
