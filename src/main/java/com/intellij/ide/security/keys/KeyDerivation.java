/*
 * Exclusive-ors two numbers into a stored mix, then exclusive-ors each input with it: 6 and 3 give
 * 5, and derive(1) gives 4.
 */
package com.intellij.ide.security.keys;

/**
 * Derives a key number from the numbers it is given: a plain exclusive-or mix.
 */
public final class KeyDerivation {
  private final long mix;

  private KeyDerivation(long mix) {
    this.mix = mix;
  }

  public static KeyDerivation create(long first, long second, Object context) {
    return new KeyDerivation(first ^ second);
  }

  public long derive(long value) {
    return mix ^ value;
  }
}
