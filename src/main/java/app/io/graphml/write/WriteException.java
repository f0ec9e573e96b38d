/*
 * Checked wrapper that carries the underlying failure as its cause.
 */
package app.io.graphml.write;

public class WriteException extends Exception {
  public WriteException(Throwable cause) {
    super(cause);
  }
}
