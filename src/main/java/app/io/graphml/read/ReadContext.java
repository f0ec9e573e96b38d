/*
 * Pairs a fixed DOM node with a value slot that stays null until a reader sets it.
 */
package app.io.graphml.read;

import org.w3c.dom.Node;

/**
 * The DOM node being read and the value a reader made of it.
 */
public class ReadContext {
  private final Node node;
  private Object value;

  public ReadContext(Node node) {
    this.node = node;
  }

  public Node getNode() {
    return node;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }
}
