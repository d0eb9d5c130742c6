/*
 * Plays the order alert sound once for each call to startSound. Clients bind through SoundBinder
 * to reach the service instance. They should set the completion listener first, because it is
 * attached only when a player is created. At most one player exists at a time, and it is released
 * on stop, on restart and on destroy.
 */
package com.nordaro.tcpt.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.nordaro.tcpt.R;

/**
 * 播放接单提示音：页面绑定后设置播放完成监听，骑手接单时调用 startSound。
 */
public class SoundService extends Service {
    private MediaPlayer mediaPlayer;
    /**
     * Kept so that every new player gets it. Changing it while a sound is playing affects only the
     * next startSound.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private final SoundBinder binder = new SoundBinder();

    public class SoundBinder extends Binder {
        public SoundService getService() {
            return SoundService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void startSound() {
        // Releasing any previous player first means repeated calls restart the sound instead of
        // overlapping players.
        stopSound();
        mediaPlayer = MediaPlayer.create(this, R.raw.order_sound);
        // MediaPlayer.create returns null when the sound cannot be prepared. In that case the call
        // does nothing and the listener is never called.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.start();
        }
    }

    public void stopSound() {
        if (mediaPlayer != null) {
            // release frees the native player. The field is cleared so later calls see no player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopSound();
        super.onDestroy();
    }
}
