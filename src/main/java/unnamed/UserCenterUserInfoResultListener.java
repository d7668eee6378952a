package unnamed;

/**
 * Told when the user centre has loaded the signed-in user's info after a sign-in (the user centre's
 * title part calls it once per refresh that follows a sign-in).
 */
public interface UserCenterUserInfoResultListener {
    void onUserInfoResult();
}
