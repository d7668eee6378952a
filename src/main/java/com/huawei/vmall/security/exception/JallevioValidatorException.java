/*
 * A checked exception for validation failures, holding a string code and a message built by
 * formatMessage. formatMessage appends any extra arguments after ", objArgs:". toString is
 * overridden, so the message never shows in it.
 */
package com.huawei.vmall.security.exception;

import java.util.Arrays;

public class JallevioValidatorException extends Exception {

    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 4014569197849801591L;
    private String code;

    public JallevioValidatorException() {
        super();
    }

    /**
     * null arg adds nothing. For example, ("bad", ["a", 2]) gives "bad, objArgs:[a, 2]".
     */
    public static String formatMessage(String massage, Object[] arg) {
        StringBuffer sb = new StringBuffer();
        sb.append(massage);
        if (arg != null) {
            sb.append(", objArgs:");
            sb.append(Arrays.toString(arg));
        }
        return sb.toString();
    }

    public String getCode() {
        return code;
    }

    /**
     * Only the class name and code appear. For example, code "E1" gives "JallevioValidatorException
     * [code=E1]", and a null code gives "[code=null]".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("JallevioValidatorException").append(" [code=").append(code).append("]");

        return sb.toString();

    }

    public JallevioValidatorException(String code, String massage) {
        super(formatMessage(massage, null));
        this.code = code;
    }

    /**
     * When there are no extra arguments, the call binds to the two-argument constructor above, so
     * no suffix is added.
     */
    public JallevioValidatorException(String code, String massage, Object... arg) {
        super(formatMessage(massage, arg));
        this.code = code;
    }

    /**
     * This constructor leaves code null, so toString shows "[code=null]".
     */
    public JallevioValidatorException(String massage, Throwable cause) {
        super(formatMessage(massage, null), cause);

    }

    public JallevioValidatorException(String code, String massage, Throwable cause) {
        super(formatMessage(massage, null), cause);
        this.code = code;
    }

    public JallevioValidatorException(String code, String massage, Throwable cause, Object... arg) {
        super(formatMessage(massage, arg), cause);
        this.code = code;
    }
}
