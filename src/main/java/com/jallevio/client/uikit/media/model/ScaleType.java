package com.jallevio.client.uikit.media.model;

/**
 * Display scaling modes; each mode has a fixed integer index that convertFrom maps back to a
 * constant.
 */
public enum ScaleType {
    // 等比例显示，填充
    SCALE_FIT_CENTER(1),
    // 宽度优先，顶部截取
    TOP_FILL(2),
    // 宽度优先，顶部对齐
    TOP_FIT(3);

    private final int index;

    ScaleType(final int index) {
        this.index = index;
    }

    /**
     * ScaleType convert from value
     *
     * @param value scale type index
     * @return matching ScaleType, TOP_FIT if none matches
     */
    public static ScaleType convertFrom(final int value) {
        ScaleType result = null;
        for (ScaleType type : ScaleType.values()) {
            if (type.getIndex() == value) {
                result = type;
                break;
            }
        }

        // No index ever yields null. Any value other than 1, 2 or 3 falls back to TOP_FIT, the
        // same as index 3.
        return result == null ? TOP_FIT : result;
    }

    public final int getIndex() {
        return index;
    }
}
