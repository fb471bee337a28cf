/*
 * Declares no members, so it compiles only because ScriptListener leaves none to implement.
 */
package app.util;

public class ScriptCallbackStub implements script.ScriptListener {
}
