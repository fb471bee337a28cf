package app.download;

import com.am1105.duxiuyun.MainApplication;

import updater.UpdateDependencies;

public class UpdateModule implements UpdateDependencies {

    /**
     * The application argument is ignored, and no state is kept.
     */
    public UpdateModule(MainApplication application) {
    }

}
