/*
 * Package code sets source and target; outside code only reads them.
 */
package app.reflect;

public class Edge {
  Node source;
  Node target;

  Edge() {
  }

  public Node getSourceNode() {
    return source;
  }

  public Node getTargetNode() {
    return target;
  }
}
