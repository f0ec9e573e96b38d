/*
 * The value and writer are fixed at construction, while the handled flag starts false and lets a
 * writer report that it took care of the value.
 */
package app.io.graphml.write;

/**
 * The value to write, the writer to write it with, and whether a writer handled it.
 */
public class WriteContext {
  private final Object value;
  private final XmlWriter writer;
  private boolean handled;

  public WriteContext(Object value, XmlWriter writer) {
    this.value = value;
    this.writer = writer;
  }

  public Object getValue() {
    return value;
  }

  public XmlWriter getWriter() {
    return writer;
  }

  public boolean isHandled() {
    return handled;
  }

  public void setHandled(boolean handled) {
    this.handled = handled;
  }
}
