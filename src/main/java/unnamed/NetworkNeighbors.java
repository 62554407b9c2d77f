package unnamed;

import com.google.common.graph.Network;

public final class NetworkNeighbors<N, E> {
    /**
     * Forward to the graph's neighbor lookups; edge-set semantics are the network's own.
     */
    public static Iterable getPredecessors(Network network, Object obj) {
        return network.predecessors(obj);
    }

    public static Iterable getSuccessors(Network network, Object obj) {
        return network.successors(obj);
    }

}
