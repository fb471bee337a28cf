/*
 * Returns a device identifier, reusing the one stored in the "deviceid" preferences file when
 * there is one. Otherwise it joins ANDROID_ID, the build serial and a UUID derived from Build
 * fields with "|", hashes the text with SHA-1 and returns the digest as uppercase hex. Only when
 * nothing was gathered, or hashing produced no bytes or failed, does it make a random UUID, store
 * it and return it. A hashed id is not stored, so each call recomputes it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public class DeviceIdProvider {
    public static String getDeviceId(Context context) {
        // 0. 存在偏好中直接返回
        String oldId = UserPrefs.getInstance().context.getSharedPreferences("deviceid", Context.MODE_PRIVATE).getString("deviceid", "");
        if (oldId != null && oldId.length() > 0)
            return oldId;
        // 1. uuid
        String id = "";
        StringBuilder sb = new StringBuilder();
        // 2. android_id
        String android_id = "";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 3. serial
        String serial = "";
        try {
            serial = android.os.Build.SERIAL;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 4. id by build
        try {
            // Each Build field adds its length modulo 10 as one digit; for example, a MODEL 12
            // characters long adds "2". The string's hashCode and the serial's hashCode, each an
            // int widened to long, become the UUID's high and low 64 bits.
            String m_szDevIDShort = "3883756" +
                    Build.BOARD.length()%10 + Build.BRAND.length()%10 + Build.DEVICE.length()%10 +
                    Build.HARDWARE.length()%10 + Build.ID.length()%10 + Build.MODEL.length()%10 +
                    Build.PRODUCT.length()%10 + Build.SERIAL.length()%10 ;
            UUID uuid = new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode());
            id = uuid.toString();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        // If building the UUID threw, id is still empty and the check below skips it.
        id = id.replace("-","");

        // Parts are joined in a fixed order with a "|" after each of the first two present ones;
        // all three present give "android_id|serial|id".
        if (android_id != null && android_id.length() > 0) {
            sb.append(android_id).append("|");
        }

        if (serial != null && serial.length() > 0) {
            sb.append(serial).append("|");
        }
        if (id != null && id.length() > 0) {
            sb.append(id);
        }

        if (sb.length() > 0) {
            try {
                String text = sb.toString();
                byte[] bytes;
                try {
                    MessageDigest localMessageDigest = MessageDigest.getInstance("SHA1");
                    localMessageDigest.reset();
                    localMessageDigest.update(text.getBytes("UTF-8"));
                    bytes = localMessageDigest.digest();
                } catch (Exception e) {
                    // An empty digest makes ret empty, which sends control to the random fallback.
                    bytes = "".getBytes();
                }

                StringBuilder md5StrBuff = new StringBuilder();
                for (int i = 0; i < bytes.length; i++) {
                    // Masking with 0xFF reads the byte as unsigned, and a single hex digit gets a
                    // leading zero. Each byte therefore becomes two characters: -1 gives "ff" and
                    // 10 gives "0a", and SHA-1's 20 bytes yield 40 characters.
                    String temp = Integer.toHexString(((int) bytes[i]) & 0x000000FF);
                    if (temp.length() == 1) {
                        md5StrBuff.append("0");
                    }
                    md5StrBuff.append(temp);
                }

                // Upper-casing hex digits gives the same result in any locale.
                String ret = md5StrBuff.toString().toUpperCase(Locale.CHINA);
                if (ret != null && ret.length() > 0) {
                    return ret;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A random UUID without dashes is 32 lowercase hex characters, unlike the uppercase hashed
        // form.
        String tmpId = UUID.randomUUID().toString().replace("-", "");
        // 缓存到偏好设置注意remove
        SharedPreferences.Editor editor = UserPrefs.getInstance().context.getSharedPreferences("deviceid", Context.MODE_PRIVATE).edit();
        editor.remove("deviceid").putString("deviceid", tmpId);
        // commit writes synchronously, so a later call in the same process finds the stored id.
        editor.commit();

        return tmpId;

    }
}
