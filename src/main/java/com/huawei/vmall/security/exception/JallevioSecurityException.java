/*
 * A checked exception that carries a string code next to its message. Most constructors build the
 * message with formatMessage. The ErrorCode constructors take it from the code's message. toString
 * appends the code after the standard Throwable text.
 */
package com.huawei.vmall.security.exception;

import com.huawei.vmall.security.sm.cipher.ErrorCode;

import java.util.Arrays;

public class JallevioSecurityException extends Exception {
    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 1452769385161039276L;

    private String code;

    public JallevioSecurityException() {
        super();
    }

    /**
     * A null massage is appended as the text "null". arg is listed only when it is non-null. For
     * example, ("bad key", [3, "x"]) gives "bad key, args:[3, x]".
     */
    public static String formatMessage(String massage, Object[] arg) {
        StringBuffer sb = new StringBuffer();
        sb.append(massage);
        if (arg != null) {
            sb.append(", args:");
            sb.append(Arrays.toString(arg));
        }
        return sb.toString();
    }

    public String getCode() {
        return code;
    }

    /**
     * For example, message "m" and code "C1" give the class name followed by ": m, code:C1". A
     * null code prints "code:null".
     */
    @Override
    public String toString() {
        StringBuffer temp = new StringBuffer();
        temp.append(super.toString());
        temp.append(", code:").append(code);
        return temp.toString();

    }

    public JallevioSecurityException(String code, String massage) {
        super(formatMessage(massage, null));
        this.code = code;
    }

    public JallevioSecurityException(ErrorCode errorCode) {
        super(errorCode.getMessage());
        this.code = errorCode.toString();
    }

    /**
     * Here the detail goes into the code, not the message. The code becomes the ErrorCode message
     * plus " cause by: " plus message.
     */
    public JallevioSecurityException(ErrorCode errorCode, String message) {
        super(errorCode.getMessage());
        this.code = errorCode.getMessage() + " cause by: " + message;
    }

    /**
     * The int becomes the message text. For example, (5, "x") gives message "5" and code "5 cause
     * by: x".
     */
    public JallevioSecurityException(int errorCode, String message) {
        super("" + errorCode);
        this.code = errorCode + " cause by: " + message;
    }

    /**
     * e is folded into the code string through its toString and is not set as the cause, so
     * getCause returns null.
     */
    public JallevioSecurityException(ErrorCode errorCode, Exception e) {
        super(errorCode.getMessage());
        this.code = errorCode.getMessage() + " cause by: " + e;
    }

    /**
     * A call with only (code, massage) picks the two-argument constructor instead of this one, so
     * no ", args:[]" suffix is added.
     */
    public JallevioSecurityException(String code, String massage, Object... arg) {
        super(formatMessage(massage, arg));
        this.code = code;
    }

    /**
     * This constructor leaves code null.
     */
    public JallevioSecurityException(String massage, Throwable cause) {
        super(formatMessage(massage, null), cause);

    }

    public JallevioSecurityException(String code, String massage, Throwable cause) {
        super(formatMessage(massage, null), cause);
        this.code = code;
    }

    public JallevioSecurityException(String code, String massage, Throwable cause, Object... arg) {
        super(formatMessage(massage, arg), cause);
        this.code = code;
    }

}
