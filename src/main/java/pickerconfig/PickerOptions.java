package pickerconfig;

import interaction.InteractionListener;
import script.ScriptListener;

/** How the media picker picks: how many files, and whether a picked image is cropped to a square. */
public class PickerOptions {

    public int maxSelectNum = 1;
    public boolean enableCrop;
    public InteractionListener interceptor;
    public ScriptListener resultInterceptor;
}
