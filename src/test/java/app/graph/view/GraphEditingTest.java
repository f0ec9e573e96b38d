/*
 * Runs the controller's removal and re-creation collectors, and a Batch walk, on a fresh graph per
 * test with nodes a, b and c. The static Flags.singleStep outlives a test, so tests that set it
 * reset it in finally.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import Z.util.Tuple;
import app.reflect.Edge;
import app.reflect.Graph;
import app.reflect.Node;
import app.reflect.NodeCursor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GraphEditingTest {
  private final Graph graph = new Graph();
  private final Node a = graph.createNode();
  private final Node b = graph.createNode();
  private final Node c = graph.createNode();
  private final GraphViewController controller = new GraphViewController();

  private List<Node> targets(Node source) {
    List<Node> targets = new ArrayList<>();
    for (NodeCursor cursor = graph.nodeCursor(source); cursor.hasNext(); cursor.next()) {
      targets.add(cursor.current());
    }
    return targets;
  }

  private static List<Edge> collected(Collector collector) {
    // Holds only while collectors come back as CollectingActions.
    return ((CollectingAction) collector).edges;
  }

  @Test
  void removedEdgesLeaveAndComeBackBetweenTheirNodes() {
    Edge ab = graph.createEdge(a, b);
    graph.createEdge(a, c);
    assertEquals(List.of(ab), collected(controller.removalCollector(graph, ab).applyAndCollect(graph)));
    assertEquals(List.of(c), targets(a));
    assertEquals(List.of(ab), collected(controller.edgeCreator(graph, ab).applyAndCollect(graph)));
    // ab went back in behind a→c, so b now follows c, and ab kept its target while it was out of
    // the graph.
    assertEquals(List.of(c, b), targets(a));
    assertSame(b, ab.getTargetNode());
  }

  @Test
  void singleStepKeepsTheCreatedEdge() {
    Edge ab = graph.createEdge(a, b);
    controller.removalCollector(graph, ab).apply(graph);
    Flags.singleStep = true;
    try {
      assertEquals(List.of(ab), collected(controller.edgeCreator(graph, ab).applyAndCollect(graph)));
    } finally {
      Flags.singleStep = false;
    }
    // With single-step on, the creator still adds ab exactly once.
    assertEquals(List.of(b), targets(a));
  }

  @Test
  void theRemovalFilterKeepsTheEdgesItRejects() {
    Edge ab = graph.createEdge(a, b);
    // The filter rejects ab, so ab stays in the graph and is not collected.
    controller.setRemovalFilter(graph, edge -> edge != ab);
    assertEquals(List.of(), collected(controller.removalCollector(graph, ab).applyAndCollect(graph)));
    assertEquals(List.of(b), targets(a));
  }

  @Test
  void anEdgeWhoseNodeLeftIsNotCreatedAgain() {
    Edge ab = graph.createEdge(a, b);
    controller.removalCollector(graph, ab).apply(graph);
    // b has left the graph, so ab is not inserted again.
    graph.remove(b);
    assertEquals(List.of(), collected(controller.edgeCreator(graph, ab).applyAndCollect(graph)));
    assertEquals(List.of(), targets(a));
  }

  @Test
  void aCollectorChangesNothingInAnotherGraph() {
    Edge ab = graph.createEdge(a, b);
    Graph other = new Graph();
    // Collectors built for graph change nothing when applied to other.
    controller.removalCollector(graph, ab).apply(other);
    assertEquals(List.of(b), targets(a));
    controller.removalCollector(graph, ab).apply(graph);
    controller.edgeCreator(graph, ab).apply(other);
    assertEquals(List.of(), targets(a));
  }

  @Test
  void batchRunsEachPairAfterAllThatItsTargetReaches() {
    Node d = graph.createNode();
    graph.createEdge(a, b);
    graph.createEdge(a, c);
    graph.createEdge(b, d);
    graph.createEdge(c, d);
    graph.createEdge(d, b);
    // The expected order fits a depth-first post-order along edges in insertion order. a→b leads
    // to b→d, then d→b meets the visited b and comes first, followed by b→d and a→b. Then a→c
    // leads to c→d, with d already done, and a→c comes last.
    assertEquals(List.of(Tuple.of(d, b), Tuple.of(b, d), Tuple.of(a, b), Tuple.of(c, d), Tuple.of(a, c)),
        new Batch(graph).run(a));
  }

  @Test
  void singleStepBatchStillRunsEveryPair() {
    graph.createEdge(a, b);
    graph.createEdge(b, c);
    graph.createEdge(a, c);
    Flags.singleStep = true;
    try {
      // Runs the batch on another thread and fails after 5 seconds rather than hanging if
      // single-step mode keeps it from finishing.
      assertEquals(List.of(Tuple.of(b, c), Tuple.of(a, b), Tuple.of(a, c)),
          assertTimeoutPreemptively(Duration.ofSeconds(5), () -> new Batch(graph).run(a)));
    } finally {
      Flags.singleStep = false;
    }
  }
}
