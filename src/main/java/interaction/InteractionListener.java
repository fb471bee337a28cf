package interaction;

/** A hook a screen may give the media picker for its permission prompts; the screens give none (InteractionStub). */
public interface InteractionListener {
}
