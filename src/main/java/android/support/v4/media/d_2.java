package android.support.v4.media;

/** String building that the compiler moved out of its callers: builder + first + second. */
public final class d_2 {

    public static String a(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
