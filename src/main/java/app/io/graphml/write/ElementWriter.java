/*
 * Failures surface as the checked WriteException rather than as XML stream errors.
 */
package app.io.graphml.write;

/**
 * Writes the value of a WriteContext as XML, and marks the context handled when it did.
 */
public interface ElementWriter {
  void write(WriteContext context) throws WriteException;
}
