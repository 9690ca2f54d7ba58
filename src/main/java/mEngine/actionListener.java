package mEngine;

/**
 * Receives the end of a whole play and the end of each repeated pass of an mAction.
 */
public interface actionListener {
	/**
	 * the action is end
	 * 
	 * @param action
	 */
	public void endOfAction(mAction action);

	/**
	 * the ation is end of loop
	 * 
	 * @param action
	 */
	public void endofLoopAction(mAction action, int marks);

}
