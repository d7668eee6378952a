package com.jallevio.client.framework.rn;

import android.content.Context;

import com.jallevio.client.framework.rn.hotupdate.BundleConfig;
import com.jallevio.client.rn.multibundle.RnBundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import unnamed.LogManager;

/**
 * 加载bundle文件的策略
 * 套壳APP assets/rn目录,rn/分支/项目名/文件门,固定目录
 * 宿主APP ,内置目录
 */

public abstract class BundleStrategy {
    public static final String TAG = "BundleStrategy";

    public static final boolean UNIT_BASIC = true;

    public static final BundleStrategy ASSET = new BundleStrategy() {
        @Override
        public String rootPath(Context context) {
            return "assets://rn/";
        }

        @Override
        public String readSimpleFileContent(Context context,String path) {
            return BundleConfig.readSimpleFileContentFromAsset(context.getAssets(),path.replaceFirst("assets://",""));
        }

        @Override
        public boolean fileExists(Context context,String path) {

            // A null context or path counts as absent instead of throwing.
            if(context==null || path==null){
                return false;
            }

            try {
                // Existence is tested by opening the asset: a missing one throws IOException and
                // yields false, and an opened stream is closed at once.
                InputStream inputStream=context.getAssets().open(path.replaceFirst("assets://",""));
                if(inputStream!=null){
                    inputStream.close();
                }
                return true;
            }catch (IOException e){
                return false;
            }
        }

        @Override
        public ScriptType type() {
            return ScriptType.ASSET;
        }

        @Override
        public String getInitialBundlePath(Context context,ReactNativeBaseHost reactNativeBaseHost, RnBundle rnBundle) {
            //规定：assets://rn/项目名/文件名.bundle
            return rootPath(context) + rnBundle.getComponentName().toLowerCase(Locale.ENGLISH) + File.separator + rnBundle.getBundleName();
        }
    };


    /**
     * rn资源的根路径
     * 套壳app中为assets://rn
     * 动态加载的为 包所在的目录/rn
     */
    public abstract String rootPath(Context context);

    public abstract ScriptType type();

    public String getInitialBundlePath(Context ctx,ReactNativeBaseHost reactNativeBaseHost, RnBundle rnBundle) {
        return getBundlePath(ctx,reactNativeBaseHost, rnBundle);
    }

    private String getBaseBundlePath(Context context,RnBundle rnBundle,String branch) {
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append( this.rootPath(context));//后面的“/”
        stringBuilder.append(branch);
        stringBuilder.append(File.separator);//文件的路径分隔
        // Locale.ENGLISH keeps the lowercased directory name the same whatever the device's
        // default locale.
        stringBuilder.append(rnBundle.getComponentName().toLowerCase(Locale.ENGLISH));
        stringBuilder.append(File.separator);//文件的路径分隔
        stringBuilder.append(rnBundle.getBundleName());
        return stringBuilder.toString();
    }

    /**
     * 根据分支版本获取.bundle文件的path
     * @param rnBundle 必须不为空
     * @return 根据分支版本获取.bundle文件的path
     */
    public String getBundlePath(Context context,ReactNativeBaseHost reactNativeBaseHost,RnBundle rnBundle){
        // getBranch() must not return null, since equals is called on the result below.
        String branchDir = getBranchDir(reactNativeBaseHost);
        String branchChangeDir = getBranchChangeDir(branchDir, "getbundlePath");
        String baseBundlePath = getBaseBundlePath(context,rnBundle,branchChangeDir);
        // The existence check runs only when a backup directory was chosen: with branch bp and the
        // bp flag at 0, the bp_bk path is tried, and if that file is absent the bp path is
        // returned and the manager's bp flag is set.
        if (!branchDir.equals(branchChangeDir) && !fileExists(context,baseBundlePath)){
            baseBundlePath = getBaseBundlePath(context,rnBundle,branchDir);
            resetLoadBundleParams(branchDir);
        }
        return  baseBundlePath;
    }

    /**
     * 检查用于更新的version文件
     */
    public String getVersionPath(Context context,ReactNativeBaseHost reactNativeBaseHost,RnBundle rnBundle) {
        String branchDir = getBranchDir(reactNativeBaseHost);
        String branchChangeDir = getBranchChangeDir(branchDir, "getVersionPath");
        String versionPath = getBaseVersionPath(context,rnBundle,branchChangeDir);
        // Same backup-then-fallback rule as getBundlePath, applied independently, so the bundle
        // and the version file may resolve to different directories.
        if (!branchDir.equals(branchChangeDir) && !fileExists(context,versionPath)){
            versionPath = getBaseVersionPath(context,rnBundle,branchDir);
            resetLoadBundleParams(branchDir);
        }
        return  versionPath;
    }

    /**
     * The version file is named after the component, not the bundle: component Home on branch car
     * gives the root followed by car/home/home.version.
     */
    private String getBaseVersionPath(Context context,RnBundle rnBundle,String branch) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append( this.rootPath(context));//后面的“/”
        stringBuilder.append(branch);
        stringBuilder.append(File.separator);//文件的路径分隔
        stringBuilder.append(rnBundle.getComponentName().toLowerCase(Locale.ENGLISH));
        stringBuilder.append(File.separator);//文件的路径分隔
        stringBuilder.append(rnBundle.getComponentName().toLowerCase(Locale.ENGLISH));
        stringBuilder.append(".version");
        return stringBuilder.toString();
    }

    /**
     * 读取文件内容
     */
    public String readSimpleFileContent(Context context,String path) {
        return BundleConfig.readSimpleFileContent(path);
    }

    public boolean fileExists(Context context,String path){
        return new File(path).exists();
    }

    /**
     * 用于获取分支信息的方法
     */
    public String getBranchDir(ReactNativeBaseHost reactNativeBaseHost) {
        return reactNativeBaseHost.getBranch();
    }

    /**
     * 对应分支的bundle标记为0时，改用备份目录(_bk)
     */
    private String getBranchChangeDir(String chooseBranchDir, String key) {
        // Only bp, car and bp_cart have backup directories, each chosen when its manager flag is
        // exactly 0; any other branch or flag value returns the input unchanged, which makes
        // callers skip their existence check.
        String branchChangeDir = chooseBranchDir;
        JallevioRnManager jallevioRnManager = JallevioRnManager.getInstance();
        if ("bp".equals(chooseBranchDir)&&jallevioRnManager.getBpBundleAndBbd() == 0){
            branchChangeDir = "bp_bk";
        }
        else if("car".equals(chooseBranchDir)&&jallevioRnManager.getCarBundleAndBbd() == 0){
            branchChangeDir = "car_bk";
        }else if ("bp_cart".equals(chooseBranchDir)&&jallevioRnManager.getBpCartBundleAndBbd() == 0){
            branchChangeDir = "bp_cart_bk";
        }else {
            String msg = "branchChangeDir else ";
            LogManager.Companion.info( TAG, msg);
        }
        String msg = "getBranchChangeDir " + branchChangeDir + " " + key;
        LogManager.Companion.info( TAG, msg);
        return branchChangeDir;
    }

    /**
     * Records on the singleton manager that the backup file for this branch was missing; other
     * branches are only logged.
     */
    private void resetLoadBundleParams(String branchDir) {
        if ("bp".equals(branchDir) ){
            JallevioRnManager.getInstance().setBpBundleEx(true);
            LogManager.Companion.info( TAG, "getBranchChangeDirEx Not file bp");
        }
        else if ("car".equals(branchDir)) {
            JallevioRnManager.getInstance().setCarBundleEx(true);
            LogManager.Companion.info( TAG, "getBranchChangeDirEx Not file car");
        }
        else if ("bp_cart".equals(branchDir)){
            JallevioRnManager.getInstance().setBpCartBundleEx(true);
            LogManager.Companion.info( TAG, "getBranchChangeDirEx Not file bp_cart");
        }else {
            LogManager.Companion.info( TAG, "getBranchChangeDirEx else");
        }
    }

    /**
     * loader load模块加载bundle的类型
     */
    public enum ScriptType{
        ASSET,
        FILE
    }
}
