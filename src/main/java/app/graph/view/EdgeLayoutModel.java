/*
 * Memberless type that fills RealizerConfiguration's edgeLayoutModel field.
 */
package app.graph.view;

public interface EdgeLayoutModel {
}
