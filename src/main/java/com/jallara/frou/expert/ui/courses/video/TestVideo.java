/*
 * Shows a single button that opens the PictureSelector gallery limited to videos, and the picked
 * result is returned to this activity with request code 188.
 */
package com.jallara.frou.expert.ui.courses.video;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.jallara.frou.expert.R;

public class TestVideo extends AppCompatActivity {

    @Bind(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_video);
        // Must run after setContentView so that R.id.btn exists, otherwise the required-view
        // lookup fails.
        ButterKnife.bind(this);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most one video and no minimum, with video preview on and camera, crop and
                // compression off, so the file comes back as picked. The picker is started from
                // this activity, so its result arrives in this activity's onActivityResult under
                // the code given to forResult.
                PictureSelector.create(TestVideo.this)
                        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_default_style)//主题样式(不设置会使用默认样式)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(0)// 最小选择数量
                        .selectionMode(2)//多选
                        .previewImage(false)// 是否可预览图片
                        .previewVideo(true)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(false)// 是否压缩
                        .glideOverride(160, 160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .previewEggs(true)
                        .hideBottomControls(true)// 隐藏底部控制栏
                        .isGif(false)// 是否显示gif图片
                        .forResult(188);//结果回调onActivityResult code
            }
        });
    }
}
