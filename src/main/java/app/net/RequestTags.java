package app.net;

/**
 * Name of the header that would carry a request's tag.
 */
public final class RequestTags {

    public static final String REQUEST_TAG_HEADER = "x-dynatrace";

    public static String getRequestTagHeader() {
        return REQUEST_TAG_HEADER;
    }
}
