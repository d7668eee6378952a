/*
 * Short-sample holder; the constructor and getter both route the array through ByteArrays.copy.
 */
package unnamed;

public class ShortSamples extends BaseFlag {

  public final short[] samples;

  public ShortSamples(short[] samples) {
    super(true);
    this.samples = ByteArrays.copy(samples);
  }

  public short[] getSamples() {
    return ByteArrays.copy(samples);
  }

}
