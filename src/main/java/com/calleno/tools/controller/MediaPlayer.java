package com.calleno.tools.controller;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

/**
 * An ExoPlayer for one screen. Java, so that Kotlin reads its player both as getPlayer() and as
 * .player. When the context is a LifecycleOwner, the player is released when it is destroyed.
 */
public class MediaPlayer {
    private final ExoPlayer player;

    public MediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    player.release();
                }
            });
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void play(Uri uri) {
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    public void play(String uri) {
        play(Uri.parse(uri));
    }
}
