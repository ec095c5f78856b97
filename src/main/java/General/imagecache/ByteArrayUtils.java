/*
 * Holds shared constants and two byte-array helpers. concat joins two arrays into a new one.
 * startsWithXmlHeader tells whether a downloaded body opens with an XML declaration, which the
 * image loader uses to reject a response that is not image data.
 */
package General.imagecache;

public class ByteArrayUtils {

    /**
     * 16 shifted left by 10 gives 16384 bytes.
     */
    public static final int BUFFER_SIZE = 16 << 10;
    public static final byte[] XML_SIGNATURE =  {'<', '?', 'x', 'm', 'l', ' ', 'v', 'e'};

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CANCELLED = 4;

    public static final int TIMEOUT_MS = 10000;

    public static final int LEVEL_HIGH = 3;
    public static final int LEVEL_MEDIUM = 2;
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_LOW = 1;
    public static final int MODE_A = 2;
    public static final int MODE_B = 3;
    public static final int MODE_C = 2;

    /**
     * Null and empty inputs both count as length zero, so concat(null, null) yields a new empty
     * array and concat({1,2}, null) yields a new {1,2}; the result is always a fresh array, never
     * one of the inputs.
     */
    public byte[] concat(byte first[], byte second[]) {
        int fl, sl;
        if (first == null || first.length <= 0) fl = 0;
        else fl = first.length;
        if (second == null || second.length <= 0) sl = 0;
        else sl = second.length;

        byte newArray[] = new byte[fl + sl];
        if (first != null && fl > 0) System.arraycopy(first, 0, newArray, 0, fl);
        if (second != null && sl > 0) System.arraycopy(second, 0, newArray, fl, sl);

        return newArray;
    }

    // compares only as many bytes as the buffer holds, so a shorter matching buffer counts as a match
    public static boolean startsWithXmlHeader(byte[] buffer) {
        if (buffer == null) return false;

        // The loop stops at the shorter length, so an empty array returns true without comparing
        // anything.
        for (int i=0; i<XML_SIGNATURE.length && i<buffer.length; i++) {
            if (buffer[i] != XML_SIGNATURE[i]) return false;
        }

        return true;
    }
}
