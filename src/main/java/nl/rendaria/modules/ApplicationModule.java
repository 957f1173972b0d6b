/*
 * Keeps the Application given at construction and returns it as the Context that the other
 * modules' factories take.
 */
package nl.rendaria.modules;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    public Context providesContext() {
        return application;
    }
}
