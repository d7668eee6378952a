/*
 * Holds a third-party platform user: account and open ids, avatar URL, nickname, phone, an expiry
 * kept as a string, and an MDPlatformType. Apart from plain accessors, there is a private
 * reflective helper that finds an enum constant by comparing the string form of a named
 * no-argument method's result.
 */
package tv.ixtavik.commentlib.entity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tv.ixtavik.commentlib.enums.MDPlatformType;

/**
 * 第三方用户信息
 */

public class MDPlatformUser extends MDEntity {
    private String actId;
    private String avatarUrl;
    private String expireTimeMiles;
    private String nick;
    private String phone;
    private MDPlatformType type;
    private String userOpenId;

    /**
     * Invokes the method named paramName on each constant of enumType and returns the first
     * constant whose result, as a string, equals paramValue. It returns null when nothing matches,
     * or when reflection throws after the stack trace has been printed.
     */
    private <T extends Enum<T>> T getEnumByName(Class<T> enumType, String paramName, String paramValue) {
        T[] enumArray = null;
        T resultEnumObj = null;
        try {
            enumArray = enumType.getEnumConstants();

            // A null parameter-type array selects the no-argument method. getDeclaredMethod sees
            // only methods declared on enumType itself, so an inherited method such as name() is
            // not found and the lookup ends in NoSuchMethodException, which yields null.
            Method method = enumType.getDeclaredMethod(paramName, null);
            for (T obj : enumArray) {
                // The result must not be null, since toString is called on it directly.
                String str = method.invoke(obj, null).toString();
                // contentEquals compares characters exactly, so "A" does not match "a" and
                // surrounding spaces count.
                if (str.contentEquals(paramValue)) {
                    resultEnumObj = obj;
                    break;
                }
            }
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException
                | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }

        return resultEnumObj;
    }

    public String getActId() {
        return actId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExpireTimeMiles() {
        return expireTimeMiles;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public MDPlatformType getType() {
        return type;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setExpireTimeMiles(String expireTimeMiles) {
        this.expireTimeMiles = expireTimeMiles;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(MDPlatformType type) {
        this.type = type;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }
}
