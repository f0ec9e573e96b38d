/*
 * A pair of operations in which undo reverses what execute did.
 */
package app.graph.view;

/**
 * An undoable action.
 */
public interface Command {
  void execute();

  void undo();
}
