/*
 * Plays one short sound at a time through a single static MediaPlayer. Starting a new sound
 * releases the current player first, and the player also releases itself when playback completes.
 * stopSound releases it at once, so a later playSound always starts from a new player.
 */
package com.vallaria.mhdd.util;

import android.media.MediaPlayer;

import com.vallaria.mhdd.YoYoApplication;

public class SoundPlayer {
    private static MediaPlayer player;

    public static void playSound(int musicId) {
        try {
            if (player != null) {
                player.release();
                player = null;
            }
            // MediaPlayer.create returns null when the resource cannot be opened, and then nothing
            // plays.
            player = MediaPlayer.create(YoYoApplication.appContext, musicId);
            if (player != null) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Reads the static field, so if another sound has already replaced the
                        // player, that newer player is released instead.
                        if (player != null) {
                            player.release();
                            player = null;
                        }
                    }
                });
                player.start();
            }
        } catch (Exception ignore) {
        }
    }

    public static void stopSound() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
