package android.support.v4.media;

/** String building that the compiler moved out of its callers: first + second + third. */
public final class g_2 {

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
