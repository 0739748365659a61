/*
 * Runs a token list through an ANTLR parser that expects four tokens and records what its error
 * recovery reports, then turns each error into a designer message through
 * PalioRecognitionExceptionResolver. tokens() feeds parse(), and main() prints the messages before
 * sorting, copying and linking a few layout nodes. JpalioTest reuses both helpers to check the
 * exact messages.
 */
package pl.com.obtalor.jpalio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.antlr.runtime.BitSet;
import org.antlr.runtime.CommonToken;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.Parser;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenSource;

import pl.com.obtalor.jpalio.grammar.PalioRecognitionExceptionResolver;
import pl.com.obtalor.jpalio.graph.annealing.GraphProviderNode;
import pl.com.obtalor.jpalio.graph.annealing.impl.GraphEdge;
import pl.com.obtalor.jpalio.graph.annealing.impl.GraphNode;

/**
 * Example of the library: a parser that expects the tokens ( . ) } reads digit ( ) and reports the
 * errors it meets as designer messages; then a few layout nodes and an edge.
 */
public class JpalioExample {

  /** A token stream over the given token types, ended by EOF. */
  public static CommonTokenStream tokens(int... types) {
    final List<Token> list = new ArrayList<Token>();
    for (int type : types) {
      list.add(new CommonToken(type, "t" + type));
    }
    final Iterator<Token> it = list.iterator();
    return new CommonTokenStream(new TokenSource() {
      public Token nextToken() {
        // Once the list runs out, each further request gets a fresh EOF token, so lookahead past
        // the end keeps seeing end of text.
        return it.hasNext() ? it.next() : new CommonToken(Token.EOF);
      }

      public String getSourceName() {
        return "example";
      }
    });
  }

  /** Parses the tokens against "( . ) }" and returns the recognition errors met on the way. */
  public static List<RecognitionException> parse(CommonTokenStream input) {
    final List<RecognitionException> errors = new ArrayList<RecognitionException>();
    Parser parser = new Parser(input) {
      // Collecting here, in place of the default reporting, records every error that recovery in
      // match() meets, even those the default would skip while the parser is already recovering.
      public void reportError(RecognitionException e) {
        errors.add(e);
      }

      // Recovery builds a missing-token symbol by indexing the token names with the expected type,
      // so the array must be non-null and longer than the largest type used; its entries stay
      // null.
      public String[] getTokenNames() {
        return new String[120];
      }
    };
    try {
      // Trace for tokens 73 70 98. Token 73 is unwanted because 70 comes next, so it is reported
      // and skipped. Type 74 is missing, but 98 comes next and the follow set holds it, so a
      // missing-token error is reported and nothing is consumed. 98 matches. 99 meets EOF with no
      // follow set and throws.
      parser.match(input, 70, null);
      parser.match(input, 74, BitSet.of(98));
      parser.match(input, 98, null);
      parser.match(input, 99, null);
    } catch (RecognitionException e) {
      errors.add(e);
    }
    return errors;
  }

  public static void main(String[] args) {
    for (RecognitionException e : parse(tokens(73, 70, 98))) {
      System.out.println(e.getClass().getSimpleName() + ": "
              + PalioRecognitionExceptionResolver.getExceptionMessage(e));
    }
    List<GraphNode> nodes = Arrays.asList(new GraphNode("c", 40.5, 2, 10, 10),
            new GraphNode("a", 2.9, -1.5, 20.7, 5.2), new GraphNode("b", 12, 8, 4, 4));
    // Sorting uses the nodes' natural order, which goes by x position, so the list becomes a, b,
    // c.
    Collections.sort(nodes);
    for (GraphNode node : nodes) {
      System.out.println("node " + node.getName() + " x=" + node.getXPosition());
    }
    GraphProviderNode copy = nodes.get(0).copy();
    System.out.println("copy of " + copy.getName() + " bounds " + copy.getBounds());
    GraphEdge edge = new GraphEdge(nodes.get(0), 0.25f, nodes.get(2), 0.75f);
    edge.setDirected(true);
    System.out.println("edge " + edge.getSource().getName() + "@" + edge.getSourceDock() + " -> "
            + edge.getTarget().getName() + "@" + edge.getTargetDock() + " directed=" + edge.isDirected());
  }
}
