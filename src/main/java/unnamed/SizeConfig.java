/*
 * Stores a fixed width and height; LargeSizeConfig is 168 by 136 with SizedBuffers of 128 and 256,
 * and the deprecated SmallSizeConfig is 64 by 64 with a SizeStore.
 */
package unnamed;

public abstract class SizeConfig {
    public final int width;
    public final int height;

    public static class LargeSizeConfig extends SizeConfig {
        public final SizedBuffer primary = new SizedBuffer(128);
        public final SizedBuffer secondary = new SizedBuffer(256);

        public LargeSizeConfig() {
            super(168, 136);
        }
    }

    @Deprecated
    public static class SmallSizeConfig extends SizeConfig {
        public final SizeStore sizeStore = SizeStores.of(SizeDefaults.get());

        public SmallSizeConfig() {
            super(64, 64);
        }
    }

    public SizeConfig(int i, int i2) {
        this.width = i;
        this.height = i2;
    }
}
