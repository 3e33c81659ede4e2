// Stand-in for PictureSelector 2.x's PictureMimeType (not served by any registry).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofVideo() {
        return 2;
    }
}
