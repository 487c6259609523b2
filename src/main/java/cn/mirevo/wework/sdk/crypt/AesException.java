/*
 * Checked exception carrying a numeric error code; the message is the same signature-failure text
 * for every code.
 */
package cn.mirevo.wework.sdk.crypt;

/**
 * 签名、加解密异常
 */
public class AesException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int COMPUTE_SIGNATURE_ERROR = -40003;

    private final int code;

    public AesException(int code) {
        super("sha加密生成签名失败");
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
