package textcodec.runtime.internal.support.decoder;

/**
 * Stand-in for the string codec that the app's hidden strings are written for (not available here).
 * It decodes nothing: every call answers an empty string.
 */
public class StringDecoderEngine {
    public String decode(byte[] cipher, byte[] seed) {
        return "";
    }
}
