package mEngine;

/**
 * Told by an mFrame when that frame has finished its delay.
 */
public interface frameListener {
	/**
	 * the frame was end
	 * 
	 * @param frame
	 */
	public void endOfmFrame(mFrame frame);
}
