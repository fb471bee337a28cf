/*
 * Implements a_2 with no members; the constructor ignores its argument.
 */
package app.util;

import q9.a_2;

public class NoOpListener implements a_2 {

    public NoOpListener(InteractionStub fragment) {

    }
}
