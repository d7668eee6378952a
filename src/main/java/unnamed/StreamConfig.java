/*
 * Copies the values of the given KyberParams into its own fields when constructed, and derives a
 * padded block count from the sampler's unit size.
 */
package unnamed;

public class StreamConfig {
    public StreamFormat format;
    public int bitRate;
    public int frameSize;
    public int blockAlign;
    public int channelCount;
    public int bitDepth;
    public int timeScale;
    public int sampleRate;
    public final int paddedBlockCount;
    public KyberParams source;

    public StreamConfig(KyberParams params) {
        this.source = params;
        this.timeScale = this.source.getK();
        this.channelCount = this.source.getEta1();
        this.sampleRate = this.source.getPublicKeyLength();
        this.bitDepth = this.source.getPolyVecBytes();
        this.frameSize = this.source.getCiphertextLength();
        this.blockAlign = this.source.getDu();
        this.bitRate = this.source.getEta2();
        this.format = this.source.getSampler();
        // The formula equals 472 / unitSize rounded down, plus one. For example, a unitSize of 8
        // gives (472 + 8) / 8 = 60. A unitSize of zero would throw.
        this.paddedBlockCount = (472 + this.format.unitSize) / this.format.unitSize;
    }
}
