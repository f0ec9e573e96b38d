/*
 * Groups one optional component of each kind under a fixed name. Every component field starts null
 * and is filled in by package code, not by the constructor; only the name is final.
 */
package app.graph.view;

import app.graph.view.internal.ContextSettings;

/**
 * A named bundle of the components a GenericNodeRealizer works with.
 */
final class RealizerConfiguration {
  final String name;
  NodeStyle nodeStyle;
  NodeLabelModel nodeLabelModel;
  EdgeStyle edgeStyle;
  EdgeLabelModel edgeLabelModel;
  PortStyle portStyle;
  PortLocationModel portLocationModel;
  Decorator decorator;
  ArrowStyle arrowStyle;
  PortCandidateSet portCandidateSet;
  NodeLayoutModel nodeLayoutModel;
  EdgeLayoutModel edgeLayoutModel;
  ContextSettings contextSettings;
  LabelModelParameter labelModelParameter;
  VisibilityListener visibility;
  EventCallback eventCallback;
  Overlay overlay;
  Hints hints;

  RealizerConfiguration(String name) {
    this.name = name;
  }
}
