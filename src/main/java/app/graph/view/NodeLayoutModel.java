/*
 * Memberless type held in RealizerConfiguration's nodeLayoutModel slot.
 */
package app.graph.view;

public interface NodeLayoutModel {
}
