/*
 * Reports a live address lookup as a coded failure or a success.
 */
package unnamed;

public interface LiveAddressCallback {
    void getLiveAddressFail(int code, String message);

    void getLiveAddressSuccess(boolean flag, String address, String data);
}
