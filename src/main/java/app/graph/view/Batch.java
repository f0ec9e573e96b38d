/*
 * Walks the nodes reachable from a start node using an explicit stack of runners instead of
 * recursion. DeferredNodeAction and NodeAction work on this object's lists. Queued runners go into
 * pending, reached nodes into visited, and finished edges go as tuples into pairs.
 */
package app.graph.view;

import app.reflect.Graph;
import app.reflect.Node;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runs an action for every edge reachable from a start node, each only after the actions of
 * everything its target reaches, visiting each node once.
 */
public class Batch {
  final Graph graph;
  final List<DeferredAction> pending = new ArrayList<>();
  final List<DeferredAction> actions = new ArrayList<>();
  final Set<Node> visited = new HashSet<>();
  final List<Z.util.Tuple> pairs = new ArrayList<>();

  public Batch(Graph graph) {
    this.graph = graph;
  }

  /**
   * Returns the (source, target) pairs in the order their actions ran.
   */
  public List<Z.util.Tuple> run(Node start) {
    // The start is marked first, so an edge back to it counts as done instead of queuing a second
    // runner for it.
    visited.add(start);
    Deque<DeferredAction> runners = new ArrayDeque<>();
    runners.push(new DeferredActionRunner(this, start));
    while (!runners.isEmpty()) {
      // Queued runners go on top of the stack, so a newly reached target is finished before the
      // runner that reached it resumes.
      pending.forEach(runners::push);
      pending.clear();
      if (runners.peek().execute()) {
        runners.pop();
        if (!runners.isEmpty()) {
          // The runner below waits on its last target: run its wrapper, then its NodeAction.
          actions.remove(actions.size() - 1).execute();
          actions.remove(actions.size() - 1).execute();
        }
      }
    }
    return pairs;
  }
}
