/*
 * Checks the designer messages for parser errors in two ways: through the example parser's
 * recovery, and by building each ANTLR exception kind by hand. It also checks node bounds, copying
 * and ordering, and edge state. message() only shortens the call to the resolver.
 */
package pl.com.obtalor.jpalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.FailedPredicateException;
import org.antlr.runtime.MismatchedRangeException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.MismatchedTreeNodeException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.UnwantedTokenException;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.CommonTreeNodeStream;
import org.junit.Test;

import pl.com.obtalor.jpalio.graph.annealing.GraphProviderNode;
import pl.com.obtalor.jpalio.graph.annealing.impl.GraphEdge;
import pl.com.obtalor.jpalio.graph.annealing.impl.GraphNode;

public class JpalioTest {

  private static String message(RecognitionException e) {
    return pl.com.obtalor.jpalio.grammar.PalioRecognitionExceptionResolver.getExceptionMessage(e);
  }

  @Test
  public void parserErrorsBecomeDesignerMessages() {
    // Tokens 73 70 98 give three errors in order: an unwanted leading token, a missing token
    // before 98, and EOF where 99 was needed, which the parser throws and parse() catches.
    List<RecognitionException> errors = JpalioExample.parse(JpalioExample.tokens(73, 70, 98));
    assertEquals(3, errors.size());
    assertEquals("Unexpected digit; \"(\" was expected", message(errors.get(0)));
    assertEquals("Missing \".\" before \")\"", message(errors.get(1)));
    assertEquals("Unexpected end of text; the text ends too early", message(errors.get(2)));
    // a token type that has no translation
    errors = JpalioExample.parse(JpalioExample.tokens(42, 70, 74, 98, 99, 5, 6));
    assertEquals("Unexpected internationalization for symbol with id= 42 is missing; \"(\" was expected",
            message(errors.get(0)));
  }

  @Test
  public void everyExceptionKindHasItsMessage() {
    // Each exception below that is built on this stream takes its offending token from the
    // stream's first token, 67, which the resolver shows as {.
    CommonTokenStream input = JpalioExample.tokens(67, 74);
    assertEquals("Unexpected \"{\"", message(new MismatchedTokenException(99, input)));
    // An expected type of -1, which is Token.EOF, gives the end-of-text wording.
    assertEquals("Unexpected \"{\"; end of text was expected", message(new UnwantedTokenException(-1, input)));
    assertEquals("Cannot continue at \"{\"", message(new NoViableAltException("d", 1, 2, input)));
    assertEquals("Unexpected \"{\"; at least one more element was expected",
            message(new EarlyExitException(3, input)));
    assertEquals("Unexpected \"{\"; one of {98,99} was expected",
            message(new MismatchedSetException(BitSet.of(98, 99), input)));
    // a generated parser's set mismatch carries no expected set
    assertEquals("Unexpected \"{\"", message(new MismatchedSetException(null, input)));
    assertEquals("Rule expr failed its condition x>0",
            message(new FailedPredicateException(input, "expr", "x>0")));
    // A tree node stream makes the exception hold a tree node, which is reported by its text.
    CommonTreeNodeStream nodes = new CommonTreeNodeStream(new CommonTree(new CommonToken(73, "7")));
    assertEquals("Unexpected node 7; end of text was expected",
            message(new MismatchedTreeNodeException(-1, nodes)));
    RecognitionException other = new MismatchedRangeException('a', 'z', input);
    // For a range mismatch the resolver gives no wording of its own and returns the exception's
    // own message unchanged.
    assertEquals(other.getMessage(), message(other));
  }

  @Test
  public void nodesTruncateBoundsCopyAndOrderByX() {
    GraphNode a = new GraphNode("a", 2.9, -1.5, 20.7, 5.2);
    // Bounds truncate toward zero: x 2.9 becomes 2, y -1.5 becomes -1, and sizes 20.7 and 5.2
    // become 20 and 5.
    assertEquals(new Rectangle(2, -1, 20, 5), a.getBounds());
    GraphProviderNode copy = a.copy();
    assertNotSame(a, copy);
    // The original's x stays 2.9 after the copy changes, so copy() gives an independent node.
    copy.setXPosition(99);
    assertEquals(2.9, a.getXPosition(), 0);
    assertEquals(a.getBounds(), new GraphNode("a", 2.9, -1.5, 20.7, 5.2).copy().getBounds());

    GraphNode b = new GraphNode("b", 5.7, 0, 1, 1);
    GraphNode c = new GraphNode("c", 5.2, 9, 1, 1), e = new GraphNode("e", 4.9, 0, 1, 1);
    // compareTo looks only at x and returns -1, 0 or 1. 5.7 against 5.2 gives 1, 4.9 against 5.2
    // gives -1, and equal x gives 0 whatever the name or y.
    assertEquals(1, b.compareTo(c));
    assertEquals(-1, e.compareTo(c));
    assertEquals(1, c.compareTo(e));
    assertEquals(0, c.compareTo(new GraphNode("f", 5.2, 0, 1, 1)));
    List<GraphNode> nodes = Arrays.asList(b, new GraphNode("d", -3, 0, 1, 1), a);
    Collections.sort(nodes);
    assertEquals(Arrays.asList("d", "a", "b"), Arrays.asList(nodes.get(0).getName(),
            nodes.get(1).getName(), nodes.get(2).getName()));
  }

  @Test
  public void edgeKeepsItsEndsAndDirection() {
    GraphNode a = new GraphNode("a", 0, 0, 1, 1);
    GraphNode b = new GraphNode("b", 5, 0, 1, 1);
    GraphEdge edge = new GraphEdge(a, 0.25f, b, 0.75f);
    assertSame(a, edge.getSource());
    assertSame(b, edge.getTarget());
    // A new edge is undirected until setDirected(true) is called.
    assertTrue(!edge.isDirected());
    edge.setDirected(true);
    edge.setTargetDock(0.5f);
    assertTrue(edge.isDirected());
    assertEquals(0.5f, edge.getTargetDock(), 0);
  }
}
