package pl.com.obtalor.jpalio.graph.annealing;

/**
 * An edge that a graph layout draws between two nodes, with a dock value at each end.
 */
public interface GraphProviderEdge {
  /**
   * A new GraphEdge starts undirected until setDirected(true) is called.
   */
  boolean isDirected();

  void setDirected(boolean directed);

  GraphProviderNode getSource();

  GraphProviderNode getTarget();

  float getSourceDock();

  void setSourceDock(float source);

  float getTargetDock();

  void setTargetDock(float target);
}
