/*
 * Empty component type kept in RealizerConfiguration's hints field.
 */
package app.graph.view;

public interface Hints {
}
