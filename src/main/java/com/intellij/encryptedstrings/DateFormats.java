/*
 * Formats dates as integers using a pattern string that the static block decrypts once with DES in
 * CBC mode and then decodes from modified UTF-8. formatDateAsInt formats the date with that
 * pattern in Locale.US and parses the text as an int. A static state flag, set to 0 during class
 * setup, drives getMask. A failure during setup propagates unchecked and fails class
 * initialization.
 */
package com.intellij.encryptedstrings;

import com.intellij.ide.security.keys.KeyDerivation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFormats {
    private static int state;
    /**
     * Declared above the static block so it is already set when the block runs, because static
     * initializers execute in textual order.
     */
    private static final long seed = KeyDerivation.create(-6070035785001995580L, 7622562141163486507L, null).derive(108846230988093L);
	//date pattern, decrypted once
    private static final String pattern;

    static {
        try {
            final long keyLong = seed ^ 0x6c4fc027828L;
            setState(0);
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)(keyLong >>> 56);
            // Splits the key big-endian: shifting left by 8*k and then unsigned right by 56
            // isolates byte k, so 0x0102030405060708L gives bytes 01 through 08.
            for (int keyByteNo = 1; keyByteNo < 8; keyByteNo++) keyBytes[keyByteNo] = (byte)(keyLong << keyByteNo*8 >>> 56);
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            pattern = decodeModifiedUtf8(cipher.doFinal(""
                    .getBytes("ISO-8859-1"))).intern();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A new SimpleDateFormat is built on every call, so callers share no formatter;
     * Integer.valueOf throws NumberFormatException if the formatted text is not an int.
     */
    public static int formatDateAsInt(long checksum, int seed2, Date date) {
        // The shift pair zero-extends seed2 into the low 32 bits: checksum 1 and seed2 -1 give
        // 0x00000001FFFFFFFFL.
        final long keyLong = seed ^ ((checksum << 32 | (long)seed2 << 32 >>> 32));
        return Integer.valueOf(new SimpleDateFormat(pattern, Locale.US).format(date));
    }

    public static void setState(int state) {
        DateFormats.state = state;
    }

    public static int getState() {
        return state;
    }

    public static int getMask() {
        // Yields 0x10 while state is 0, as the static block leaves it.
        if (getState() == 0) return 0x10; else return 0;
    }

    /**
     * Each char uses at least one byte, so temp sized to the input suffices and s counts chars
     * written; 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9, and a 0xE0–0xFF lead byte without two bytes
     * after it is dropped.
     */
    private static String decodeModifiedUtf8(byte[] str) {
        int c;
        char[] temp = new char[str.length];
        int i = 0;
        int s = 0;
        while (i < temp.length) {
            c = str[i] & 0xff;
            switch (c >> 4) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                case 8: case 9: case 10: case 11:
                    // take the byte as it is
                    temp[s++] = (char)c;
                    break;
                case 12: case 13:
                    // take 5 bits from byte 0 and 6 from byte 1
                    temp[s++] = (char)((char)(c & 0x1F) << 6 | (char)(str[++i] & 0x3F));
                    break;
                case 14: case 15:
                    if (i < temp.length-2) {
                        // take 4 bits from byte 0, 6 from byte 1 and 6 from byte 2
                        temp[s++] = (char)((char)(c & 0xF) << 12 | (char)(str[++i] & 0x3F) << 6 | (char)(str[++i] & 0x3F));
                    }
                    break;
            }
            ++i;
        }
        return new String(temp, 0, s);
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so checked throwables pass through; the return type lets callers
        // write throw sneakyThrow(...) to end a code path.
        throw (T) thrown;
    }
}
