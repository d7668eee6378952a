/*
 * Reads a named Android asset into a UTF-8 string; readAsset calls closeQuietly from its finally
 * block so the stream is closed on every path.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取Assets文件的工具类
 */
public class AssetsUtils {
    /**
     * @param closeable 关闭
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and an IOException from close is only logged and never
        // rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogManager.logError("AssetsUtils", "AssetsUtils exp: close");
            }
        }
    }

    /**
     * @param context 上下文
     * @param name    名字
     * @return Assets
     */
    public static String readAsset(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            // 获取文件的字节数
            int lenght = in.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            int offset = 0;
            int count;
            // available() sizes the buffer, and the loop reads until it is full or read stops
            // returning bytes, so offset counts only the bytes actually read.
            while (offset < lenght && (count = in.read(buffer, offset, lenght - offset)) > 0) {
                offset += count;
            }
            return new String(buffer, 0, offset, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, including a missing asset, is logged and the method returns an empty
            // string.
            LogManager.logError("AssetsUtils", "AssetsUtils exp: getString");
        } finally {
            closeQuietly(in);
        }
        return "";
    }
}
