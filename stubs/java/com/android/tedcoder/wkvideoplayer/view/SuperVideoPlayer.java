// Stand-in for wkvideoplayer's SuperVideoPlayer (not served by any registry): a plain player on
// android.widget.VideoView with a title and play/pause, full-screen and close buttons.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * The full-screen and close buttons only report to the VideoPlayCallbackImpl; the caller switches
 * the page type with setPageType.
 */
public class SuperVideoPlayer extends RelativeLayout {

    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private final VideoView mVideoView;
    private final TextView titleView;
    private final Button playButton;
    private final Button pageButton;
    private VideoPlayCallbackImpl callback;
    private Uri uri;
    private boolean closed;

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mVideoView, videoParams);

        LinearLayout bar = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        playButton = new Button(context);
        playButton.setText("暂停");
        bar.addView(playButton);
        pageButton = new Button(context);
        pageButton.setText("全屏");
        bar.addView(pageButton);
        Button closeButton = new Button(context);
        closeButton.setText("关闭");
        bar.addView(closeButton);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    playButton.setText("播放");
                } else if (closed && uri != null) {
                    loadAndPlay(uri, 0);
                } else {
                    mVideoView.start();
                    playButton.setText("暂停");
                }
            }
        });
        pageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSwitchPageType();
                }
            }
        });
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseVideo();
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setText("播放");
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }
        });
    }

    public VideoView getmVideoView() {
        return mVideoView;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl videoPlayCallback) {
        callback = videoPlayCallback;
    }

    public void loadAndPlay(Uri uri, int seekTime) {
        this.uri = uri;
        closed = false;
        mVideoView.setVideoURI(uri);
        mVideoView.seekTo(seekTime);
        mVideoView.start();
        playButton.setText("暂停");
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setPageType(MediaController.PageType pageType) {
        pageButton.setText(pageType == MediaController.PageType.EXPAND ? "退出全屏" : "全屏");
    }

    /**
     * Stops playback; the play button starts the same video again from the beginning.
     */
    public void close() {
        mVideoView.stopPlayback();
        closed = true;
        playButton.setText("播放");
    }
}
