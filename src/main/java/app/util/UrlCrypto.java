/*
 * Helpers for building one URL query parameter and for decrypting Base64 AES text with the class's
 * fixed key.
 */
package app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UrlCrypto {

    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String URL_CODE = "UTF-8";

    /**
     * Returns key=value, URL-encoding value as UTF-8 when codeVal is set. If the encoding is
     * rejected, the raw value is appended.
     */
    public static String appendQueryParam(String key, String value, boolean codeVal) {
        StringBuilder sb = new StringBuilder()
                .append(key)
                .append("=");
        if (codeVal) {
            try {
                sb.append(URLEncoder.encode(value, URL_CODE));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * 解密
     *
     */
    public static String decryptAes(String cipherText) throws Exception {
        // Cipher.getInstance("AES") takes the provider's default mode and padding. The key bytes
        // and the result use the platform default charset. Any failure is printed and rethrown
        // wrapped.
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("AES 解密失败", e);
        }
    }
}
