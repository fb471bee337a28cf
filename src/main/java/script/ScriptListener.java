package script;

/** A hook a screen may give the media picker for the picked files; the screens give none (ScriptCallbackStub). */
public interface ScriptListener {
}
