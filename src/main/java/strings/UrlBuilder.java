package strings;

/** Builds an API path that ends in an id: the builder's text, the path prefix, then the id. */
public final class UrlBuilder {

    public static String build(StringBuilder builder, String prefix, int id) {
        return builder.append(prefix).append(id).toString();
    }
}
