package com.jallevio.client.address.utils;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.ShoppingConfigEntity;
import com.jallevio.client.address.R;

/**
 * 地址信息校验: the rules of the address form. A consignee is 1 to 20 units long, where a Chinese
 * character counts 2 (10 characters or 20 letters); a mobile number is 11 digits starting with 1
 * (13XXXXXXXXX); the area needs a province, city and district, and a street where the region asks
 * for one; the detail address is 2 to 50 characters.
 */
public class InfoValidUtils {
    private static final int CONSIGNEE_MAX_UNITS = 20;

    private static final int ADDRESS_MIN_LENGTH = 2;

    private static final int ADDRESS_MAX_LENGTH = 50;

    private static final String MOBILE_REGEX = "1[0-9]{10}";

    /**
     * The message of the first invalid field of the address, or 0 when all are valid.
     */
    public static int checkAddress(ShoppingConfigEntity entity) {
        if (entity == null) {
            return R.string.address_save_fail;
        }
        if (!isValidConsignee(entity.getConsignee())) {
            return R.string.address_consignee_empty;
        }
        if (!isValidMobile(entity.getMobile())) {
            return R.string.address_moble_error;
        }
        if (TextUtils.isEmpty(entity.getProvince()) || TextUtils.isEmpty(entity.getCity())
                || TextUtils.isEmpty(entity.getDistrict()) || entity.isNeedL4Addr()) {
            return R.string.address_area_empty;
        }
        if (!isValidAddress(entity.getAddress())) {
            return R.string.address_detail_error;
        }
        return 0;
    }

    public static boolean isValidConsignee(String consignee) {
        if (consignee == null || consignee.trim().isEmpty()) {
            return false;
        }
        int units = 0;
        for (int i = 0; i < consignee.length(); i++) {
            units += consignee.charAt(i) > 0x7f ? 2 : 1;
        }
        return units <= CONSIGNEE_MAX_UNITS;
    }

    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches(MOBILE_REGEX);
    }

    public static boolean isValidAddress(String address) {
        int length = address == null ? 0 : address.trim().length();
        return length >= ADDRESS_MIN_LENGTH && length <= ADDRESS_MAX_LENGTH;
    }

    /**
     * True when the text holds an emoji (a surrogate pair, or a symbol of the dingbat and
     * miscellaneous-symbol blocks).
     */
    public static boolean isContainEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isEmojiCharacter(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text without its emoji.
     */
    public static String filterEmoji(String text) {
        if (!isContainEmoji(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!isEmojiCharacter(c)) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private static boolean isEmojiCharacter(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27bf) || c == 0xfe0f;
    }
}
