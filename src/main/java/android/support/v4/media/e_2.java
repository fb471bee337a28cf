package android.support.v4.media;

/** String building that the compiler moved out of its callers: a builder that starts with the text. */
public final class e_2 {

    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
