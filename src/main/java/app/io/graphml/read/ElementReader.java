/*
 * Readers report failure by throwing the checked ReadException.
 */
package app.io.graphml.read;

/**
 * Reads a value from the DOM node of a ReadContext into that context.
 */
public interface ElementReader {
  void read(ReadContext context) throws ReadException;
}
