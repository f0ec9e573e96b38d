/*
 * Empty component type for RealizerConfiguration's nodeLabelModel field.
 */
package app.graph.view;

public interface NodeLabelModel {
}
