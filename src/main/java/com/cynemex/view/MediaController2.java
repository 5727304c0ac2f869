/*
 * Connects a player and a pause button: a click toggles between pause and start, and the button's
 * selected state shows whether playback is stopped. activityOnPause and activityOnResume let the
 * host pause playback and later resume it only if it had been playing. setMediaPlayer and
 * setmPauseButton may be called in either order, because each one refreshes the button.
 */
package com.cynemex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.pili.pldroid.player.IMediaController;

/**
 * Playback control bar of a replayed live video. The pause button given to setmPauseButton
 * toggles the player and is shown selected while the video is paused; the activity's pause and
 * resume stop and restart playback.
 */
public class MediaController2 extends FrameLayout implements IMediaController {
    private MediaPlayerControl player;
    private ImageButton mPauseButton;
    /**
     * Whether the video was playing at the last activityOnPause; a video the user had paused stays
     * paused on resume.
     */
    private boolean playingBeforePause;

    public MediaController2(Context context) {
        super(context);
    }

    public MediaController2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePauseButton();
    }

    public void setmPauseButton(ImageButton pauseButton) {
        this.mPauseButton = pauseButton;
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                updatePauseButton();
            });
        }
        updatePauseButton();
    }

    public void activityOnPause() {
        if (player != null) {
            playingBeforePause = player.isPlaying();
            player.pause();
            updatePauseButton();
        }
    }

    public void activityOnResume() {
        if (player != null && playingBeforePause) {
            player.start();
            updatePauseButton();
        }
    }

    private void updatePauseButton() {
        if (mPauseButton != null) {
            // Selected means paused; with no player the button is not selected.
            mPauseButton.setSelected(player != null && !player.isPlaying());
        }
    }
}
