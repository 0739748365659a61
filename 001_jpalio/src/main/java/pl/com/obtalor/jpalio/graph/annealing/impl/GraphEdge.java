/*
 * Describes one edge of a graph for the annealing layout by its two endpoint nodes, a float dock
 * value at each end and a directed flag. The endpoints are set only in the constructor and have no
 * setters, while the docks and the flag can be changed later.
 */
package pl.com.obtalor.jpalio.graph.annealing.impl;

import pl.com.obtalor.jpalio.graph.annealing.GraphProviderEdge;
import pl.com.obtalor.jpalio.graph.annealing.GraphProviderNode;

public class GraphEdge implements GraphProviderEdge {
  /**
   * Not set by the constructor, so a new edge stays undirected (false) until setDirected is
   * called.
   */
  protected boolean directed;
  protected float sourceDock;
  protected float targetDock;

  private GraphProviderNode sourceNode = null;
  private GraphProviderNode targetNode = null;

  public boolean isDirected() {
    return directed;
  }

  public GraphEdge(GraphProviderNode sourceNode, float sourceDock,
          GraphProviderNode targetNode, float targetDock) {
    this.sourceNode = sourceNode;
    this.sourceDock = sourceDock;
    this.targetNode = targetNode;
    this.targetDock = targetDock;
  }

  public void setDirected(boolean directed) {
    this.directed = directed;
  }

  public GraphProviderNode getSource() {
    return sourceNode;
  }

  public GraphProviderNode getTarget() {
    return targetNode;
  }

  public void setSourceDock(float source) {
    sourceDock = source;
  }

  public void setTargetDock(float target) {
    targetDock = target;
  }

  public float getSourceDock() {
    return sourceDock;
  }

  public float getTargetDock() {
    return targetDock;
  }
}
