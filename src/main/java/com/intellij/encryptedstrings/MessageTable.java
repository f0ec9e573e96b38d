/*
 * Returns label strings chosen by siteId, using two rounds of DES decryption. The static block
 * decrypts packed parts with a fixed key into strings, where each entry is still encrypted under
 * its own key. getLabel builds a key from the seed, the checksum and messageId, then XORs in a
 * per-case constant. lookupString derives a slot index and a DES key from that value, decrypts the
 * slot on first use and caches the result. Each thread keeps its own cipher objects in
 * threadCiphers, keyed by thread id. Any unlisted siteId raises IllegalArgumentException with a
 * looked-up message.
 */
package com.intellij.encryptedstrings;

import com.intellij.ide.security.keys.KeyDerivation;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class MessageTable {
    /**
     * Set before the static block runs, because static initializers execute in textual order.
     */
    private static final long seed = KeyDerivation.create(6035485303031696973L, -4379286027420819687L, null).derive(259291111580661L);
    //strings after the first decryption, each one still encrypted with its own salted key
    private static final String[] strings;

    //cache
    private static final String[] cache;

    /**
     * Maps a boxed thread id to an Object[3] of Cipher, SecretKeyFactory and zero IvParameterSpec,
     * filled lazily in lookupString.
     */
    private static final Map threadCiphers = new HashMap(13);

    static {
        try {
            final long keyLong = seed ^ 0x169e16ea6958L;
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)(keyLong >>> 56);
            // Big-endian split: byte k is taken from (keyLong << 8k) >>> 56, so byte 0 holds the
            // top eight bits.
            for (int keyByteNo = 1; keyByteNo < 8; keyByteNo++) keyBytes[keyByteNo] = (byte)(keyLong << keyByteNo*8 >>> 56);
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            // Ten slots, one for each lookupString call in getLabel: nine cases plus the default.
            final String[] decrypted = new String[10];
            int count = 0;
            //the first part has a fixed length, every following part is preceded by a char holding its length
            String packed = "";
            int packedLength = "".length();
            char partLength = '\u0010';
            // Starting at -1 lets the pos++ skip each length char. With the first length of 16,
            // part one spans 0..15, the length char sits at 16, and the next part starts at 17.
            int pos = -1;
            while (true) {
                pos++;
                // ISO-8859-1 turns each char 0–255 back into exactly one ciphertext byte.
                decrypted[count++] = decodeModifiedUtf8(cipher.doFinal(packed.substring(pos, pos + partLength).getBytes("ISO-8859-1"))).intern();
                if ((pos += partLength) >= packedLength) break;
                partLength = packed.charAt(pos);
            }
            // The second packed text uses the same layout and appends its parts after the first
            // text's parts.
            String packed2 = "";
            int packedLength2 = "".length();
            char partLength2 = '\u0010';
            int pos2 = -1;
            while (true) {
                pos2++;
                decrypted[count++] = decodeModifiedUtf8(cipher.doFinal(packed2.substring(pos2, pos2 + partLength2).getBytes("ISO-8859-1"))).intern();
                if ((pos2 += partLength2) >= packedLength2) break;
                partLength2 = packed2.charAt(pos2);
            }
            strings = decrypted;
            // Entries stay null until lookupString fills them.
            cache = new String[10];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static String getLabel(long checksum, int siteId, int messageId) {
        // The shift pair zero-extends messageId, so checksum 1 with messageId -1 gives
        // 0x00000001FFFFFFFFL. Without the zero-extension, sign extension would overwrite the
        // checksum bits with ones.
        final long keyLong = seed ^ ((checksum << 32 | (long)messageId << 32 >>> 32));
        // siteId 0, 2 and 3 have no case and fall to the default.
        switch (siteId) {
            case 1: return lookupString(19783,0x5fd1786db7d37203L ^ keyLong);
            case 4: return lookupString(2496,0x214564830c40b685L ^ keyLong);
            case 5: return lookupString(6065,0x757ebb4954d6a8f7L ^ keyLong);
            case 6: return lookupString(1312,0x3c46dcad17653a67L ^ keyLong);
            case 7: return lookupString(6192,0x7ed16a64f312a770L ^ keyLong);
            case 8: return lookupString(8253,0x79d10feb9dfa1f7cL ^ keyLong);
            case 9: return lookupString(1821,0x31d476ed07d8b85fL ^ keyLong);
            case 10: return lookupString(5681,0x33a01043cd37a972L ^ keyLong);
            case 11: return lookupString(17989,0x6cae22bdeeee7909L ^ keyLong);
            default:
                // The exception message is a decrypted string followed by the rejected siteId.
                throw new IllegalArgumentException(lookupString(16290,0x6f46a20bd69f00efL ^ keyLong) + siteId);
        }
    }

    private static String lookupString(int i, long salt) {
        try {
            // The index comes from i, the low 15 bits of salt and the fixed 0x3927, so only those
            // salt bits pick the slot, while all 64 bits form the key.
            i = i ^ (int)(salt & 0x7fff) ^ 0x3927;
            // Each slot is decrypted once; later calls return the cached string.
            if (cache[i] == null) {
            //get cached instances for this thread
                Object ciphers[];
                try {
                    Long currThreadId = Thread.currentThread().getId();
                    ciphers = (Object[]) threadCiphers.get(currThreadId);
                    // The first lookup on a thread creates and stores its instances.
                    if (ciphers == null) {
                        ciphers = new Object[3];
                        ciphers[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        ciphers[1] = SecretKeyFactory.getInstance("DES");
                        ciphers[2] = new IvParameterSpec(new byte[8]); //zero iv vector
                        threadCiphers.put(currThreadId, ciphers);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("com/intellij/Z/S/Y", e);
                }
        	//reconstruct key from the specified salt
                byte[] saltedKeyBytes = new byte[8];
                saltedKeyBytes[0] = (byte)(salt >>> 56);
                for (int keyByteNo = 1; keyByteNo < 8; keyByteNo++) saltedKeyBytes[keyByteNo] = (byte)(salt << keyByteNo*8 >>> 56);
                final DESKeySpec saltedKeySpec = new DESKeySpec(saltedKeyBytes);
                final SecretKey key = ((SecretKeyFactory)ciphers[1]).generateSecret(saltedKeySpec);
                ((Cipher)ciphers[0]).init(Cipher.DECRYPT_MODE, key, (IvParameterSpec)ciphers[2]);
                final byte[] temp1 = strings[i].getBytes("ISO-8859-1");
                // The cached result is not interned, unlike the first-round strings.
                cache[i] = decodeModifiedUtf8(((Cipher)ciphers[0]).doFinal(temp1));

            }
            return cache[i];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Decodes modified UTF-8: lead bytes 0x00–0xBF pass through, 0xC0–0xDF combine two bytes, and
     * 0xE0–0xFF combine three, so 0xE2 0x82 0xAC gives 0x20AC.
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
            /* take the byte as it is */
                    temp[s++] = (char)c;
                    break;
                case 12: case 13:
            /* take 5 bits from byte 0 and 6 from byte 1*/
                    temp[s++] = (char)((char)(c & 0x1F) << 6 | (char)(str[++i] & 0x3F));
                    break;
                case 14: case 15:
                    if (i < temp.length-2) {
            /* take 4 bits from byte 0, 6 from byte 1 and 6 from byte 2*/
                        temp[s++] = (char)((char)(c & 0xF) << 12 | (char)(str[++i] & 0x3F) << 6 | (char)(str[++i] & 0x3F));
                    }
                    break;
            }
            ++i;
        }
        return new String(temp, 0, s);
    }

    //rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so checked throwables escape without being declared.
        throw (T) thrown;
    }
}
