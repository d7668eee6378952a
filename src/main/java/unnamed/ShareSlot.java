/*
 * Mutable ShareTarget holder whose request code starts at -1 and whose callback and owner start as
 * null. Each value is read and written through plain accessor pairs with no validation.
 */
package unnamed;

public class ShareSlot implements ShareTarget {
    public int code = -1;
    public ShareCallback callback = null;
    public ShareOwner owner = null;

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public ShareCallback getCallback() {
        return this.callback;
    }

    @Override
    public ShareOwner getOwner() {
        return this.owner;
    }

    @Override
    public void setCode(int i) {
        this.code = i;
    }

    @Override
    public void setCallback(ShareCallback shareCallback) {
        this.callback = shareCallback;
    }

    @Override
    public void setOwner(ShareOwner shareOwner) {
        this.owner = shareOwner;
    }
}
