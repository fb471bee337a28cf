/*
 * Declares no members, so it compiles only because InteractionListener leaves none to implement.
 */
package app.util;

import interaction.InteractionListener;

public class InteractionStub implements InteractionListener {
}
