package androidx.fragment.app;

/** String building that the compiler moved out of its callers: the four pieces joined. */
public final class x_2 {

    public static String a(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
