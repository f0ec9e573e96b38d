/*
 * Empty component type that a RealizerConfiguration can hold as decorator.
 */
package app.graph.view;

public interface Decorator {
}
