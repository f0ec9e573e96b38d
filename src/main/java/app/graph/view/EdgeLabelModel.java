/*
 * Empty component type for a RealizerConfiguration's edgeLabelModel slot.
 */
package app.graph.view;

public interface EdgeLabelModel {
}
