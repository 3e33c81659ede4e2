// Stand-in for LitePal's LitePalApplication (the library is not served by any registry).
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * Application base class that keeps itself as the context the stand-in DataSupport opens its
 * database with.
 */
public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
