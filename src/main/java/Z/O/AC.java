/*
 * A component hook that RouterConfig keeps in its acInstance field.
 */
package Z.O;

import app.graph.view.ConfigurableElement;

public interface AC {
  /**
   * Called when an element is attached to a configuration that holds this component.
   */
  void install(ConfigurableElement element);
}
