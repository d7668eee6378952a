/*
 * Public constructor that hands the byte array and pointer flag straight to ByteArrayBase.
 */
package unnamed;

public class ByteArrayWrapper extends ByteArrayBase {

	/**
	 * 根据字节数组创建ByteArrayWrapper.
	*/
	public ByteArrayWrapper(byte[] bytes, boolean isPointerOn) {
		super(bytes, isPointerOn);
	}
}
