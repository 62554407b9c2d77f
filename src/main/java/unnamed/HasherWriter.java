/*
 * Forwards each value to the matching put method of a Guava Hasher and returns what that call
 * returns, so callers can chain further puts. Successive calls feed the same hasher in order, so
 * the sequence of puts, not only the set of values, decides the final hash.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherWriter {

    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    /**
     * Guava consumes the buffer's remaining bytes, from its position up to its limit.
     */
    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Only bytes[off] through bytes[off + len - 1] are hashed; Guava rejects a range that runs
     * past the array end, e.g. off 4 with len 8 on a 10-byte array.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * The charset decides which bytes the text becomes, so the same text hashes differently under
     * different charsets, while putUnencodedChars feeds each char without encoding.
     */
    public static PrimitiveSink putStringWithCharset(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }

}
