// Stand-in for the Bugtags crash-reporting SDK (not served by any registry): reports nothing.
package com.bugtags.library;

import android.app.Application;

public class Bugtags {

    public static void start(String appKey, Application application, int invocationEvent) {
    }
}
