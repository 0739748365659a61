package pl.com.obtalor.jpalio.graph.annealing;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A node that a graph layout places: a name, a double position and size, and their int views.
 */
public interface GraphProviderNode {
  String getName();

  void setName(String name);

  double getXPosition();

  void setXPosition(double xPosition);

  double getYPosition();

  void setYPosition(double yPosition);

  double getXSize();

  void setXSize(double xSize);

  double getYSize();

  void setYSize(double ySize);

  /**
   * GraphNode returns a separate node, so moving the copy leaves the original where it was.
   */
  GraphProviderNode copy();

  /**
   * GraphNode truncates toward zero: 2.9, -1.5, 20.7, 5.2 give Rectangle(2, -1, 20, 5).
   */
  Rectangle getBounds();

  Point getLocation();

  Dimension getSize();

  void setLocation(Point newLocation);

  void setXLocation(double xLocation);

  void setYLocation(double yLocation);
}
