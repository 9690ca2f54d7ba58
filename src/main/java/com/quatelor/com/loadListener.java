/*
 * Callback that receives the component a loading screen has just made current.
 */
package com.quatelor.com;

import mEngine.mComponent;

public interface loadListener {
public void endofLoad( mComponent com);
}
