package unnamed;

/**
 * 应用权限回调
 */
public interface PermissionCallback {
    /**
     * 权限回调
     *
     * @param requestCode 请求码
     * @param permissions 权限列表
     * @param grantResults 结果列表
     */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
