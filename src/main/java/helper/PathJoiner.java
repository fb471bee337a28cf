package helper;

/**
 * 把几段路径接到 builder 后面
 */
public final class PathJoiner {
    public static String join(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
