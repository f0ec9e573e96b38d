/*
 * The step that records an edge once its target's work is done; it never waits.
 */
package app.graph.view;

import app.reflect.Node;

/**
 * Records the pair of an edge's source and target in its batch.
 */
final class NodeAction implements DeferredAction {
  private final Batch batch;
  private final Node source;
  private final Node target;

  NodeAction(Batch batch, Node source, Node target) {
    this.batch = batch;
    this.source = source;
    this.target = target;
  }

  public boolean execute() {
    batch.pairs.add(Z.util.Tuple.of(source, target));
    // Always finishes in one call, adding exactly one tuple per execution.
    return true;
  }
}
