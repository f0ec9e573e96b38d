/*
 * Returns message strings chosen by integer key, using two rounds of DES decryption. The static
 * block decrypts packed parts with a fixed key into strings, where each entry is still encrypted.
 * getErrorText combines the caller's salt, the seed and a per-case constant into one long.
 * lookupString turns that long into both a slot index and a DES key, decrypts the slot on first
 * use and keeps the result in cache. Cipher objects are kept per thread in threadCiphers, keyed by
 * thread id. An unknown key raises IllegalArgumentException, whose text is itself a looked-up
 * string.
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

public class ErrorMessages {
    /**
     * Declared before the static block, which reads it, because static fields initialize in
     * textual order.
     */
    private static final long seed = KeyDerivation.create(7098524137008169390L, 1998032076465386716L, null).derive(131416742683385L);
    //strings after the first decryption, each one still encrypted with its own salted key
    private static final String[] strings;

    //cache
    private static final String[] cache;

    /**
     * Maps a boxed thread id to an Object[3] holding a Cipher, a SecretKeyFactory and a zero
     * IvParameterSpec, so a thread reuses its own instances on later lookups.
     */
    private static final Map threadCiphers = new HashMap(13);

    static {
        try {
            // Same big-endian byte split as in lookupString; the key for this first round is seed
            // XOR a fixed constant.
            final long keyLong = seed ^ 0x26ee93ee05e2L;
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)(keyLong >>> 56);
            for (int keyByteNo = 1; keyByteNo < 8; keyByteNo++) keyBytes[keyByteNo] = (byte)(keyLong << keyByteNo*8 >>> 56);
            cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
            // Nine slots, one for each lookupString call in getErrorText: eight cases plus the
            // default.
            final String[] decrypted = new String[9];
            int count = 0;
            //the first part has a fixed length, every following part is preceded by a char holding its length
            String packed = "";
            int packedLength = "".length();
            char partLength = ' ';
            // Starting at -1 lets the pos++ at the top of the loop skip each length char. With ' '
            // (32), the first part spans 0..31, the next length char sits at 32, and the next part
            // starts at 33.
            int pos = -1;
            while (true) {
                pos++;
                // ISO-8859-1 maps each char 0–255 to one byte, so every char of the packed text
                // carries one ciphertext byte.
                decrypted[count++] = decodeModifiedUtf8(cipher.doFinal(packed.substring(pos, pos + partLength).getBytes("ISO-8859-1"))).intern();
                if ((pos += partLength) >= packedLength) break;
                partLength = packed.charAt(pos);
            }
            // A second packed text in the same format keeps filling decrypted from where count
            // stopped.
            String packed2 = "";
            int packedLength2 = "".length();
            char partLength2 = ' ';
            int pos2 = -1;
            while (true) {
                pos2++;
                decrypted[count++] = decodeModifiedUtf8(cipher.doFinal(packed2.substring(pos2, pos2 + partLength2).getBytes("ISO-8859-1"))).intern();
                if ((pos2 += partLength2) >= packedLength2) break;
                partLength2 = packed2.charAt(pos2);
            }
            strings = decrypted;
            // Entries stay null until lookupString first decrypts the slot.
            cache = new String[9];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A salt that differs from the expected one changes both the slot index and the DES key that
     * lookupString derives.
     */
    public static String getErrorText(int key, long salt) {
        final long keyLong = seed ^ salt;
        switch (key) {
            case 0: return lookupString(3486,0x1c29d610791a05c8L ^ keyLong);
            case 1: return lookupString(28716,0x6646057420c3f879L ^ keyLong);
            case 2: return lookupString(10045,0x65b5ad0d908d2f6fL ^ keyLong);
            case 3: return lookupString(21390,0x31794eb4ccec5bd9L ^ keyLong);
            case 4: return lookupString(7933,0x4d17000b2fd016aeL ^ keyLong);
            case 5: return lookupString(23100,0x5297200d9720d268L ^ keyLong);
            case 6: return lookupString(28635,0x1a412554ebe1678bL ^ keyLong);
            case 7: return lookupString(20825,0x2ae447192525d908L ^ keyLong);
            default:
                // The message text comes from its own slot, with the rejected key appended.
                throw new IllegalArgumentException(lookupString(25640,0xbeab8eadb1eec76L ^ keyLong) + key);
        }
    }

    private static String lookupString(int i, long salt) {
        try {
            // Only the low 15 bits of salt affect the index, so the mask XORed into i lies in
            // 0..32767 before the fixed 0x5285 is applied.
            i = i ^ (int)(salt & 0x7fff) ^ 0x5285;
            // Only the first lookup of a slot decrypts it; later calls return the stored string.
            if (cache[i] == null) {
            //get cached instances for this thread
                Object ciphers[];
                try {
                    Long currThreadId = Thread.currentThread().getId();
                    ciphers = (Object[]) threadCiphers.get(currThreadId);
                    // Instances are created lazily, the first time a thread misses the cache.
                    if (ciphers == null) {
                        ciphers = new Object[3];
                        ciphers[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        ciphers[1] = SecretKeyFactory.getInstance("DES");
                        ciphers[2] = new IvParameterSpec(new byte[8]); //zero iv vector
                        threadCiphers.put(currThreadId, ciphers);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("", e);
                }
        	//reconstruct key from the specified salt
                byte[] saltedKeyBytes = new byte[8];
                saltedKeyBytes[0] = (byte)(salt >>> 56);
                for (int keyByteNo = 1; keyByteNo < 8; keyByteNo++) saltedKeyBytes[keyByteNo] = (byte)(salt << keyByteNo*8 >>> 56);
                final DESKeySpec saltedKeySpec = new DESKeySpec(saltedKeyBytes);
                final SecretKey key = ((SecretKeyFactory)ciphers[1]).generateSecret(saltedKeySpec);
                ((Cipher)ciphers[0]).init(Cipher.DECRYPT_MODE, key, (IvParameterSpec)ciphers[2]);
                final byte[] temp1 = strings[i].getBytes("ISO-8859-1");
                // The second-round result is stored without interning, unlike the first-round
                // strings.
                cache[i] = decodeModifiedUtf8(((Cipher)ciphers[0]).doFinal(temp1));

            }
            return cache[i];
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same decoder as above: lead bytes 0x00–0xBF map straight to chars, 0xC0–0xDF take two bytes
     * and 0xE0–0xFF take three.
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
        // Erasure makes the cast a no-op, so checked throwables escape without a throws clause.
        throw (T) thrown;
    }
}
