/*
 * Holds frame parameters and computes the derived sizes once, in the constructor, so later writes
 * to the public width or height fields leave those derived values stale.
 */
package unnamed;

/**
 * Struct for frame parameters.
 */
public class FrameConfig
{
  public  int width;
  public  int height;
  public  int bitDepth;
  public  int colorDepth;
  public  int doubleRowBytes;
  public  int eighthDepth;
  public  int rowBytes;
  public  int halfHeight;
  public  int quality;
  public final LineBuffer buffer;

  public FrameConfig(final int width_, final int height_,
              final int bitDepth_, final int rawDepth_,
              final int colorDepth_, final int quality_)
  {
    width = width_;
    height = height_;
    bitDepth = bitDepth_;
    colorDepth = colorDepth_;
    quality = quality_;
    halfHeight = height_ / 2;
    eighthDepth = rawDepth_ / 8;
    // Rounds width bits up to whole bytes; width 10 gives 17 >>> 3 = 2, while the next line gives
    // 27 >>> 3 = 3.
    rowBytes = (1 * width_ + 7) >>> 3;
    doubleRowBytes = (2 * width_ + 7) >>> 3;
    buffer = new LineBuffer(width_);
  }
}
