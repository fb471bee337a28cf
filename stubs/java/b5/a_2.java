/*
 * Part of the KunMinX MVI-dispatcher stand-in: the observer type that the app's merged CompositeClickListener is
 * declared with (the dispatcher's result observer, under the name the app's code gives it).
 */
package b5;

public final class a_2 {

    public interface a_3 {
    }
}
