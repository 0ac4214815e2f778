/*
 * Plays one background music track through a single Android MediaPlayer, loaded either from an app
 * asset or from a path. setMusicPathAss or setMusicPath must run before playMusic, which prepares
 * and starts the player synchronously. pauseMusic, stopMusic and free then control or drop the
 * player. Assets are opened through the context taken from MIDlet.shareContext().
 */
package javax.microedition.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import javax.microedition.midlet.MIDlet;
import javax.microedition.utils.Utils;

public class Media {
	public static final int MAX_SOUNDS = 30;
	public static final int MAX_STREAM = 5;

	private MediaPlayer musicPlayer;

	AssetFileDescriptor fd = null;
	/**
	 * Read once when the object is built, so a Media created before MIDlet.onCreate has run holds
	 * a null context and cannot open assets.
	 */
	private Context context = MIDlet.shareContext();
	public Media() {
	}

	/**
	 * Stops the track that plays, then builds a fresh player and reads the asset's byte range from
	 * its descriptor. Looping is switched on even if opening the asset fails.
	 */
	public void setMusicPathAss(String path){
		stopMusic();
		// stopMusic only releases a player that is playing, so a paused or idle player is still
		// present here and is released now.
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		musicPlayer = new MediaPlayer();
		try {
			fd = context.getAssets().openFd(path);

			musicPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		} catch (Exception e) {
			e.printStackTrace();
			Utils.print("Media load() error!");
		} finally {
			if (fd != null) {
				try {
					fd.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				fd = null;
			}
		}

		set(true);
	}

	/**
	 * Sets the source on the existing player without resetting it, so it needs a player that has
	 * not been given a source yet; load errors are printed and swallowed.
	 */
	public void setMusicPath(String path) {
		try {
			musicPlayer.setDataSource(path);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Utils.print("Media load() error!");
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Utils.print("Media load() error!");
		} catch (IOException e) {
			e.printStackTrace();
			Utils.print("Media load() error!");
		}
	}

	public void set(boolean looping) {
		musicPlayer.setLooping(looping);
	}

	public void playMusic() {
		try {
			musicPlayer.prepare();
			musicPlayer.start();
		} catch (Exception e) {
			Utils.print("Media playMusic() error!:");
		}
	}

	public void pauseMusic() {
		// Rewinds to the start before pausing, so the track begins again from the start rather
		// than from where it was paused.
		restartMusic();
		musicPlayer.pause();
	}

	public void restartMusic() {
		musicPlayer.seekTo(0);
	}

	public void stopMusic() {
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}
	}

	/**
	 * Unlike stopMusic, releases the player whether or not it is playing; a second call returns at
	 * once because the field is already null.
	 */
	public void free() {
		if (musicPlayer == null)
			return;
		if(musicPlayer.isPlaying())
			musicPlayer.stop();
		musicPlayer.release();
		musicPlayer = null;
	}

}
