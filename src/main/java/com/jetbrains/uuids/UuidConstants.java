/*
 * Builds fourteen UUID constants when the class loads. A 64-bit value from KeyDerivation, XORed
 * with a constant, becomes a DES key. Length-prefixed segments of two packed strings are decrypted
 * with DES/CBC, decoded from UTF-8-style bytes, interned and parsed in order into uuidAt0 to
 * uuidAt13. Any throwable is rethrown through sneakyThrow, so class loading fails. The guard field
 * is a static int shared through its accessors.
 */
package com.jetbrains.uuids;

import shared.errors.ControlFlowException;

import com.intellij.ide.security.keys.KeyDerivation;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class UuidConstants {
  public static UUID uuidAt0;
  public static UUID uuidAt1;
  public static UUID uuidAt2;
  public static UUID uuidAt3;
  public static UUID uuidAt4;
  public static UUID uuidAt5;
  public static UUID uuidAt6;
  public static UUID uuidAt7;
  public static UUID uuidAt8;
  public static UUID uuidAt9;
  public static UUID uuidAt10;
  public static UUID uuidAt11;
  public static UUID uuidAt12;
  public static UUID uuidAt13;
  /**
   * The initializer sets this to 113 only if it is already nonzero. checkGuard maps it to 0 or
   * 118.
   */
  private static int guard;

  static {
    try {
      long keyLong = KeyDerivation.create(4502386109622803281L, -8862609965679461030L, null).derive(48962376627160L) ^ 0x65ae9379d1e9L;
      if (getGuard() != 0) {
        setGuard(113);
      }
      Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
      SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
      // the DES key is the 8 bytes of keyLong, most significant first
      byte[] key = new byte[8];
      key[0] = (byte)(keyLong >>> 56);
      int i = 1;
      while (i < 8) {
        // Shifting left by i*8 drops the higher bytes, and >>>56 keeps the next one, so
        // 0x0102030405060708 gives the key bytes 1 to 8.
        key[i] = (byte)((keyLong << i * 8) >>> 56);
        ++i;
      }
      SecretKey sk = skf.generateSecret(new DESKeySpec(key));
      // doFinal resets the cipher to this initial state, so each segment is decrypted on its own
      // with the same IV.
      c.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(new byte[8]));

      // Both loops share n, so the second string's segments follow the first's. More than fourteen
      // segments throws and is rethrown.
      String[] decoded = new String[14];
      int n = 0;
      String packed = "";
      int packedLength = packed.length();
      // The first segment is 40 chars ('('). Each later length is the char just after the previous
      // segment, and ++pos steps over it: segments start at 0, then 41 onward.
      char partLength = '(';
      int pos = -1;

      while (true) {
        ++pos;
        // ISO-8859-1 turns each char from 0 to 255 into one byte, so the ciphertext bytes come
        // back unchanged.
        decoded[n++] = decode(c.doFinal(packed.substring(pos, pos + partLength).getBytes("ISO-8859-1"))).intern();
        if ((pos += partLength) >= packedLength) {
          break;
        }
        partLength = packed.charAt(pos);
      }
      String packed2 = "";
      packedLength = packed2.length();
      partLength = '(';
      pos = -1;

      while (true) {
        ++pos;
        decoded[n++] = decode(c.doFinal(packed2.substring(pos, pos + partLength).getBytes("ISO-8859-1"))).intern();
        if ((pos += partLength) >= packedLength) {
          break;
        }
        partLength = packed2.charAt(pos);
      }
      // fromString throws IllegalArgumentException unless the text is in UUID form.
      uuidAt0 = UUID.fromString(decoded[0]);
      uuidAt1 = UUID.fromString(decoded[1]);
      uuidAt2 = UUID.fromString(decoded[2]);
      uuidAt3 = UUID.fromString(decoded[3]);
      uuidAt4 = UUID.fromString(decoded[4]);
      uuidAt5 = UUID.fromString(decoded[5]);
      uuidAt6 = UUID.fromString(decoded[6]);
      uuidAt7 = UUID.fromString(decoded[7]);
      uuidAt8 = UUID.fromString(decoded[8]);
      uuidAt9 = UUID.fromString(decoded[9]);
      uuidAt10 = UUID.fromString(decoded[10]);
      uuidAt11 = UUID.fromString(decoded[11]);
      uuidAt12 = UUID.fromString(decoded[12]);
      uuidAt13 = UUID.fromString(decoded[13]);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public UuidConstants() {
  }

  public static void setGuard(int guard) {
    UuidConstants.guard = guard;
  }

  public static int getGuard() {
    return guard;
  }

  /**
   * Returns 0 when guard is nonzero and 118 when it is zero.
   */
  public static int checkGuard() {
    int z = getGuard();
    try {
      if (z != 0)
        return 0;
      else
        return 118;
    } catch (ControlFlowException e) {
      throw passThrough(e);
    }
  }

  private static ControlFlowException passThrough(ControlFlowException e) {
    return e;
  }

  // decodes one-, two- and three-byte UTF-8 style sequences into chars
  private static String decode(byte[] bytes) {
    int n = 0;
    int length = bytes.length;
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      int b = 0xff & bytes[i];
      // Bytes below 192, including 128 to 191, are copied as they are. For a two-byte pair, 0xC3
      // 0xA9 gives (3<<6)|0x29 = 0xE9.
      if (b < 192) {
        chars[n++] = (char) b;
      } else if (b < 224) {
        char high = (char) ((char) (b & 0x1f) << 6);
        i++;
        chars[n++] = (char) (high | (char) (bytes[i] & 0x3f));
      } else if (i < length - 2) {
        char high = (char) ((char) (b & 0xf) << 12);
        i++;
        char mid = (char) (high | (char) (bytes[i] & 0x3f) << 6);
        i++;
        chars[n++] = (char) (mid | (char) (bytes[i] & 0x3f));
      }
    }
    // Multi-byte sequences make n smaller than length, so only the filled chars are used.
    return new String(chars, 0, n);
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the compiler lets any throwable out undeclared.
    throw (T) thrown;
  }
}
