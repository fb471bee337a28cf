package app.type;

/**
 * The screens' small enums (note tabs, discussion tabs, module types, live plan types, search
 * types) are kept as numbers from 1; 0 is none. These turn such a number into the name it travels
 * under in a bundle and back, and give its position from 0.
 */
public final class BijiTypeUtils {

    private static final String PREFIX = "TYPE_";

    public static String name(int type) {
        return PREFIX + type;
    }

    /** The number a name stands for; 0 for no name or one that is not a type's. */
    public static int valueOf(String name) {
        if (name == null || !name.startsWith(PREFIX)) {
            return 0;
        }
        try {
            return Integer.parseInt(name.substring(PREFIX.length()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int ordinal(int type) {
        return type - 1;
    }
}
