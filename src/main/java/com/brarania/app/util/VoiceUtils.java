package com.brarania.app.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays sound files from the app's assets, either singly or as a queue. mPaths holds the queue,
 * with the playing file at its head.
 */
public class VoiceUtils {

    public static VoiceUtils sVoiceUtils;
    private MediaPlayer mBackgroundMediaPlayer;
    private boolean isPause;
    private Context mContext;
    private List<String> mPaths = new ArrayList<>();

    private VoiceUtils(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Keeps the Context from the first call; contexts passed later are ignored.
     */
    public static VoiceUtils getVoiceUtils(Context context) {
        if (sVoiceUtils == null) {
            sVoiceUtils = new VoiceUtils(context);
        }
        return sVoiceUtils;
    }

    private void initData() {
        mPaths.clear();
    }

    /**
     * 播放单个音乐
     *
     * @param path 音乐文件名
     */
    public void playVoice(String path) {
        // The queue then holds just this file, so its end starts only what continuePlay adds.
        mPaths.clear();
        mPaths.add(path);
        if (mBackgroundMediaPlayer != null) {
            stopVoice();
            mBackgroundMediaPlayer.release();
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets(path);
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.start();
        }
    }

    /**
     * 按顺序依次播放
     *
     * @param path 音乐文件集合类
     */
    public void playVoice(List<String> path) {
        if (path == null || path.size() == 0)
            return;
        // The input is copied before mPaths is cleared because callers in this class pass mPaths
        // itself. Clearing first would empty the list that is about to be played.
        List<String> paths = new ArrayList<>(path);
        mPaths.clear();
        mPaths.addAll(paths);
        if (mBackgroundMediaPlayer != null) {
            stopVoice();
            mBackgroundMediaPlayer.release();
        }
        mBackgroundMediaPlayer = createMediaplayerFromAssets(mPaths.get(0));
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.seekTo(0);
            mBackgroundMediaPlayer.start();
        } else {
            // A file that can't be played is dropped so the rest of the queue still plays.
            mPaths.remove(0);
            playVoice(mPaths);
        }
    }

    /**
     * 接着播放
     */
    public void continuePlay(String path) {
        // When nothing is playing, playback restarts from the queue head, which is this path if
        // the queue had already run dry.
        mPaths.add(path);
        if (!isVoicePlaying())
            playVoice(mPaths);
    }

    /**
     * 停止播放
     */
    public void stopVoice() {
        isPause = false;
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.stop();
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVoice() {
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            isPause = true;
            mBackgroundMediaPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    public void resumeVoice() {
        if (mBackgroundMediaPlayer != null && isPause) {
            isPause = false;
            mBackgroundMediaPlayer.start();
        }
    }

    /**
     * 获取音乐播放状态
     */
    public boolean isVoicePlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    /**
     * 播放结束
     */
    public void end() {
        // The completion listener is cleared before release so no further queued file starts.
        stopVoice();
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setOnCompletionListener(null);
            mBackgroundMediaPlayer.release();
            mBackgroundMediaPlayer = null;
        }
        initData();
    }

    /**
     * 根据文件名创建音乐实例
     */
    private MediaPlayer createMediaplayerFromAssets(String path) {
        MediaPlayer mediaPlayer = null;
        try {
            AssetFileDescriptor assetFileDescritor = mContext.getAssets().openFd(path);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(assetFileDescritor.getFileDescriptor(),
                    assetFileDescritor.getStartOffset(), assetFileDescritor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Drops the finished head and starts the next file. Once the queue is empty,
                    // playVoice returns and playback stops.
                    if (mPaths.size() > 0) {
                        mPaths.remove(0);
                        playVoice(mPaths);
                    }
                }
            });
        } catch (Exception e) {
            mediaPlayer = null;
            e.printStackTrace();
        }
        return mediaPlayer;
    }
}
