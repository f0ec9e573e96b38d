/*
 * Declares one callback that is handed a Flags value to process.
 */
package app.graph.view;

public interface EventCallback {
   void handle(Flags flags);
}
