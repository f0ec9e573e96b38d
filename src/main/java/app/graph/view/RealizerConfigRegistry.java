/*
 * Keeps named RealizerConfiguration objects, each built from a map keyed by Class tokens. lookup
 * returns one part of a configuration by its class token. applyConfiguration swaps a realizer's
 * configuration and then runs refresh, which notifies the VisibilityListener before updating the
 * realization and bounds. The default configuration is held separately and is never registered by
 * name.
 */
package app.graph.view;

import app.graph.view.internal.ContextSettings;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Registry of named configurations for GenericNodeRealizer instances.
 */
public final class RealizerConfigRegistry {

  /**
   * Named "DEFAULT", but it is absent from configurations, so lookup and getConfiguration do not
   * find it by that name.
   */
  private final RealizerConfiguration defaultConfiguration;
  Map configurations;
  /**
   * This is an unmodifiable view of the map's keys, so later register and removeConfiguration
   * calls show up in it.
   */
  Set configurationNames;

  RealizerConfigRegistry() {
    defaultConfiguration = new RealizerConfiguration("DEFAULT");
    this.configurations = new HashMap();
    this.configurationNames = Collections.unmodifiableSet(configurations.keySet());
  }

  /**
   * Returns an empty map to be filled with Class keys mapped to part objects and then passed to
   * register.
   */
  public Map createMap() {
    return new HashMap();
  }


  /**
   * Registering an existing name replaces the earlier entry. The values are read from the map
   * once, at this point.
   */
  public void register(String name, Map map) {
    RealizerConfiguration config = createConfiguration(name, map);
    configurations.put(name, config);
  }

  /**
   * An unknown name gives null. Classes are compared by identity, so a subclass token or an
   * unlisted class also gives null.
   */
  public Object lookup(String name, Class specs) {
    RealizerConfiguration config = (RealizerConfiguration) configurations.get(name);
    if (config == null) {
      return null;
    }

    if (specs == NodeStyle.class) {
      return config.nodeStyle;

    } else if (specs == NodeLabelModel.class) {
      return config.nodeLabelModel;

    } else if (specs == EdgeStyle.class) {
      return config.edgeStyle;

    } else if (specs == EdgeLabelModel.class) {
      return config.edgeLabelModel;

    } else if (specs == PortStyle.class) {
      return config.portStyle;

    } else if (specs == PortLocationModel.class) {
      return config.portLocationModel;

    } else if (specs == Decorator.class) {
      return config.decorator;

    } else if (specs == ArrowStyle.class) {
      return config.arrowStyle;

    } else if (specs == PortCandidateSet.class) {
      return config.portCandidateSet;

    } else if (specs == NodeLayoutModel.class) {
      return config.nodeLayoutModel;

    } else if (specs == EdgeLayoutModel.class) {
      return config.edgeLayoutModel;

    } else if (specs == ContextSettings.class) {
      return config.contextSettings;

    } else if (specs == LabelModelParameter.class) {
      return config.labelModelParameter;

    } else if (specs == VisibilityListener.class) {
      return config.visibility;

    } else if (specs == EventCallback.class) {
      return config.eventCallback;

    } else if (specs == Overlay.class) {
      return config.overlay;

    } else if (specs == Hints.class) {
      return config.hints;

    }

    return null;
  }

  RealizerConfiguration getDefaultConfiguration() {
    return defaultConfiguration;
  }

  /**
   * Unlike lookup, an unknown name throws IllegalArgumentException here.
   */
  RealizerConfiguration getConfiguration(String configuration) {
    RealizerConfiguration conf = (RealizerConfiguration) configurations.get(configuration);
    if (conf == null) {
      throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configuration + "\"");
    }
    return conf;
  }

  public void applyConfiguration(GenericNodeRealizer realizer, String configuration) {
    RealizerConfiguration newConfiguration = getConfiguration(configuration);
    // Identity comparison means re-applying the same object does nothing. Re-registering the name
    // creates a new object, and applying that does trigger a refresh.
    if (realizer.configuration != newConfiguration) {
      realizer.configuration = newConfiguration;
      refresh(realizer);
    }
  }

  public Set getConfigurationNames() {
    return configurationNames;
  }

  public void removeConfiguration(String configuration) {
    configurations.remove(configuration);
  }

  /**
   * The listener is notified first, then the realization is updated, and then the bounds, so the
   * bounds reflect the new realization.
   */
  static void refresh(GenericNodeRealizer realizer) {
    VisibilityListener vl = realizer.configuration.visibility;
    if (vl != null) {
      vl.configurationChanged(realizer);
    }
    realizer.updateRealization();
    realizer.updateBounds();
  }

  /**
   * The configuration is attached to this realizer only; it is not stored in any registry.
   */
  static void assignConfiguration(GenericNodeRealizer realizer, String name, Map specs) {
    realizer.configuration = createConfiguration(name, specs);
    refresh(realizer);
  }

  /**
   * A missing key leaves its field null. A value of the wrong type throws ClassCastException at
   * its cast.
   */
  private static RealizerConfiguration createConfiguration(String name, Map map) {
    RealizerConfiguration conf = new RealizerConfiguration(name);

    conf.nodeStyle = (NodeStyle) map.get(NodeStyle.class);
    conf.nodeLabelModel = (NodeLabelModel) map.get(NodeLabelModel.class);
    conf.edgeStyle = (EdgeStyle) map.get(EdgeStyle.class);
    conf.edgeLabelModel = (EdgeLabelModel) map.get(EdgeLabelModel.class);
    conf.portStyle = (PortStyle) map.get(PortStyle.class);
    conf.portLocationModel = (PortLocationModel) map.get(PortLocationModel.class);
    conf.decorator = (Decorator) map.get(Decorator.class);
    conf.arrowStyle = (ArrowStyle) map.get(ArrowStyle.class);
    conf.portCandidateSet = (PortCandidateSet) map.get(PortCandidateSet.class);
    conf.nodeLayoutModel = (NodeLayoutModel) map.get(NodeLayoutModel.class);
    conf.edgeLayoutModel = (EdgeLayoutModel) map.get(EdgeLayoutModel.class);
    conf.contextSettings = (ContextSettings) map.get(ContextSettings.class);
    conf.labelModelParameter = (LabelModelParameter) map.get(LabelModelParameter.class);
    conf.visibility = (VisibilityListener) map.get(VisibilityListener.class);
    conf.eventCallback = (EventCallback) map.get(EventCallback.class);
    conf.overlay = (Overlay) map.get(Overlay.class);
    conf.hints = (Hints) map.get(Hints.class);

    return conf;
  }
}
