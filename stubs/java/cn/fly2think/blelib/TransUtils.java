// Stand-in for the RFStar BLE library's TransUtils: byte list/array and hex string helpers.
package cn.fly2think.blelib;

import java.util.List;

public class TransUtils {

    public static byte[] toPrimitive(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Puts a space between every two characters.
     */
    public static String appendSpace(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i += 2) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(str, i, Math.min(i + 2, str.length()));
        }
        return sb.toString();
    }
}
