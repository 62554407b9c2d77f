package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Each method forwards to the matching Hasher put call and returns that call's sink, so calls can
 * be chained.
 */
public final class HasherWriter {

    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean_2(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte b) {
        return hasher.putByte_2(b);
    }

    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes_4(byteBuffer);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] bytes) {
        return hasher.putBytes_2(bytes);
    }

    /**
     * Writes len bytes from off; the hasher decides what happens when the range falls outside the
     * array.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes_3(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher hasher, char c) {
        return hasher.putChar_2(c);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double d) {
        return hasher.putDouble_2(d);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float f) {
        return hasher.putFloat_2(f);
    }

    public static PrimitiveSink putInt(Hasher hasher, int i) {
        return hasher.putInt_2(i);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong_2(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short s) {
        return hasher.putShort_2(s);
    }

    /**
     * Adds the string encoded with the charset, so the same text in another charset can hash
     * differently.
     */
    public static PrimitiveSink putStringWithCharset(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString_2(charSequence, charset);
    }

    /**
     * Adds raw chars with no encoding, so the result does not depend on any charset.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars_2(charSequence);
    }

}
