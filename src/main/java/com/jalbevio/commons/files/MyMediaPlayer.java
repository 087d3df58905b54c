package com.jalbevio.commons.files;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Wraps two MediaPlayer instances so looping is gapless: the next player is prepared ahead and
 * chained with setNextMediaPlayer, and on completion the two are swapped.
 */
public final class MyMediaPlayer implements OnCompletionListener {

	private MediaPlayer currentPlayer = new MediaPlayer();
	
	private MediaPlayer nextPlayer;
	
	private boolean looping;
	
	private OnCompletionListener onCompletionListener;
	
	private AssetManager assetManager;

	private String path; 
	
	/**
	 * Default constructor of the class
	 */
	public MyMediaPlayer() {
		currentPlayer.setOnCompletionListener(this);
	}		

	private void applyAssetDataSource(MediaPlayer mediaPlayer) throws IOException{ 
		// The asset descriptor is closed right after setDataSource, so nothing here holds it open.
		AssetFileDescriptor afd = assetManager.openFd(path);
		mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
	}
	
	/**
	 * Rebuilds the source from assetManager or path; a source set through a FileDescriptor is not
	 * stored, so the new player gets no data source and prepare fails.
	 */
	private void createNextMediaPlayer() throws IOException{
		nextPlayer = new MediaPlayer();
		if(assetManager != null){
			applyAssetDataSource(nextPlayer);
		}else{
			if(path != null){
				nextPlayer.setDataSource(path);
			}
		}
		nextPlayer.prepare();
		// A freshly created next player has no listener, so after each swap the listener is set
		// again on the player now current.
		currentPlayer.setOnCompletionListener(this);	//Play On Completition Listener should always be in currentPlayer
		currentPlayer.setNextMediaPlayer(nextPlayer);
	}

	/**
	 * Returns the current media's play time
	 */
	public int getCurrentPosition() {
		return currentPlayer.getCurrentPosition();
	}

	/**
	 * Returns the current media's duration
	 */
	public int getDuration() {
		return currentPlayer.getDuration();
	}

	/**
	 * Returns whether the current media is set to loop
	 */
	public boolean isLooping() {
		return looping;
	}

	/**
	 * Returns whether the current media is playing
	 */
	public boolean isPlaying() throws IllegalStateException {
		return currentPlayer.isPlaying();
	}
	
	/**
	 * Handles linear and seamless loop
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		//Forward completion event
		if(onCompletionListener != null){
			onCompletionListener.onCompletion(mediaPlayer);
		}
		
		// Exceptions are only printed, so a failed swap or rebuild ends looping silently rather
		// than reaching the caller.
		if(looping){
			MediaPlayer oldPlayer = currentPlayer;
			// After the swap, the old next player is the one already playing; a new next player
			// must then be prepared and chained to it.
			currentPlayer = nextPlayer;
			try{
				oldPlayer.release();
			}catch(Throwable exc){
				exc.printStackTrace();
			}
			try{
				createNextMediaPlayer();
			}catch(Throwable exc){
				exc.printStackTrace();
			}
		}
		
	}

	public void pause() throws IllegalStateException {
		if(currentPlayer != null){
			currentPlayer.pause();
		}
	}

	public void prepare() throws IOException {
		currentPlayer.prepare();
	}

	/**
	 * After release, currentPlayer is null; the guarded methods then do nothing, but the unguarded
	 * ones throw NullPointerException.
	 */
	public void release(){
		currentPlayer.release();
		currentPlayer = null;
		if(nextPlayer != null){
			nextPlayer.release();
		}
		nextPlayer = null;
	}

	public void seekTo(int msec) throws IllegalStateException {
		if(currentPlayer != null){
			currentPlayer.seekTo(msec);
		}
	}

	/**
	 * Sets Asset as source of data for the player 
	 */
	public void setDataSource(AssetManager assets, String path) throws IOException {
		assetManager = assets;
		this.path = path;
		applyAssetDataSource(currentPlayer);
	}
	
	/**
	 * Sets File as source of data for the player 
	 */
	public void setDataSource(String path) throws IOException {
		this.path = path;
		currentPlayer.setDataSource(path);
	}
	
	
	/**
	 * Sets FileDescriptor as source of data for the player 
	 */
	public void setDataSource(FileDescriptor fd) throws IOException {
		currentPlayer.setDataSource(fd);
	}

	/**
	 * Sets if player should be played in a loop.
	 */
	public void setLooping(boolean looping) throws IOException {
		this.looping = looping;
		// Turning looping on releases any earlier next player and prepares a new one at once;
		// turning it off only unchains it, and nextPlayer stays allocated until looping is turned on
		// again or the player is released.
		if(looping){
			if(nextPlayer != null){
				nextPlayer.release();
			}
			createNextMediaPlayer();
		}else{
			currentPlayer.setNextMediaPlayer(null);
		}
	}
	
	public void setOnCompletionListener(OnCompletionListener onCompletition) {
		this.onCompletionListener = onCompletition;
	}
	
	public void setVolume(float leftVolume, float rightVolume) throws IllegalStateException {
		if(currentPlayer != null){
			currentPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	public void start() throws IllegalStateException {
		if(currentPlayer != null){
			currentPlayer.start();
		}
	}

	public void stop() throws IllegalStateException {
		if(currentPlayer != null){
			currentPlayer.stop();
		}
	}
}
