/*
 * Names a cache file by the lower-case hex MD5 of the URL, followed by the URL's short extension
 * when it has one.
 */
package app.util;

import android.text.TextUtils;

import com.danikula.videocache.file.FileNameGenerator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5FileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(final String url) {
        String extension = "";
        int dotIndex = url.lastIndexOf(46);
        int slashIndex = url.lastIndexOf(47);
        // 46 is '.' and 47 is '/'. An extension is kept only when the last dot follows the last
        // slash and at most 4 chars follow it. So a.mp4 keeps mp4, while a.mp4?x=1 keeps nothing.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        }

        String name;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(url.getBytes());
            StringBuffer buffer = new StringBuffer();
            int length = hash.length;

            for (int i = 0; i < length; ++i) {
                // %02x on a Byte prints its unsigned value, so -1 becomes ff and the 16-byte
                // digest yields 32 hex chars.
                buffer.append(String.format("%02x", hash[i]));
            }

            name = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }

        if (!TextUtils.isEmpty(extension)) {
            StringBuilder builder = new StringBuilder();
            builder.append(name);
            builder.append(".");
            builder.append(extension);
            name = builder.toString();
        }

        return name;
    }
}
