/*
 * Turns a text into the verify value that every request builder adds: 32 lowercase hex characters.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名: the "verify" field, the MD5 of the joined request values as lowercase hex.
 */
public class RequestSigner {

    public static String sign(String text) {
        try {
            // The text is hashed as UTF-8 bytes, so ids with non-ASCII characters are signed by
            // their UTF-8 encoding.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask b & 0xff widens the signed byte to 0 to 255, so the byte -1 prints as
                // "ff" and every byte gives exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
