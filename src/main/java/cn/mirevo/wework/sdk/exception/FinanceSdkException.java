/*
 * Unchecked exception keeping a numeric return code and message as fields and joining them into
 * its text, e.g. ret -1 with "x" gives "WeWorkFinanceSdk error(-1): x".
 */
package cn.mirevo.wework.sdk.exception;

public class FinanceSdkException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    private static final String MESSAGE_FORMAT = "WeWorkFinanceSdk error(%d): %s";

    private long ret;
    private String msg;

    public FinanceSdkException(long ret, String msg) {
        super(String.format(MESSAGE_FORMAT, ret, msg));
        this.ret = ret;
        this.msg = msg;
    }

    public long getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }
}
