/*
 * Compares, hashes and prints a sequence of values element by element, which is how Batch records
 * node pairs.
 */
package Z.util;

import java.util.Arrays;

/**
 * An immutable sequence of values, equal to another tuple when their parts are equal.
 */
public final class Tuple {
  private final Object[] parts;

  private Tuple(Object[] parts) {
    this.parts = parts;
  }

  public static Tuple of(Object... parts) {
    return new Tuple(parts);
  }

  @Override
  public boolean equals(Object other) {
    // Order counts: of(a, b) never equals of(b, a) when a and b differ.
    return other instanceof Tuple && Arrays.equals(parts, ((Tuple) other).parts);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(parts);
  }

  @Override
  public String toString() {
    return Arrays.toString(parts);
  }
}
