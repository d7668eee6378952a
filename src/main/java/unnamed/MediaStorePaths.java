package unnamed;

import android.provider.MediaStore;

import java.io.File;

/**
 * 媒体存储路径工具类
 */
public class MediaStorePaths {
    /**
     * 外部图片URI前缀
     */
    public static final String externalImageUriPrefix =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI + File.separator;
}
