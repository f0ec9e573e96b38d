/*
 * Batch calls execute again on a waiting step until it returns true.
 */
package app.graph.view;

/**
 * A step of a Batch; execute returns false while it waits for other work.
 */
interface DeferredAction {
  boolean execute();
}
