/*
 * Encodes and decodes standard-alphabet Base64 (A–Z, a–z, 0–9, + and /, with = padding) through
 * two lookup tables that the static initializer fills once. decode strips blanks, checks the
 * length and each character, decodes every 4-character group but the last directly, then handles
 * the last group's padding and trims the output. Malformed input gives null rather than an
 * exception. encode walks the input in 3-byte groups and pads a 1- or 2-byte tail with = signs.
 */
package app.util;

public final class Base64Codec {
    public static char[] ENCODE_TABLE = new char[64];
    /**
     * Indexed by ASCII code below 128. Every character outside the alphabet, '=' included, keeps
     * -1, which is how isBase64Char rejects it.
     */
    public static byte[] DECODE_TABLE = new byte[128];

    static {
        int i;
        int j;
        // 初始化ASCII码解码表，全部为-1
        for (i = 0; i < 128; ++i) {
            DECODE_TABLE[i] = (byte) -1;
        }
        // 将A-Z的ASCII码对应的解码值改为0到25
        for (i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        // 将a-z的ASCII码对应的解码值改为26到51
        for (i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (26 + (i - 'a'));
        }
        // 将0-9的ASCII码对应的解码值改为52到61
        for (i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (52 + (i - '0'));
        }
        DECODE_TABLE['+'] = (byte) 62;  // + 的解码值为62
        DECODE_TABLE['/'] = (byte) 63;  // / 的解码值为63

        // 初始化编码表
        for (i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = (char) '+';
        ENCODE_TABLE[63] = (char) '/';
    }

    /**
     * 对Base64字符串进行解码
     *
     * @param data String 待解码的字符串
     * @return 解码后的数据
     */
    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        
        char[] b64 = data.toCharArray();
        if (b64 == null) {
            return new byte[0];
        }
        
        // 去除所有的空格、\r、\n和\t
        int i = 0;
        int j = 0;
        int len = b64.length;
        // Compacts the array in place, with j trailing i and only non-blank chars copied. A space,
        // QQ== and a newline become QQ== with len 4, and the chars past len are never read.
        while (i < len) {
            final char c = b64[i];
            final boolean blank = c == ' ' || c == '\r' || c == '\n' || c == '\t';
            if (!blank) {
                b64[j++] = b64[i];
            }
            ++i;
        }
        len = j;
        
        // b64的长度必须是4的整数倍
        if (len % 4 != 0) {
            return null;
        }
        
        // 每4个字符为一组
        int c = len / 4;
        // Empty or all-blank input gives an empty array, not null.
        if (c == 0) {
            return new byte[0];
        }
        // Sized for full groups; a padded last group makes the code copy into a shorter array
        // below.
        byte[] r = new byte[c * 3];
        
        i = 0;
        j = 0;
        int t = 0;
        // 直到倒数第二个4的整数倍前都不用考虑“补位”现象
        while (i < c - 1) {
            final char b64_0 = b64[j++];
            if (!isBase64Char(b64_0)) {
                return null;
            }
            final char b64_1 = b64[j++];
            if (!isBase64Char(b64_1)) {
                return null;
            }
            final char b64_2 = b64[j++];
            if (!isBase64Char(b64_2)) {
                return null;
            }
            final char b64_3 = b64[j++];
            if (!isBase64Char(b64_3)) {
                return null;
            }
            final byte bt0 = DECODE_TABLE[b64_0];
            final byte bt1 = DECODE_TABLE[b64_1];
            final byte bt2 = DECODE_TABLE[b64_2];
            final byte bt3 = DECODE_TABLE[b64_3];
            // 根据每四个6位二进制数得到三个8位二进制数，注意符号
            r[t++] = (byte) ((bt0 << 2) | (bt1 >> 4));
            r[t++] = (byte) (((bt1 & 0x0F) << 4) | ((bt2 >> 2) & 0x0F));
            r[t++] = (byte) ((bt2 << 6) | bt3);
            ++i;
        }
        
        // 解码最后的四个字符
        // 最后的四位符号有3种可能：无"="，含一个"="，含两个"="。"="为补位符。
        final char b64_0 = b64[j++];
        if (!isBase64Char(b64_0)) {
            return null;
        }
        final char b64_1 = b64[j++];
        if (!isBase64Char(b64_1)) {
            return null;
        }
        final byte bt0 = DECODE_TABLE[b64_0];
        final byte bt1 = DECODE_TABLE[b64_1];
        final char b64_2 = b64[j++];
        final char b64_3 = b64[j];
        // After the loop i equals c-1 and t equals i*3, so the padded cases write right after the
        // full groups.
        if (isBase64Char(b64_2) && isBase64Char(b64_3)) {
            // 没有“=”
            final byte bt2 = DECODE_TABLE[b64_2];
            final byte bt3 = DECODE_TABLE[b64_3];
            // 将前两段的结果写入
            r[t++] = (byte) ((bt0 << 2) | (bt1 >> 4));
            r[t++] = (byte) (((bt1 & 0x0F) << 4) | ((bt2 >> 2) & 0x0F));
            r[t++] = (byte) (bt3 | (bt2 << 6));
        } else if (isPadding(b64_2) && isPadding(b64_3)) {
            // 含两个“=”
            if ((bt1 & 0x0F) != 0) {        // 后4位应该全为0，否则是非法的
                return null;
            }
            // Two '=' leave one output byte. QQ== gives Q=16 and 16<<2|16>>4 = 65, while QR== is
            // rejected because R=17 has a low bit set.
            byte[] rnew = new byte[i * 3 + 1];
            System.arraycopy(r, 0, rnew, 0, i * 3);

            rnew[t] = (byte) ((bt0 << 2) | (bt1 >> 4));
            r = rnew;
        } else if (isBase64Char(b64_2) && isPadding(b64_3)) {
            // 含一个“=”
            final byte bt2 = DECODE_TABLE[b64_2];
            if ((bt2 & 0x03) != 0) {        // 后2位应该全为0，否则是非法的
                return null;
            }
            // One '=' leaves two output bytes. Any other mix, such as '=' followed by a letter,
            // reaches the final else and returns null.
            byte[] rnew = new byte[i * 3 + 2];
            System.arraycopy(r, 0, rnew, 0, i * 3);

            rnew[t++] = (byte) ((bt0 << 2) | (bt1 >> 4));
            rnew[t] = (byte) (((bt1 & 0x0F) << 4) | ((bt2 >> 2) & 0x0F));
            r = rnew;
        } else {
            return null;
        }
        
        return r;
    }

    /**
     * 对数据进行base64编码
     *
     * @param data 待编码的数据
     * @return 编码后的base64字符串
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int num_of_bits = data.length * 8;      // 下面判断最后补"="用
        if (num_of_bits == 0) {
            return "";
        }
        int offset = num_of_bits % 24;          // 源数据长度除以3的余数*8
        int len = num_of_bits / 24;             // 完整的3字节组数，有余数时再补一组，每组4个字符
        if (offset != 0) {
            len += 1;
        }
        // Example: 4 bytes give 32 bits, offset 8 and one extra group, so 2*4 = 8 chars.
        len *= 4;
        char[] b64 = new char[len];
        
        int i = 0;
        int t = 0;
        // 直到末尾前3位转一组
        while (i < data.length - 2) {
            byte b0 = data[i++];
            byte b1 = data[i++];
            byte b2 = data[i++];
            // 根据一组三个8位二进制数得到4个6位二进制数，负数右移时去掉符号位
            byte low1 = (byte) (b1 & 0x0F);
            byte low0 = (byte) (b0 & 0x03);
            // Java bytes are signed, so >> sign-extends, and the XOR clears the copied sign bits
            // that survive the cast. For b0 = -128, -128>>2 is -32, and ^0xC0 leaves 0x20 after
            // the cast, the same 32 an unsigned shift gives.
            byte high0 = (byte) ((b0 & ~0x7F) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            byte high1 = (byte) ((b1 & ~0x7F) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xF0);
            byte high2 = (byte) ((b2 & ~0x7F) == 0 ? b2 >> 6 : b2 >> 6 ^ 0xFC);
            b64[t++] = ENCODE_TABLE[high0];
            // Both composite indices stay within 0..63 (0..3 shifted by 4 plus 0..15, and 0..15
            // shifted by 2 plus 0..3). Man encodes to TWFu.
            b64[t++] = ENCODE_TABLE[low0 << 4 | high1];
            b64[t++] = ENCODE_TABLE[low1 << 2 | high2];
            b64[t++] = ENCODE_TABLE[b2 & 0x3F];
        }
        
        // One byte is left: A (65) gives indices 16 and 16, written as QQ==.
        if (offset == 8) {
            // 还剩一个byte没有处理，补两个“=”
            byte b0 = data[i];
            byte low0 = (byte) (b0 & 0x03);
            byte high0 = (byte) ((b0 & ~0x7F) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            b64[t++] = ENCODE_TABLE[high0];
            b64[t++] = ENCODE_TABLE[low0 << 4];
            b64[t++] = (char) '=';
            b64[t++] = (char) '=';
        } else if (offset == 16) {
            // 还剩两个byte没有处理，补一个“=”
            byte b0 = data[i++];
            byte b1 = data[i];
            byte low1 = (byte) (b1 & 0x0F);
            byte low0 = (byte) (b0 & 0x03);
            byte high0 = (byte) ((b0 & ~0x7F) == 0 ? b0 >> 2 : b0 >> 2 ^ 0xC0);
            byte high1 = (byte) ((b1 & ~0x7F) == 0 ? b1 >> 4 : b1 >> 4 ^ 0xF0);
            b64[t++] = ENCODE_TABLE[high0];
            b64[t++] = ENCODE_TABLE[high1 | low0 << 4];
            b64[t++] = ENCODE_TABLE[low1 << 2];
            b64[t++] = (char) '=';
        }
        
        return new String(b64);
    }
    
    /**
     * 判断是不是合法的base64字符
     *
     * @param ch 待判断字符
     * @return true/false
     */
    public static boolean isBase64Char(char ch) {
        // The range test comes first, so chars at or above 0x80 never index past the 128-entry
        // table.
        return (ch < 0x80 && DECODE_TABLE[ch] != -1);
    }
    
    /**
     * 判断是不是base64补位字符
     *
     * @param ch 待判断字符
     * @return true/false
     */
    public static boolean isPadding(char ch) {
        return (ch == '=');
    }
}
