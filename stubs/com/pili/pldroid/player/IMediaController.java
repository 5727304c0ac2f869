package com.pili.pldroid.player;

/** Stand-in for Qiniu PLDroidPlayer's IMediaController: a player control bar bound to PLVideoView. */
public interface IMediaController {
    void setMediaPlayer(MediaPlayerControl player);

    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();
    }
}
