package mEngine;

/**
 * Called when an Animation has finished.
 */
public interface mAnimationListener {
	/**
	 * call whne the animation is end
	 * @param ani
	 */
	public void endofAnimation(Animation ani);
}
