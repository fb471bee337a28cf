package android.support.v4.media;

/** String building that the compiler moved out of its callers: a builder holding first + second. */
public final class f_2 {

    public static StringBuilder a(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
