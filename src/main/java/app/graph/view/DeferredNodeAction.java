/*
 * Holds one edge's target for a batch.
 */
package app.graph.view;

import app.reflect.Node;

/**
 * Waits until everything its target reaches is done: a target not yet visited gets its own
 * runner in the batch's pending work.
 */
final class DeferredNodeAction implements DeferredAction {
  private final Batch batch;
  private final Node target;

  DeferredNodeAction(Batch batch, Node target) {
    this.batch = batch;
    this.target = target;
  }

  public boolean execute() {
    // Set.add returns false for a node already visited, whether it is finished or still on the
    // stack, so a cycle never waits on itself.
    if (!batch.visited.add(target)) {
      return true;
    }
    batch.pending.add(new DeferredActionRunner(batch, target));
    return false;
  }
}
