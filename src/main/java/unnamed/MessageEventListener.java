package unnamed;

/**
 * The listener that a message row binds with (ActivityMsgNewDataLayout#bindData). The row does not
 * call it back yet: it declares no callback.
 */
public interface MessageEventListener {
}
