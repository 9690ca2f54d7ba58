/*
 * Base game activity that goes full-screen and landscape with no title bar. It publishes its
 * assets and itself through statics for the engine's loaders. It pauses and resumes the game logic
 * and the music along with the activity's own lifecycle.
 */
package mEngine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/** 全屏横屏的游戏 Activity；子类创建游戏逻辑后赋给 logic */
public class mActivity extends Activity {
	public static AssetManager assetsAssetManager;
	/** GameRecord 与 GameMedia 使用的 Context */
	public static Context context;
	protected mGameLogic logic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any content is set, so subclasses call
		// super.onCreate before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		assetsAssetManager = getAssets();
		context = this;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// logic is null until the subclass assigns it.
		if (logic != null)
			logic.setbPause(true);
		GameMedia.holdMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (logic != null)
			logic.setbPause(false);
		GameMedia.resumeMusic();
	}
}
