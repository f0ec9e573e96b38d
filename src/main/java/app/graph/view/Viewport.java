/*
 * An interface with no members, declared in the view package.
 */
package app.graph.view;

public interface Viewport {
}
