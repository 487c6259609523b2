/*
 * Computes a SHA-1 digest of the UTF-8 bytes of a string and returns it as lowercase hexadecimal.
 */
package cn.mirevo.wework.sdk.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 计算签名：SHA1
 */
public class SHA1 {

    private SHA1() {
    }

    /**
     * 对字符串做SHA1，返回小写十六进制
     */
    public static String sha1(String str) throws AesException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte yields two digits, so the result is always 40 characters; a negative
                // byte such as -1 prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AesException(AesException.COMPUTE_SIGNATURE_ERROR);
        }
    }
}
