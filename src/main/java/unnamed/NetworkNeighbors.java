/*
 * Returns a node's predecessor or successor nodes from a Guava Network; Guava throws for a node
 * that is not in the network.
 */
package unnamed;

import com.google.common.graph.Network;

public final class NetworkNeighbors<N, E> {
    public static Iterable getPredecessors(Network network, Object node) {
        return network.predecessors(node);
    }

    public static Iterable getSuccessors(Network network, Object node) {
        return network.successors(node);
    }

}
