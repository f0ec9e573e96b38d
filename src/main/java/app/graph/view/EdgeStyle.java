/*
 * Empty interface used as RealizerConfiguration's edgeStyle component type.
 */
package app.graph.view;

public interface EdgeStyle {
}
