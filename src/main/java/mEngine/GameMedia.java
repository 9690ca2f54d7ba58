/*
 * Plays one background music track from assets through a MediaPlayer, and short sounds from raw
 * resources through a SoundPool built on first use. bPlay records whether music should play,
 * separately from mute and activity pause. This lets holdMusic and resumeMusic stop and restart
 * the track without losing that wish.
 */
package mEngine;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;

/** 音乐（assets，MediaPlayer）与音效（res/raw，SoundPool） */
public class GameMedia {
	public static boolean isMusicMute;
	private static boolean isSoundMute;
	private static MediaPlayer music;
	private static boolean bPlay;// 音乐应在播放
	private static SoundPool soundPool;
	private static final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private static final HashSet<Integer> loops = new HashSet<Integer>();

	public static synchronized void playMusic(String asset, boolean loop, boolean play) {
		// Only one track exists at a time, so the old player is released before a new one is made.
		if (music != null)
			music.release();
		music = new MediaPlayer();
		bPlay = play;
		try {
			AssetFileDescriptor fd = mActivity.assetsAssetManager.openFd(asset);
			music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			music.setLooping(loop);
			music.prepare();
			// Starts only if play was requested and music is not muted.
			resumeMusic();
		} catch (Exception e) {
			// After a failure no player is kept, so later calls find null and do nothing.
			music.release();
			music = null;
			LogShow.e("play music " + asset + " failed: " + e);
		}
	}

	public static synchronized void pauseMusic() {
		bPlay = false;
		holdMusic();
	}

	/** 暂停但保留播放状态（Activity.onPause、静音） */
	static synchronized void holdMusic() {
		if (music != null && music.isPlaying())
			music.pause();
	}

	static synchronized void resumeMusic() {
		if (music != null && bPlay && !isMusicMute)
			music.start();
	}

	public static void muteMusic(boolean mute) {
		isMusicMute = mute;
		// Muting keeps bPlay, so unmuting resumes a track that was meant to be playing.
		if (mute)
			holdMusic();
		else
			resumeMusic();
	}

	public static void muteSound(boolean mute) {
		isSoundMute = mute;
	}

	/** 首次播放时加载，加载完成后播放 */
	public static synchronized void playSound(int rawId, boolean loop) {
		// While sounds are muted, a sound is neither loaded nor played.
		if (isSoundMute)
			return;
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(10).build();
			// A sound's first request only starts loading it; this listener plays it once loading
			// succeeds (status 0), looping if that first request asked for a loop.
			soundPool.setOnLoadCompleteListener((sp, id, status) -> {
				if (status == 0 && !isSoundMute)
					sp.play(id, 1, 1, 1, loops.contains(id) ? -1 : 0, 1);
			});
		}
		Integer id = sounds.get(rawId);
		if (id == null) {
			id = soundPool.load(mActivity.context, rawId, 1);
			sounds.put(rawId, id);
			// The loop choice is remembered by pool id only for the play after loading; later
			// plays use the loop argument given at that time.
			if (loop)
				loops.add(id);
		} else
			soundPool.play(id, 1, 1, 1, loop ? -1 : 0, 1);
	}
}
