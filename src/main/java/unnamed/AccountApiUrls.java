/*
 * Builds the endpoint URLs of the account and pay services by appending a fixed path to the host
 * returned by EnvConstants.getAuthHost(). Every method is static and stores nothing. Each call
 * reads the host again instead of keeping a built URL, so callers get whatever host the
 * environment reports at that moment.
 */
package unnamed;

import com.jallevio.client.framework.constant.EnvConstants;

public class AccountApiUrls {
    /**
     * 登录账号接口地址
     *
     * @return 登录账号接口地址
     */
    public static String loginAccountUrl() {
        // Each path begins with '/' and is joined to the host with no separator in between, so the
        // host value is expected to carry no trailing slash.
        return EnvConstants.getAuthHost() +  "/auth/account/loginaccount";
    }

    /**
     * 账号列表查询接口地址
     *
     * @return 账号列表查询接口地址
     */
    public static String accountListUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/accountlist";
    }

    /**
     * 获取手机号标识
     *
     * @return 获取手机号标识接口地址
     */
    public static String mobileFlagUrl() {
        // The dotted final segment (mobile.flag) is literal path text, as are the dotted segments
        // in mobile.number, ctf.type, age.range and base.profile.
        return EnvConstants.getAuthHost() +  "/auth/account/mobile.flag";
    }

    /**
     * 获取用户手机号码
     *
     * @return 获取用户手机号码
     */
    public static String mobileNumberUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/mobile.number";
    }

    /**
     * 用户实名认证信息查询接口
     *
     * @return 用户实名认证信息查询接口地址
     */
    public static String realnameIdentityUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/realname/identity";
    }

    /**
     * 获取用户实名认证状态
     *
     * @return 获取用户实名认证状态
     */
    public static String realnameStateUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/realname/state";
    }

    /**
     * 获取实名类型查询接口
     *
     * @return 获取实名类型查询接口
     */
    public static String realnameCtfTypeUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/realname/ctf.type";
    }

    /**
     * 获取用户年龄范围
     *
     * @return 获取用户年龄范围
     */
    public static String ageRangeUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/age.range";
    }

    /**
     * 获取用户性别信息
     *
     * @return 获取用户性别信息
     */
    public static String genderUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/gender";
    }

    /**
     * 获取用户出生日期信息
     *
     * @return 获取用户出生日期信息
     */
    public static String birthdayUrl() {
        return EnvConstants.getAuthHost() +  "/auth/account/birthday";
    }

    /**
     * 获取钱包信息
     *
     * @return 获取钱包信息
     */
    public static String walletInfoUrl() {
        // This is the only path under /auth/pay; every other method here targets /auth/account.
        return EnvConstants.getAuthHost() +  "/auth/pay/walletinfo";
    }

    /**
     * 设备参数上报
     *
     * @return 设备参数上报
     */
    public static String deviceInfoUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/deviceinfo";
    }

    /**
     * 获取基础用户信息
     *
     * @return 获取基础用户信息
     */
    public static String baseProfileUrl() {
        return EnvConstants.getAuthHost() + "/auth/account/base.profile";
    }
}
