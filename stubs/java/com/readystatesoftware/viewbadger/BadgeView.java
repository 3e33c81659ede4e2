// Stand-in for android-viewbadger's BadgeView (not served by any registry). The app only declares
// fields of this type, so it is a bare TextView.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }
}
