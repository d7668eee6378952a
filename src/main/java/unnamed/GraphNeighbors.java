/*
 * Static helpers returning a Guava ValueGraph's direct predecessors or successors of a node,
 * exactly as the graph reports them.
 */
package unnamed;

import com.google.common.graph.ValueGraph;

public final class GraphNeighbors<N, V> {

    public static <N, V> Iterable<? extends N> predecessorsOf(final ValueGraph<N, V> graph, N node) {
        return graph.predecessors(node);
    }

    public static <N, V> Iterable<? extends N> successorsOf(final ValueGraph<N, V> graph,  N node) {
        return graph.successors(node);
    }

}
