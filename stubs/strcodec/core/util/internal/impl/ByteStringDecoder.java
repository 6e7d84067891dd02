package strcodec.core.util.internal.impl;

/**
 * Stand-in for the byte-string codec that the app's hidden strings are written for (not available here).
 * It decodes nothing: every call answers an empty string.
 */
public class ByteStringDecoder {
    public String decode(byte[] data, byte[] key) {
        return "";
    }
}
