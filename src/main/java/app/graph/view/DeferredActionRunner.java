/*
 * Walks the nodes that batch.graph yields for the source node. For each target it queues a
 * NodeAction and a DeferredNodeAction in batch.actions and runs them right away when possible.
 * Work stops as soon as batch.pending is not empty. Because the cursor lives in a field, a later
 * execute call resumes at the next node. Flags.singleStep limits each call to at most one node.
 */
package app.graph.view;

import app.reflect.Node;
import app.reflect.NodeCursor;

/**
 * Implementation of <code>app.graph.view.DeferredAction</code> that creates
 * and runs actions for the nodes of a cursor.
 *
 */
final class DeferredActionRunner implements DeferredAction {
  private final Node source;
  private final NodeCursor items;
  private final Batch batch;

  /**
   * Create a new DeferredActionRunner.
   */
  DeferredActionRunner(Batch batch, Node source) {
    this.batch = batch;
    this.source = source;
    // The cursor is created once, so progress persists across execute calls.
    this.items = batch.graph.nodeCursor(source);
  }

  public boolean execute() {
    boolean quickEnd = Flags.singleStep;
    // true while the last queued action has not completed
    boolean actionWaiting = false;

    while (items.hasNext()) {
      boolean noPending = batch.pending.isEmpty();
      // In single-step mode, pending work makes the call return false at once, before it reaches
      // the break.
      if (quickEnd && !noPending) {
        return false;
      }
      if (!noPending) {
        break;
      } else {
        Node target = items.current();
        NodeAction action = new NodeAction(batch, source, target);
        batch.actions.add(action);
        actionWaiting = true;
        DeferredNodeAction wrapper = new DeferredNodeAction(batch, target);
        // The index is the list size before the wrapper is added, which is the wrapper's own
        // position, so remove(index) removes exactly the wrapper.
        int index = batch.actions.size();
        batch.actions.add(wrapper);
        if (wrapper.execute()) {
          batch.actions.remove(index);
          // Once the wrapper is removed, the action is the last entry, so a successful action run
          // removes it from the end.
          if (batch.pending.isEmpty() && action.execute()) {
            actionWaiting = false;
            batch.actions.remove(batch.actions.size() - 1);
          }
        }
        items.next();
        if (quickEnd) {
          break;
        }
      }
    }

    // The result is true only when the cursor is exhausted and the last queued action has
    // completed.
    return !items.hasNext() && !actionWaiting;
  }
}
