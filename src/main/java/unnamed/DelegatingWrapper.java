/*
 * Pairs a boolean passed up to BaseFlag with an EncodingParams object, which it exposes unchanged.
 */
package unnamed;

public class DelegatingWrapper extends BaseFlag {
  public final EncodingParams delegate;

  public DelegatingWrapper(boolean delegate, EncodingParams encodingParams) {
    super(delegate);
    this.delegate = encodingParams;
  }

  public EncodingParams getDelegate() {
    return delegate;
  }
}
