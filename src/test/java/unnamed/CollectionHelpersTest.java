/*
 * Checks three static helpers against the library calls they wrap. HasherWriter's put methods must
 * feed a SHA-256 Hasher the same bytes as the chained Guava calls. NetworkNeighbors returns a
 * node's predecessors and successors in a directed Guava network. MultimapValues passes its key,
 * null included, unchanged to the multimap's lookup.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.applovin.exoplayer2.common.a.z;
import com.google.common.graph.MutableNetwork;
import com.google.common.graph.NetworkBuilder;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class CollectionHelpersTest {
    @Test
    public void hasherWriterHashesLikeTheHasherCalls() {
        byte[] bytes = {1, 2, 3};
        Hasher written = Hashing.sha256().newHasher();
        HasherWriter.putBoolean(written, true);
        HasherWriter.putByte(written, (byte) 4);
        HasherWriter.putByteBuffer(written, ByteBuffer.wrap(bytes));
        HasherWriter.putByteArray(written, bytes);
        // Offset 1, length 2 writes only the bytes 2 and 3.
        HasherWriter.putByteArrayRange(written, bytes, 1, 2);
        HasherWriter.putChar(written, 'c');
        HasherWriter.putDouble(written, 1.5);
        HasherWriter.putFloat(written, 2.5f);
        HasherWriter.putInt(written, 6);
        HasherWriter.putLong(written, 7L);
        HasherWriter.putShort(written, (short) 8);
        // The UTF-8 string and the unencoded chars write different bytes for é, so both paths are
        // covered.
        HasherWriter.putStringWithCharset(written, "é", UTF_8);
        HasherWriter.putUnencodedChars(written, "é");
        Hasher direct = Hashing.sha256().newHasher().putBoolean(true).putByte((byte) 4).putBytes(ByteBuffer.wrap(bytes))
                .putBytes(bytes).putBytes(bytes, 1, 2).putChar('c').putDouble(1.5).putFloat(2.5f).putInt(6).putLong(7L)
                .putShort((short) 8).putString("é", UTF_8).putUnencodedChars("é");
        // The digests are equal only if every helper wrote the same bytes in the same order.
        assertEquals(direct.hash(), written.hash());
    }

    @Test
    public void networkNeighbors() {
        MutableNetwork<String, String> network = NetworkBuilder.directed().build();
        // With a→b and b→c, b has only a before it and only c after it.
        network.addEdge("a", "b", "ab");
        network.addEdge("b", "c", "bc");
        assertEquals(Set.of("a"), NetworkNeighbors.getPredecessors(network, "b"));
        assertEquals(Set.of("c"), NetworkNeighbors.getSuccessors(network, "b"));
    }

    @Test
    public void multimapValuesAsksForTheKeyAsGiven() {
        List<Object> keys = new ArrayList<>();
        // The lambda records every key it is asked for and answers List.of(1).
        z<String, Integer> multimap = key -> {
            keys.add(key);
            return List.of(1);
        };
        assertEquals(List.of(1), MultimapValues.getValues(multimap, "k"));
        MultimapValues.getValues(multimap, null);
        // The null key arrives as null, not replaced or rejected.
        assertEquals(Arrays.asList("k", null), keys);
    }
}
