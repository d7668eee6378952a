/*
 * Caches the outline Path of each character drawn with one Paint, so a repeated character reuses
 * its stored path. A two-level table maps a char's high byte, then its low byte, to a position in
 * paths. Because paths starts with a placeholder, position 0 means not cached, and callers always
 * receive a copy.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class GlyphPathCache {



    public final Paint paint;

    /** paths为存储字符对应的Path对象 第一个对象始终为空 */
    public final ArrayList<Path> paths = new ArrayList<>();

    /** glyphIndexes由高8个Bit与低8个Bit字节确定char对象的唯一性 */
    public final int[][] glyphIndexes = new int[256][];


    public GlyphPathCache(Paint paint) {
        this.paint = paint;
        paths.add(new Path());
    }

    /**
     * 从缓存中通过字符的ASCLL码值查找对应的索引值
     * @param c 字符
     * @return 在缓存列表paths的索引值 小于等于0表示无缓存
     */
    public final int getIndex(char c) {
        int firstShift = 8;
        int secondLevel = c >> firstShift;
        int[] glyphCodes = glyphIndexes[secondLevel];
        // Example: '中' (0x4E2D) reads glyphIndexes[0x4E][0x2D]. A row never allocated also yields
        // 0.
        return glyphCodes == null ? 0 : glyphCodes[c & 0xFF];
    }

    /**
     * 从缓存中通过字符的ASCLL码值获取Path对象
     * @param c 字符
     * @param s 表示指定字符
     * @return 字符对应的Path
     */
    public Path getGlyphPath(char c, String s) {
        Path path;
        int index = getIndex(c);
        // 在paths中已经存在此Path对象
        if (index != 0) {
            path = paths.get(index);
        } else {
            // 没有找到这个Path 重新创建
            path = new Path();
            // Only the first char of s is rendered, at origin 0,0, and the result is stored under
            // c, so s must be non-empty and should begin with c.
            paint.getTextPath(s, 0, 1, 0, 0, path);
            int[][] array = glyphIndexes;
            int secondLevel = c >> 8;
            int[] glyphCodes = array[secondLevel];
            if (glyphCodes == null) {
                glyphCodes = new int[256];
                array[secondLevel] = glyphCodes;
            }
            // paths数组的长度作为最新的位置索引值
            glyphCodes[c & 0xFF] = paths.size();
            paths.add(path);
        }
        // 拷贝 防止返回的Path对象被修改导致与缓存内容不一致
        Path result = new Path();
        result.addPath(path);
        return result;
    }
}
