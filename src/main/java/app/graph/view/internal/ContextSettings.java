/*
 * Empty internal type held in RealizerConfiguration's contextSettings field.
 */
package app.graph.view.internal;

public interface ContextSettings {
}
