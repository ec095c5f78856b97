package news.org.apache.http.entity.mime;

/**
 * Multipart encoding mode.
 */
public enum HttpMultipartMode {

    /**
     * Strict mode.
     */
    STRICT,

    /**
     * Browser compatible mode.
     */
    BROWSER_COMPATIBLE,

    /**
     * Ends the constant list; the enum declares no other members.
     */
    ;

}
