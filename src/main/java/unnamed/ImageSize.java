/*
 * Adds height and width accessors to the image attributes contract.
 */
package unnamed;

public interface ImageSize extends ImageAttributes {
    int getHeight();

    int getWidth();
}
