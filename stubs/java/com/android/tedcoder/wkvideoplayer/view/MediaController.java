// Stand-in for wkvideoplayer's MediaController (not served by any registry); the app uses only its
// page type.
package com.android.tedcoder.wkvideoplayer.view;

public class MediaController {

    public enum PageType {
        EXPAND, SHRINK
    }
}
