// Stand-in for PictureSelector 2.x's picker screen (not served by any registry): the stand-in
// photo picker's list, over the device's videos.
package com.luck.picture.lib;

import android.net.Uri;
import android.provider.MediaStore;

import com.lling.photopicker.PhotoPickerActivity;

public class PictureSelectorActivity extends PhotoPickerActivity {

    @Override
    protected Uri mediaUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
