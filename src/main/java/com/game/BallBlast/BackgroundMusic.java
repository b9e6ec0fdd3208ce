/*
 * Plays one background track from the app's assets through a single shared MediaPlayer, held by
 * one process-wide instance. playBackgroundMusic builds the player on first use or when the path
 * changes, then restarts it from the beginning. Pause, resume, rewind and stop act on that same
 * player and skip work while it is null. mIsPaused is set true only by pauseBackgroundMusic, so
 * resumeBackgroundMusic restarts only a player paused that way. end releases the player and resets
 * the fields to the defaults set by initData, so the next play call builds a fresh player.
 */
package com.game.BallBlast;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.View;

import com.gameqm.ygxgg.mi.StringFog;

public class BackgroundMusic {
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    private MediaPlayer mBackgroundMediaPlayer;
    /**
     * These initial values are overwritten by initData, which the constructor calls.
     */
    private boolean mIsPaused = true;
    private boolean mHasBGM = true;
    private String mCurrentPath;
    /**
     * The volume is kept here so that a player created later gets the same level.
     */
    private float mLeftVolume;
    private float mRightVolume;

    private Context mContext = null;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private BackgroundMusic(Context context) {
        mContext = context;
        initData();

    }

    private static BackgroundMusic backgroundMusic = null;

    /**
     * The instance is created lazily on the first call. Later calls return the same instance and
     * ignore their context argument.
     */
    public static BackgroundMusic getInstance(Context context) {
        if (backgroundMusic == null) {
            backgroundMusic = new BackgroundMusic(context);
        }
        return backgroundMusic;
    }

    private void initData() {
        mLeftVolume = 0.5f;
        mRightVolume = 0.5f;
        mBackgroundMediaPlayer = null;
        mIsPaused = false;
        mCurrentPath = StringFog.decrypt(new byte[]{}, new byte[]{});
        mHasBGM = true;
    }

    /**
     * Returns a prepared player set to the stored volume, or null when the name is not listed at
     * the asset root or any step throws. Only top-level asset names are compared, so a name such
     * as "music/bg.mp3" never matches.
     */
    private MediaPlayer createMediaPlayerFromAssets(String fileName) {
        MediaPlayer mediaPlayer = null;
        try {
            boolean exists = false;
            AssetManager assetManager = mContext.getAssets();
            String[] names = assetManager.list("");
            for (String name : names) {
                if (name.equals(fileName)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {

                return null;
            }

            AssetFileDescriptor fileDescriptor = mContext.getAssets().openFd(fileName);
            mediaPlayer = new MediaPlayer();
            // The start offset and length are passed because an asset entry sits inside the
            // package file at that position.
            mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(mLeftVolume, mRightVolume);
            return mediaPlayer;
        } catch (Exception ex) {
            StringFog.decrypt(new byte[]{}, new byte[]{});
            ex.getMessage();
            // A half-built player is released before null is returned.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        return mediaPlayer;
    }

    /**
     * The old player is released before initData drops the reference.
     */
    public void end() {
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.release();
        }
        initData();
    }

    private static boolean isViewVisible(View view) {
        if (view.getParent() == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the average of the stored channel volumes, but 0 while no player exists, even after
     * setBackgroundVolume.
     */
    public float getBackgroundVolume() {
        if (mBackgroundMediaPlayer != null) {
            return (mLeftVolume + mRightVolume) / 2.0f;
        } else {
            return 0.0f;
        }
    }

    public boolean isBackgroundMusicPlaying() {
        return mBackgroundMediaPlayer == null ? false : mBackgroundMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mIsPaused;
    }

    public void pauseBackgroundMusic() {
        // Only a playing player is paused, so pausing a stopped track leaves mIsPaused false.
        if (mBackgroundMediaPlayer != null && mBackgroundMediaPlayer.isPlaying()) {
            mBackgroundMediaPlayer.pause();
            mIsPaused = true;

        }
    }

    public void play() {
        playBackgroundMusic(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
    }

    /**
     * A null path reuses mCurrentPath and replays the last track.
     */
    public void playBackgroundMusic(String path, boolean isLoop) {
        if (path == null) {
            path = mCurrentPath;
        }

        if (mCurrentPath == null || mBackgroundMediaPlayer == null) {
            mBackgroundMediaPlayer = createMediaPlayerFromAssets(path);
            mCurrentPath = path;
        } else {
            // The same path reuses the existing player. A different path releases the old player
            // first, so only one player is held.
            if (!mCurrentPath.equals(path)) {
                mBackgroundMediaPlayer.release();
                mBackgroundMediaPlayer = createMediaPlayerFromAssets(path);
                mCurrentPath = path;
            }
        }

        if (mBackgroundMediaPlayer == null) {
            // mHasBGM records that loading failed; only initData sets it back to true.
            mHasBGM = false;
            StringFog.decrypt(new byte[]{}, new byte[]{});
        } else {
            // A stopped MediaPlayer must be prepared again before start, so this sequence also
            // restarts an already playing track from position 0.
            mBackgroundMediaPlayer.stop();
            mBackgroundMediaPlayer.setLooping(isLoop);
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }
    }

    public void resumeBackgroundMusic() {
        // A stopped player is not restarted here, since stopBackgroundMusic clears mIsPaused.
        if (mBackgroundMediaPlayer != null && mIsPaused) {
            mBackgroundMediaPlayer.start();
            mIsPaused = false;
        }
    }

    public void rewindBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // This uses the same stop, prepare, seek and start sequence as playBackgroundMusic.
            mBackgroundMediaPlayer.stop();
            try {
                mBackgroundMediaPlayer.prepare();
                mBackgroundMediaPlayer.seekTo(0);
                mBackgroundMediaPlayer.start();
                mIsPaused = false;
            } catch (Exception e) {
                StringFog.decrypt(new byte[]{}, new byte[]{});
            }
        }

    }

    public void setBackgroundVolume(float volume) {
        // Both channels get the same value. For example, 0.8 makes getBackgroundVolume return (0.8
        // + 0.8) / 2 = 0.8 while a player exists.
        mLeftVolume = mRightVolume = volume;
        if (mBackgroundMediaPlayer != null) {
            mBackgroundMediaPlayer.setVolume(volume, volume);
        }
    }

    public void stopBackgroundMusic() {
        if (mBackgroundMediaPlayer != null) {
            // After stop, only playBackgroundMusic or rewindBackgroundMusic can restart the track,
            // because they prepare it again.
            mBackgroundMediaPlayer.stop();
            mIsPaused = false;
        }
    }


}
