/*
 * Holds a graph node's name, position and size as doubles for the annealing layout, and offers AWT
 * Point, Dimension and Rectangle views of them. The views cast each double to int, and compareTo
 * orders nodes by x position alone.
 */
package pl.com.obtalor.jpalio.graph.annealing.impl;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import pl.com.obtalor.jpalio.graph.annealing.GraphProviderNode;

public class GraphNode implements GraphProviderNode, Comparable {
  protected String name;
  protected double xPosition, yPosition;
  protected double xSize, ySize;

  public GraphNode(String name, double xPosition, double yPosition, double xSize, double ySize) {
    this.name = name;
    this.xPosition = xPosition;
    this.yPosition = yPosition;
    this.xSize = xSize;
    this.ySize = ySize;
  }

  /**
   * Leaves name null and all positions and sizes at 0.0 until the setters are called.
   */
  public GraphNode() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public double getXPosition() {
    return xPosition;
  }

  public void setXPosition(double xPosition) {
    this.xPosition = xPosition;
  }

  public double getYPosition() {
    return yPosition;
  }

  public void setYPosition(double yPosition) {
    this.yPosition = yPosition;
  }

  public void setXSize(double xSize) {
    this.xSize = xSize;
  }

  public double getXSize() {
    return xSize;
  }

  public void setYSize(double ySize) {
    this.ySize = ySize;
  }

   public double getYSize() {
    return ySize;
  }

  //simply copies the node
  public GraphProviderNode copy() {
    return new GraphNode(name, xPosition, yPosition, xSize, ySize);
  }

  public Rectangle getBounds() {
    // The int casts drop the fraction toward zero, so x 2.7 becomes 2 and -1.5 becomes -1, while
    // the double fields keep their exact values.
    return new Rectangle((int)xPosition, (int)yPosition, (int)xSize, (int)ySize);
  }

  public Point getLocation() {
    return new Point((int)xPosition, (int)yPosition);
  }

  public Dimension getSize() {
    return new Dimension((int)xSize, (int)ySize);
  }

  public void setLocation(Point newLocation) {
    // A Point holds int coordinates, so positions set this way are always whole numbers.
    xPosition = newLocation.getX();
    yPosition = newLocation.getY();

  }

  /**
   * Same effect as setXPosition; both write the same field.
   */
  public void setXLocation(double xLocation) {
    xPosition = xLocation;
  }

  public void setYLocation(double yLocation) {
    yPosition = yLocation;
  }

  public int compareTo(Object anotherNode) throws ClassCastException {
    if (!(anotherNode instanceof GraphProviderNode))
      throw new ClassCastException("A node cast object expected.");
    // Only x is compared, so nodes at the same x but different y compare as equal (0); sorting
    // with this arranges nodes from left to right.
    double anotherX = ((GraphNode)anotherNode).getXPosition();
    return Double.compare(xPosition, anotherX);
  }


}
