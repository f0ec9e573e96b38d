/*
 * Empty component type for a RealizerConfiguration's nodeStyle; Example registers one.
 */
package app.graph.view;

public interface NodeStyle {
}
