/*
 * Runs the battle screen of the game. onInit loads textures, builds the on-screen buttons and the
 * player's skill list, and then either rolls fresh stats or rebuilds the player from the static
 * gameData fields that loadfile filled from a save. Each tick onUpdata advances weather, debuffs,
 * auto-fire, enemy waves, bullets, pending skill bursts, enemy hits, gifts and buffs. onDraw
 * paints the scene in layers under a possible screen shake, then draws the HUD without the shake.
 * Touch events aim the bow and release the skill picked through a button, and endOfAction chains
 * the ice and stun effects when an animation finishes; the bullets, enemy, enemyBullets and
 * actions lists are shared by all these paths, so onInit must run before any update, draw or touch
 * call.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Random;

import mEngine.AnimationData;
import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.GameRecord;
import mEngine.GameSave;
import mEngine.LogShow;
import mEngine.MathFP;
import mEngine.actionListener;
import mEngine.mAction;
import mEngine.mButton;
import mEngine.mComponent;
import mEngine.mGameLogic;
import mEngine.mTextUtil;
import mEngine.mWeather;

public class gameView extends mComponent implements actionListener, GameSave {

	/**
	 * Sized three in onInit, but only the slot at playerIndex, which starts at 0, is filled; every
	 * method here reads player[playerIndex].
	 */
	Player player[];
	private Bitmap gamebgBitmap;
	Bitmap circle;
	Bitmap lvBitmap;

	/**
	 * Sprite cells cut from enemy/123.png in 28x34 pieces during onInit; it is static, so it can
	 * be read without a reference to this view once onInit has run.
	 */
	public static Bitmap ssBitmap[];

	Bitmap gBitmap;
	Bitmap ggBitmap;

	Bitmap explenth;

	/**
	 * Edge of one square button cell, one eleventh of the logical screen width: with LCD_WIDTH 800
	 * this gives 72, and bh copies it. The skill row, the pause button and several HUD offsets are
	 * measured in these cells.
	 */
	int bw;
	int bh;
	Bitmap skillBG;

	Bitmap criticalhitBitmap;
	Bitmap missBitmap;
	Bitmap dizzyBitmaps[];
	Bitmap bloodBitmap;
	Bitmap battBitmaps[];
	Bitmap boomsBitmaps[];
	Bitmap iceWallBitmaps[];
	Bitmap icefrozenBitmaps[];
	Bitmap soilbitBitmaps[];
	Bitmap thunderBitmaps[];
	Bitmap fireBitmaps[];
	Bitmap zibaoBitmaps[];
	Bitmap chargeBitmaps[];
	Bitmap fireballBitmaps[];

	/**
	 * Bullet textures used by the skills: w2 by skill_1, w3 by skill_2, w4 by the meteors, w5 by
	 * the LIGHT carrier bullet and w7 by the DEMOLITIONFIST bullets.
	 */
	Bitmap w1;
	Bitmap w2;
	Bitmap w3;
	Bitmap w4;
	Bitmap w5;
	Bitmap w7;
	Bitmap w8;
	Bitmap w9;

	private Bitmap weaponBitmap;
	/**
	 * Point the player's bullets start from, set to x 20 and half the logical height in onInit;
	 * onDraw rotates the weapon image at the same point.
	 */
	public int wx, wy;

	/**
	 * Live scene lists shared with the other game objects through this view. onUpdata advances and
	 * prunes them, onDraw paints them, and endOfAction removes finished animations from actions.
	 */
	ArrayList<bullet> bullets;
	ArrayList<Enemy> enemy;
	ArrayList<enemyBullet> enemyBullets;
	ArrayList<mAction> actions;
	/**
	 * Enemy animation sets loaded in a fixed order in onInit.
	 */
	ArrayList<AnimationData> animationDatas;

	/**
	 * Source of waves: onInit sets its level and asks for the first wave, and onUpdata asks for
	 * the next wave whenever the enemy list empties.
	 */
	GameLevel gameLevel;

	/**
	 * Range marker shown while a skill is being aimed. onClickDown places it on the pressed
	 * button, ACTION_MOVE makes it follow the finger, and releasing or cancelling hides it.
	 */
	private sixSstar sixStar;

	/**
	 * Gift icons loaded in onInit; they are static so gift objects can draw them.
	 */
	public static Bitmap gift_coin;
	public static Bitmap gift_exp;
	public static Bitmap gift_hp;
	public static Bitmap num_gift;
	Bitmap shouzhi;
	private ArrayList<gift> gifts;

	Bitmap debuffBitmaps[];

	public checkToRevive checkToRevive;
	/**
	 * Last touch position in logical screen coordinates, written on each touch event. Skills read
	 * it as their target, and the meteor shower centres its x spread on ppx.
	 */
	public float ppx;
	public float ppy;

	/**
	 * Round counter for challenge mode. gameFinish adds one each time a non-campaign wave set is
	 * cleared, and onInit resets it to 1 only on the saved-game branch.
	 */
	public static int challengeLevel = 1;

	/**
	 * Tutorial banner flags. addDebuff raises bShowTeach_debuff for the first debuff ever.
	 * bShowTeach_sp shows its hint until 4000 units of game time after showSpTime, then onDraw
	 * clears it.
	 */
	public static boolean bShowTeach_debuff = false;
	public static boolean bShowTeach_sp = false;
	public static long showSpTime = 0;
	Bitmap overBitmap;
	Bitmap finisBitmap;
	/**
	 * Values of gameEndState. drawGameOver shows an end banner and leaves the screen for any value
	 * other than GAMERUNNING.
	 */
	public static int GAMEOVER = 0, GAMEFINISH = 1, GAMERUNNING = 2;
	private int gameEndState;
	/**
	 * Set by graspSkill when PUNCTURE is learned, with punctureodds taken from that skill's damage
	 * multiplier cast to int; onInit clears both.
	 */
	public static boolean puncturegrasp = false;
	public static int punctureodds = 0;
	/**
	 * Record names passed to GameRecord: the main save written by this class's writefile, the
	 * achievements, the four tutorial flags in teachSave and the store flags in buySave.
	 */
	public static String SAVE_1 = "jnmodefend";
	public static String SAVE_ACHIEVEMENT = "jnmoachievement";
	public static String SAVE_TEACH = "jnmoteach";
	public static String SAVE_BUY = "jnmobuy";

	/**
	 * Skill kind ids, matched against skill.getKinds() by getSkillforId. The same ids serve as the
	 * source argument to Enemy.cutHp in endOfAction, for example ICEWALL.
	 */
	final static int DEMOLITIONFIST = 6;
	final static int ICEEXPLODE = 2;
	final static int LIGHT = 3;
	final static int ICEWALL = 4;
	final static int FIREARROW = 1;
	final static int METEOR = 5;
	final static int MIGHT = 7;
	final static int LIGHTINGFURY = 8;
	final static int WEAKNESS = 9;
	final static int DEADLY = 10;
	final static int COHESION = 11;
	final static int PUNCTURE = 12;
	final static int BEATBACK = 13;
	final static int MULTIARROW = 14;
	final static int MPMAX = 15;
	final static int ACE_NORMAL = 16;
	final static int ACE_ICE = 17;
	final static int ACE_FIRE = 18;
	final static int ACE_THUNDER = 19;
	final static int ACE_WIND = 20;
	final static int ACE_SOIL = 21;

	/**
	 * Writes and reads the four tutorial flags as booleans in one fixed order; both methods must
	 * keep that order, or a record written by one is read into the wrong flags. It is saved each
	 * time onDraw or addDebuff flips a flag, so each hint appears once across sessions.
	 */
	GameSave teachSave = new GameSave() {
		@Override
		public void writefile(ObjectOutputStream p) throws Exception {
			p.writeBoolean(gameLogic.TEACH_ATT);
			p.writeBoolean(gameLogic.TEACH_SKILL);
			p.writeBoolean(gameLogic.TEACH_SP);
			p.writeBoolean(gameLogic.TEACH_DEBUFF);
		}

		@Override
		public void loadfile(ObjectInputStream p) throws Exception {
			gameLogic.TEACH_ATT = p.readBoolean();
			gameLogic.TEACH_SKILL = p.readBoolean();
			gameLogic.TEACH_SP = p.readBoolean();
			gameLogic.TEACH_DEBUFF = p.readBoolean();
		}
	};

	/**
	 * Persists three Store purchase flags in a fixed order. onInit loads it on the saved-game
	 * branch and copies bDouble and bLatent onto the player.
	 */
	GameSave buySave = new GameSave() {
		@Override
		public void writefile(ObjectOutputStream p) throws Exception {
			p.writeBoolean(Store.bDouble);
			p.writeBoolean(Store.bLatent);
			p.writeBoolean(Store.bFull);
		}

		@Override
		public void loadfile(ObjectInputStream p) throws Exception {
			Store.bDouble = p.readBoolean();
			Store.bLatent = p.readBoolean();
			Store.bFull = p.readBoolean();
		}
	};

	// 主动技能按钮的编号
	int skillresList[] = { 1, 0, 2, 4, 5, 7 };

	/**
	 * Button ids handed to mButton and compared in onClickDown. They are not in screen order:
	 * BOTTON_SKILL6 is 7 because BOTTON_MUTE holds 6, and skillresList lists exactly the six skill
	 * button ids.
	 */
	final int BOTTON_SKILL2 = 0;
	final int BOTTON_SKILL1 = 1;
	final int BOTTON_SKILL3 = 2;
	final int BOTTON_TOMENU = 3;
	final int BOTTON_SKILL4 = 4;
	final int BOTTON_SKILL5 = 5;
	final int BOTTON_SKILL6 = 7;
	final int BOTTON_MUTE = 6;
	final int BOTTON_INTOSKILL = 8;
	final int BOTTON_CHANGE_ACE = 9;

	/**
	 * Game time of the last auto-shot. onUpdata advances it by one attack interval per shot
	 * instead of setting it to now, and ACTION_DOWN resets it to now when it fires at once.
	 */
	long atTime;
	/**
	 * Ids given to mAction animations and dispatched on in endOfAction; ACTION_ENEMYDEATH takes
	 * the next free value.
	 */
	final int ACTION_EXPLODE = 0;
	final int ACTION_ICEWALL = 1;
	final int ACTION_ICEFROZEN = 2;
	final int ACTION_ZILU = 3;
	final int ACTION_CRIT = 4;
	final int ACTION_SOIL = 5;
	final int ACTION_FIRE = 6;
	final int ACTION_DIZZY = 7;
	final int ACTION_THUNDER = 8;
	final int ACTION_ENEMYDEATH;
	Bitmap[] enemydeath;
	Bitmap[] numBitmaps;
	Bitmap binggou;
	public static Bitmap yingziBitmap;
	public int playerIndex = 0;
	/**
	 * True from ACTION_DOWN until the finger lifts or a button is released; while it is true,
	 * onUpdata fires on every elapsed attack interval.
	 */
	private boolean bShoot;
	boolean bscale;

	/**
	 * Raised when an enemy bullet hits the player; within this class only onInit clears it.
	 */
	public boolean bAtt;
	int bloodCnt;
	/**
	 * Recomputed every tick from the active debuffs, like bZuzhou, bFanshi and bFankui. When set,
	 * onTouchEvent negates the aim angle.
	 */
	boolean bHunluan;

	/**
	 * Sets up only the button cell size and the ACTION_ENEMYDEATH id; textures, lists and the
	 * player are created in onInit.
	 */
	public gameView(mGameLogic logic) {
		super(logic);
		bw = gameLogic.LCD_WIDTH / 11;
		bh = bw;

		// ACTION_ENEMYDEATH is a blank final, so the constructor must give it its value:
		// ACTION_THUNDER + 1, which is 9, one past the other action ids.
		this.ACTION_ENEMYDEATH = this.ACTION_THUNDER + 1;
		
		bShoot = false;
		bZuzhou = false;
		bFanshi = false;
		bFankui = false;
	}

	/**
	 * Tick counter, reset in onInit. Pending skills fire on ticks divisible by a step: 5 for
	 * ICEEXPLODE and FIREARROW, 15 for METEOR and 3 for DEMOLITIONFIST. Under the 30-per-second
	 * cap, a step of 5 gives at most six bursts a second.
	 */
	int updateCount = 0;

	/**
	 * Must run before onUpdata, onDraw or touch handling, since it creates the player, the lists
	 * and the skills that those read.
	 */
	@Override
	public void onInit() {
		// Caps the loop at 30 frames a second; the tick-based skill timing and the end-banner
		// countdown are counted in these frames.
		getGameLogic().setMaxFps(30);
		yingziBitmap = BitmapTool.creatBitmap("enemy/yingzi.png");
		player = new Player[3];
		player[playerIndex] = new Player(this);
		ssBitmap = BitmapTool.cellImage(
				BitmapTool.creatBitmap("enemy/123.png"), 28, 34);
		// Created before the saved-game branch so that GameRecord has an object to load the
		// achievement record into.
		achievement = new Achievement(this);
		// New game, or nothing saved: dex, str and con come from MathFP.getRandom(8, 10). Max MP
		// starts at 3 and MP at 0, and HP is filled to the maximum the player reports after init.
		if (mainMenu.newGame || !mainMenu.bSaved) {
			player[playerIndex].init(MathFP.getRandom(8, 10),
					MathFP.getRandom(8, 10), MathFP.getRandom(8, 10));
			player[playerIndex].setMaxMp(3);
			System.out.println("MAXHP=" + player[playerIndex].getMaxHp());
			player[playerIndex].setHp(player[playerIndex].getMaxHp());
			player[playerIndex].setMp(0);
			player[playerIndex].setGather_base(40);
		} else if (!mainMenu.newGame && mainMenu.bSaved) {
			player[playerIndex].setMaxMp(gameData.PLAYER_MAXMP);
			player[playerIndex].setMp(gameData.PLAYER_MP);
			player[playerIndex].setGather_base(gameData.PLAYER_GAMETHER_BASE);
			player[playerIndex].setGb(gameData.PLAYER_GB);
			player[playerIndex].setSp(gameData.PLAYER_SP);
			player[playerIndex].setLevel(gameData.PLAYER_CURLEVEL);

			player[playerIndex].setExp(gameData.PLAYER_EXP);

			player[playerIndex].setBase_attPower(gameData.PLAYER_BASE_ATTPOWER);
			player[playerIndex].setBase_attSpeed(gameData.PLAYER_BASE_ATTSPEED);
			player[playerIndex].setBase_critOdds(gameData.PLAYER_BASE_CRITODDS);
			player[playerIndex]
					.setBase_critPower(gameData.PLAYER_BASE_CRITPOWER);

			player[playerIndex].init(gameData.PLAYER_DEX,
					gameData.PLAYER_STR, gameData.PLAYER_CON);
			player[playerIndex].setMaxHp(gameData.PLAYER_MAXHP);
			player[playerIndex].setHp(gameData.PLAYER_MAXHP);
			player[playerIndex].setMp(gameData.PLAYER_MAXMP);
			player[playerIndex].setKillNum(gameData.PLAYER_KILLNUM);
			player[playerIndex].setSkillNum(gameData.PLAYER_SKILLNUM);
			player[playerIndex].setHpAddNum(gameData.PLAYER_HPADDNUM);
			player[playerIndex].setSpKillNum(gameData.PLAYER_SPKILLNUM);
			player[playerIndex].setLoseNum(gameData.PLAYER_LOSENUM);
			player[playerIndex].setIceKillNum(gameData.PLAYER_ICEKILLNUM);
			challengeLevel = 1;
			// Only this branch reloads achievements, tutorial flags and purchase flags from their
			// records.
			GameRecord.loadGame(SAVE_ACHIEVEMENT, achievement);
			GameRecord.loadGame(SAVE_TEACH, teachSave);
			GameRecord.loadGame(SAVE_BUY, buySave);
			player[playerIndex].setbDoubleExp(Store.bDouble);
			player[playerIndex].setbLatent(Store.bLatent);
		}
		gBitmap = BitmapTool.creatBitmap("num/bnum.png");
		ggBitmap = BitmapTool.creatBitmap("skillicon/gbb.png");
		skillBG = BitmapTool.creatBitmap("skillicon/skill_bg.png");
		lvBitmap = BitmapTool.creatBitmap("lv.png");
		// Loaded only if still null; its height is the exp bar height used throughout the layout.
		if (explenth == null)
			explenth = BitmapTool.creatBitmap("expl.png");
		// Top of the skill row, one cell plus the exp bar above the bottom edge. The six skill
		// buttons below start hidden at fixed slots, and the loop after the skill list is filled
		// moves the learned ones into a packed row.
		int ofy = gameLogic.LCD_HEIGHT - bh - explenth.getHeight();

		// 按钮初始化
		addButton(new mButton(BOTTON_SKILL1, this, BitmapTool
				.creatBitmap("skill_1.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 2, ofy, bw, bh)
				.setVisible(false));
		addButton(new mButton(BOTTON_SKILL2, this, BitmapTool
				.creatBitmap("skill_2.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 3, ofy, bw, bh)
				.setVisible(false));
		addButton(new mButton(BOTTON_SKILL3, this, BitmapTool
				.creatBitmap("skill_10.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 4, ofy, bw, bh)
				.setVisible(false));
		addButton(new mButton(BOTTON_SKILL4, this, BitmapTool
				.creatBitmap("skill_9.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 5, ofy, bw, bh)
				.setVisible(false));
		addButton(new mButton(BOTTON_SKILL5, this, BitmapTool
				.creatBitmap("skill_7.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 6, ofy, bw, bh)
				.setVisible(false));
		addButton(new mButton(BOTTON_SKILL6, this, BitmapTool
				.creatBitmap("skill_8.png"), skillBG, gameLogic.LCD_WIDTH
				- bw * 7, ofy, bw, bh)
				.setVisible(false));
		// Two frames for the skill-point button, which onUpdata swaps to blink while points are
		// unspent. The pause button sits one cell in from the right edge and half a cell down; the
		// skill-point button is half a cell square in the top-right corner.
		Bitmap[] bitmaps_fb = new Bitmap[2];
		bitmaps_fb[0] = BitmapTool.creatBitmap("menu/f1.png");
		bitmaps_fb[1] = BitmapTool.creatBitmap("menu/f2.png");
		addButton(new mButton(BOTTON_TOMENU, this, BitmapTool
				.creatBitmap("menu/gamepause.png"), null, gameLogic.LCD_WIDTH
				- bw, bh >> 1, bw, bh).setftScale(0.8f));
		addButton(new mButton(BOTTON_INTOSKILL, this, bitmaps_fb, null,
				gameLogic.LCD_WIDTH - (bw >> 1), 0, bw >> 1,
				bh >> 1));
		// Weapon-cycle button at (5, 5), one cell square, made visible at the end of onInit.
		addButton(new mButton(BOTTON_CHANGE_ACE, this, 5, 5, bw,
				bh).setftScale(1.1f));

		Bitmap res[] = {
				BitmapTool.creatBitmap("button_sound_on.png"),
				BitmapTool.creatBitmap("button_sound_off.png")
		};

		// 整体状态初始化
		battBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("batt/ef.png"), 38, 37);
		dizzyBitmaps = new Bitmap[8];
		for (int j = 0; j < dizzyBitmaps.length; j++) {
			dizzyBitmaps[j] = BitmapTool.creatBitmap("dizzy/" + j + ".png");
		}
		thunderBitmaps = new Bitmap[4];
		for (int j = 0; j < thunderBitmaps.length; j++) {
			thunderBitmaps[j] = BitmapTool.creatBitmap("thunder/" + j + ".png");
		}
		fireBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("fire.png"), 31, 50);

		// Mute button placed 48 px in from the bottom-right corner but 64 px square, so it runs 16
		// px past both edges. Frame 1 shows sound off and is picked from GameMedia.isMusicMute.
		addButton(new mButton(BOTTON_MUTE, this, res, null, gameLogic.LCD_WIDTH
				- 48, gameLogic.LCD_HEIGHT - 48, 64, 64));
		getButton(BOTTON_MUTE).setIframe(GameMedia.isMusicMute ? 1 : 0);

		// 武器图片加载
		weaponBitmap = BitmapTool.creatBitmap("weapon/weapon002.png");
		w1 = BitmapTool.creatBitmap("ace/thunder.png");
		w2 = BitmapTool.creatBitmap("magic3.png");
		w3 = BitmapTool.creatBitmap("magic1.png");
		w4 = BitmapTool.creatBitmap("magic4.png");
		w5 = BitmapTool.creatBitmap("mvcbuster.png");
		w7 = BitmapTool.creatBitmap("effect_zise/b.png");
		w8 = BitmapTool.creatBitmap("ace/ice.png");
		w9 = BitmapTool.creatBitmap("ace/fire.png");

		// 礼物图片加载
		gift_coin = BitmapTool.creatBitmap("skillicon/coin.png");
		gift_exp = BitmapTool.creatBitmap("skillicon/exp.png");
		gift_hp = BitmapTool.creatBitmap("skillicon/hp.png");
		num_gift = BitmapTool.creatBitmap("num/num_2.png");
		shouzhi = BitmapTool.creatBitmap("shouzhi.png");

		setGifts(new ArrayList<gift>());

		enemydeath = BitmapTool.cellImage(
				BitmapTool.creatBitmap("died.png"), 16, 42);
		numBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("num/orgnum.png"), 24, 23);

		// Indexed directly by debuff kind in getdebuffIcon, so the debuff kinds passed to
		// addDebuff must lie in 0..6.
		debuffBitmaps = new Bitmap[7];
		debuffBitmaps[0] = BitmapTool.creatBitmap("skillicon/xuruo.png");
		debuffBitmaps[1] = BitmapTool.creatBitmap("skillicon/chihuan.png");
		debuffBitmaps[2] = BitmapTool.creatBitmap("skillicon/zuzhou.png");
		debuffBitmaps[3] = BitmapTool.creatBitmap("skillicon/fengyin.png");
		debuffBitmaps[4] = BitmapTool.creatBitmap("skillicon/hunluan.png");
		debuffBitmaps[5] = BitmapTool.creatBitmap("skillicon/fankui.png");
		debuffBitmaps[6] = BitmapTool.creatBitmap("skillicon/fanshi.png");

		overBitmap = BitmapTool.creatBitmap("gameover.png");
		finisBitmap = BitmapTool.creatBitmap("gamefinish.png");

		buff_s1 = BitmapTool.creatBitmap("skillicon/skill_botton2.png");
		buff_s2 = BitmapTool.creatBitmap("skillicon/skill_botton3.png");
		buff_s3 = BitmapTool.creatBitmap("skillicon/skill_botton4.png");
		buff_s4 = BitmapTool.creatBitmap("skillicon/skill_botton1.png");

		boomsBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("fx_explosion_1.png"), 128, 128);

		iceWallBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("icewall.png"), 65, 104);

		soilbitBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("soil.png"), 65, 104);

		icefrozenBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("frozen.png"), 110, 97);

		chargeBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("charge.png"), 170, 124);

		fireballBitmaps = BitmapTool.cellImage(
				BitmapTool.creatBitmap("fireball.png"), 84, 121);

		zibaoBitmaps = new Bitmap[6];
		for (int i = 0; i < zibaoBitmaps.length; i++) {
			zibaoBitmaps[i] = BitmapTool.creatBitmap("effect_zise/"
					+ (i + 1) + ".png");
		}

		circle = BitmapTool.creatBitmap("circle.png");
		bloodBitmap = BitmapTool.creatBitmap("bloodpx.png");

		// 武器start
		wx = 20;
		wy = gameLogic.LCD_HEIGHT / 2;
		// Each onInit builds fresh lists; onDestroy clears them.
		bullets = new ArrayList<bullet>();
		enemy = new ArrayList<Enemy>();
		enemyBullets = new ArrayList<enemyBullet>();

		criticalhitBitmap = BitmapTool.creatBitmap("critical_hit.png");
		missBitmap = BitmapTool.creatBitmap("sb.png");
		actions = new ArrayList<mAction>();
		animationDatas = new ArrayList<AnimationData>();

		// Ten enemy animation sets in a fixed order. The first three entries load the same sprite
		// and texture, and the fourth uses the same sprite with another texture.
		animationDatas.add(new AnimationData("enemy/kuloubing.sprite",
				BitmapTool.creatBitmap("enemy/kuloubing.png")));
		animationDatas.add(new AnimationData("enemy/kuloubing.sprite",
				BitmapTool.creatBitmap("enemy/kuloubing.png")));
		animationDatas.add(new AnimationData("enemy/kuloubing.sprite",
				BitmapTool.creatBitmap("enemy/kuloubing.png")));
		animationDatas.add(new AnimationData("enemy/kuloubing.sprite",
				BitmapTool.creatBitmap("enemy/kuloubing_kb.png")));
		animationDatas.add(new AnimationData("enemy/jsq.sprite", BitmapTool
				.creatBitmap("enemy/jsq.png")));
		animationDatas.add(new AnimationData("enemy/js.sprite", BitmapTool
				.creatBitmap("enemy/js.png")));
		animationDatas.add(new AnimationData("enemy/nvw.sprite", BitmapTool
				.creatBitmap("enemy/nvw.png")));
		animationDatas
				.add(new AnimationData("enemy/heianfashi.sprite", BitmapTool
						.creatBitmap("enemy/heianfashi.png")));
		animationDatas.add(new AnimationData("enemy/mly.sprite", BitmapTool
				.creatBitmap("enemy/mly.png")));
		animationDatas.add(new AnimationData("enemy/jsq.sprite", BitmapTool
				.creatBitmap("enemy/jsq.png")));

		// Created at (0, 0) with size 200 and hidden; onClickDown moves it onto the pressed
		// button.
		sixStar = new sixSstar(0, 0, 200);
		sixStar.setVisible(false);

		// 填充技能列表，点亮技能
		player[playerIndex].skillList.add(new skill(ICEEXPLODE, this)
				.setButton_id(BOTTON_SKILL2));
		// The first six skills, starting with ICEEXPLODE on the line above, are bound to skill
		// buttons: ICEEXPLODE to SKILL2, FIREARROW to SKILL1, LIGHT to SKILL3, ICEWALL to SKILL5,
		// METEOR to SKILL4 and DEMOLITIONFIST to SKILL6. The rest get no button id.
		player[playerIndex].skillList.add(new skill(FIREARROW, this)
				.setButton_id(BOTTON_SKILL1));
		player[playerIndex].skillList.add(new skill(LIGHT, this)
				.setButton_id(BOTTON_SKILL3));
		player[playerIndex].skillList.add(new skill(ICEWALL, this)
				.setButton_id(BOTTON_SKILL5));
		player[playerIndex].skillList.add(new skill(METEOR, this)
				.setButton_id(BOTTON_SKILL4));
		player[playerIndex].skillList.add(new skill(DEMOLITIONFIST, this)
				.setButton_id(BOTTON_SKILL6));
		player[playerIndex].skillList.add(new skill(MIGHT, this));
		player[playerIndex].skillList.add(new skill(LIGHTINGFURY, this));
		player[playerIndex].skillList.add(new skill(WEAKNESS, this));
		player[playerIndex].skillList.add(new skill(DEADLY, this));
		player[playerIndex].skillList.add(new skill(COHESION, this));
		player[playerIndex].skillList.add(new skill(PUNCTURE, this));
		player[playerIndex].skillList.add(new skill(BEATBACK, this));
		player[playerIndex].skillList.add(new skill(MULTIARROW, this));
		player[playerIndex].skillList.add(new skill(MPMAX, this));
		player[playerIndex].skillList.add(new skill(ACE_NORMAL, this));
		player[playerIndex].skillList.add(new skill(ACE_ICE, this));
		player[playerIndex].skillList.add(new skill(ACE_FIRE, this));
		player[playerIndex].skillList.add(new skill(ACE_THUNDER, this));
		player[playerIndex].skillList.add(new skill(ACE_SOIL, this));
		player[playerIndex].skillList.add(new skill(ACE_WIND, this));

		// Grasp() returns the skill, so the saved level is set on the newly learned skill in one
		// chain. A saved level of 0 leaves the skill unlearned.
		if (!mainMenu.newGame && mainMenu.bSaved) {
			if (gameData.FIREARROW_LV > 0)
				getSkillforId(FIREARROW).Grasp().setCurLevel(
						gameData.FIREARROW_LV);
			if (gameData.ICEEXPLODE_LV > 0)
				getSkillforId(ICEEXPLODE).Grasp().setCurLevel(
						gameData.ICEEXPLODE_LV);
			if (gameData.LIGHT_LV > 0)
				getSkillforId(LIGHT).Grasp()
						.setCurLevel(gameData.LIGHT_LV);
			if (gameData.ICEWALL_LV > 0)
				getSkillforId(ICEWALL).Grasp().setCurLevel(
						gameData.ICEWALL_LV);
			if (gameData.METEOR_LV > 0)
				getSkillforId(METEOR).Grasp().setCurLevel(
						gameData.METEOR_LV);
			if (gameData.DEMOLITIONFIST_LV > 0)
				getSkillforId(DEMOLITIONFIST).Grasp().setCurLevel(
						gameData.DEMOLITIONFIST_LV);
			if (gameData.MIGHT_LV > 0)
				getSkillforId(MIGHT).Grasp().setCurLevel(
						gameData.MIGHT_LV);
			if (gameData.LIGHTINGFURY_LV > 0)
				getSkillforId(LIGHTINGFURY).Grasp().setCurLevel(
						gameData.LIGHTINGFURY_LV);
			if (gameData.WEAKNESS_LV > 0)
				getSkillforId(WEAKNESS).Grasp().setCurLevel(
						gameData.WEAKNESS_LV);
			if (gameData.DEADLY_LV > 0)
				getSkillforId(DEADLY).Grasp()
						.setCurLevel(gameData.DEADLY_LV);
			if (gameData.COHESION_LV > 0)
				getSkillforId(COHESION).Grasp().setCurLevel(
						gameData.COHESION_LV);
			if (gameData.PUNCTURE_LV > 0)
				getSkillforId(PUNCTURE).Grasp().setCurLevel(
						gameData.PUNCTURE_LV);
			if (gameData.BEATBACK_LV > 0)
				getSkillforId(BEATBACK).Grasp().setCurLevel(
						gameData.BEATBACK_LV);
			if (gameData.MULTIARROW_LV > 0)
				getSkillforId(MULTIARROW).Grasp().setCurLevel(
						gameData.MULTIARROW_LV);
			if (gameData.MPMAX_LV > 0)
				getSkillforId(MPMAX).Grasp().setCurLevel(
						gameData.MPMAX_LV);
			if (gameData.ACE_NORMAL_LV > 0)
				getSkillforId(ACE_NORMAL).Grasp().setCurLevel(
						gameData.ACE_NORMAL_LV);
			if (gameData.ACE_ICE_LV > 0)
				getSkillforId(ACE_ICE).Grasp().setCurLevel(
						gameData.ACE_ICE_LV);
			if (gameData.ACE_FIRE_LV > 0)
				getSkillforId(ACE_FIRE).Grasp().setCurLevel(
						gameData.ACE_FIRE_LV);
			if (gameData.ACE_THUNDER_LV > 0)
				getSkillforId(ACE_THUNDER).Grasp().setCurLevel(
						gameData.ACE_THUNDER_LV);
			if (gameData.ACE_WIND_LV > 0)
				getSkillforId(ACE_WIND).Grasp().setCurLevel(
						gameData.ACE_WIND_LV);
			if (gameData.ACE_SOIL_LV > 0)
				getSkillforId(ACE_SOIL).Grasp().setCurLevel(
						gameData.ACE_SOIL_LV);
		} else {
			// 新游戏默认掌握的技能
			getSkillforId(ACE_NORMAL).Grasp();
			getSkillforId(FIREARROW).Grasp();
		}

		// Packs each learned isInitiative skill into a row from the right, in skillList order, one
		// cell apart. With LCD_WIDTH 800 (bw 72) and ICEEXPLODE and FIREARROW learned, ICEEXPLODE,
		// listed first, goes to x 656 and FIREARROW to 584. graspSkill repeats this layout.
		int tempPx = gameLogic.LCD_WIDTH - bw * 2;
		int tempPy = gameLogic.LCD_HEIGHT - bh - explenth.getHeight();
		for (int i = 0; i < player[playerIndex].skillList.size(); i++) {
			if (player[playerIndex].skillList.get(i).isbGrasp()
					&& player[playerIndex].skillList.get(i).isInitiative()) {
				getButton(player[playerIndex].skillList.get(i).getButton_id())
						.setLocalPostion(tempPx, tempPy).setVisible(true);
				tempPx -= bw;
			}

		}

		playGameMusic();

		// Per-session counters and flags start over here, including the shake, aim angle,
		// auto-fire and end state.
		atTime = 0;
		puncturegrasp = false;
		punctureodds = 0;
		updateCount = 0;
		bscale = false;
		bAtt = false;
		bloodCnt = 0;
		gameendCnt = 0;
		angle = 0f;
		ppx = 0f;
		ppy = 0f;
		bBreakSound = false;
		bInitBreak = false;
		bShake = false;
		skakeTime = 0;
		bShoot = false;
		gameEndState = GAMERUNNING;

		gameLevel = new GameLevel(this);
		getButton(BOTTON_CHANGE_ACE).setVisible(true);

		// In campaign mode the map cycles through five backgrounds. gameChooseLevel 7 loads
		// bg_lv3.jpg, sets GameLevel to 8 and uses weather getWeatherIndex(2), which is 1. Other
		// modes take a random background and weather.
		if (gameLogic.gameMode == gameLogic.CAMPAIGN) {
			gamebgBitmap = BitmapTool.creatBitmap("gamemap/bg_lv"
					+ ((gameLogic.gameChooseLevel) % 5 + 1) + ".jpg");
			gameLevel.setLevel((gameLogic.gameChooseLevel) + 1);
			if (getWeatherIndex(gameLogic.gameChooseLevel % 5) != -1)
				mWeather.SetWeather(getWeatherIndex(gameLogic.gameChooseLevel % 5));
			// Clears newGame so that a later onInit restores from the save when one exists.
			mainMenu.newGame = false;
		} else {
			gamebgBitmap = BitmapTool.creatBitmap("gamemap/bg_lv"
					+ (MathFP.getRandom(1, 5)) + ".jpg");
			mWeather.SetWeather((MathFP.getRandom(0, 2)));

		}

		// The first wave is requested only after setLevel, so it comes from the chosen level.
		gameLevel.getWaveEnemy();
		System.out.println("gameView.onInit()");
		// Starts the weather clock now, so the first timed change in onUpdata comes 180000 units
		// of game time later.
		weatherTime = gameLogic.getGameTime();
	}

	/**
	 * Weather index for a map slot: slots 0, 2 and 3 give 1, slots 1 and 5 give 2, slot 4 gives 0,
	 * and any other value also gives 0.
	 */
	public int getWeatherIndex(int mapindex) {
		int temp = 0;
		switch (mapindex) {
		case 0:
			temp = 1;
			break;
		case 1:
			temp = 2;
			break;
		case 2:
			temp = 1;
			break;
		case 3:
			temp = 1;
			break;
		case 4:
			temp = 0;
			break;
		case 5:
			temp = 2;
			break;
		default:
			break;
		}
		return temp;
	}

	/**
	 * Records track 2 as the current music in gameLogic before starting the battle track.
	 */
	public void playGameMusic() {
		gameLogic.currenMusic = 2;
		GameMedia.playMusic("mid/bgm_2.mid", true, true);
	}

	/**
	 * Game time of the last weather change; onInit replaces this starting value.
	 */
	long weatherTime = 180000;

	/**
	 * One game tick. Nothing here advances once the player has lost, so bullets and enemies stop
	 * while the end banner counts down in onDraw.
	 */
	@Override
	public void onUpdata() {
		updateCount++;

		mWeather.UpdateWeather();
		// Every 180000 units of game time, weather 0 or 1 switches to 2, and weather 2 switches to
		// mWeather.getRandom(0, 2).
		if (gameLogic.getGameTime() - weatherTime >= 180000) {
			weatherTime = gameLogic.getGameTime();
			if (mWeather.Weather_Index == 1)
				mWeather.SetWeather(2);
			else if (mWeather.Weather_Index == 0)
				mWeather.SetWeather(2);
			else if (mWeather.Weather_Index == 2)
				mWeather.SetWeather(mWeather.getRandom(0, 2));
		}
		if (!player[playerIndex].isbLose()) {
			player[playerIndex].onUpdata();
			// Blinks the skill-point button while points are unspent. Its frame flips on each tick
			// whose game time is an exact multiple of 20, and it returns to 0 once SP is spent.
			if (player[playerIndex].getSp() > 0) {
				if (getGameLogic().getGameTime() % 20 == 0)
					getButton(BOTTON_INTOSKILL).setIframe(
							getButton(BOTTON_INTOSKILL).getIframe() == 0 ? 1
									: 0);
			} else
				getButton(BOTTON_INTOSKILL).setIframe(0);

			// The debuff flags are rebuilt from scratch every tick, so an effect stops once its
			// debuff is disposed. Only undisposed debuffs set a flag, and disposed ones are
			// removed in the same pass.
			boolean lockSkill = false;
			bZuzhou = false;
			bHunluan = false;
			bFanshi = false;
			bFankui = false;

			for (int i = 0; i < player[playerIndex].getDebuffs().size(); i++) {
				player[playerIndex].getDebuffs().get(i).onUpdata();
				if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.封印
						&& !player[playerIndex].getDebuffs().get(i)
								.getDispose()) {
					lockSkill = true;
				}
				if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.诅咒
						&& !player[playerIndex].getDebuffs().get(i)
								.getDispose()) {
					bZuzhou = true;
				}
				if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.混乱
						&& !player[playerIndex].getDebuffs().get(i)
								.getDispose()) {
					bHunluan = true;
				}
				if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.反馈
						&& !player[playerIndex].getDebuffs().get(i)
								.getDispose()) {
					bFankui = true;
				}
				if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.反噬
						&& !player[playerIndex].getDebuffs().get(i)
								.getDispose()) {
					bFanshi = true;
				}
				if (player[playerIndex].getDebuffs().get(i).getDispose())
					player[playerIndex].getDebuffs().remove(i);
			}

			// Dims each of the six skill buttons while an active 封印 debuff seals skills or the
			// player's MP is below the skill's cost, and undims it otherwise.
			for (int i = 0; i < skillresList.length; i++) {
				if (lockSkill
						|| player[playerIndex].getMp() < getSkillforButton(
								skillresList[i]).getNeedMp())
					getButton(skillresList[i]).setFtShow(true);
				else
					getButton(skillresList[i]).setFtShow(false);
			}

			if (bullets != null) {
				// 攻击处理start

				// 自动射击
				if (bShoot && gameLogic.getGameTime() - atTime >= player[playerIndex].getAttSpeed()) {
					atTime += player[playerIndex].getAttSpeed();
					player[playerIndex].att(this);
					GameMedia.playSound(R.raw.arrow_shot, false);
					// Rolls 0..99 for each shot; buffTrigger acts only on 0..5, a 6 in 100 chance.
					buffTrigger(new Random().nextInt(100));

					// A learned COHESION switches the MP gain per shot to addmMp; otherwise the
					// base gain is used.
					if (getSkillforId(COHESION).isbGrasp())
						player[playerIndex].addmMp();
					else
						player[playerIndex].addmMp_base();
				}

				// An empty enemy list asks GameLevel for the next wave; when it has none, the
				// level is won through gameFinish.
				if (enemy.isEmpty()) {
					if (!gameLevel.nextWave()) {
						gameFinish();
					}
				}

				for (int i = 0; i < enemy.size(); i++) {
					enemy.get(i).onUpdata();
					// Dead enemies stay in the list while getbCrit is set.
					if (enemy.get(i).getDeath() && !enemy.get(i).getbCrit()) {
						LogShow.d("删除死去的敌人");
						enemy.remove(i);
					}
				}

				// Bullets of kind 40, 60 and 70 carry a skill: when one reports its target
				// reached, it is removed and its burst is spawned. Kind 40 is the LIGHT bullet
				// from ACTION_UP and bursts at the LIGHT skill's stored target. Kind 60, the
				// meteors, and kind 70, the DEMOLITIONFIST bullets, burst where the bullet is.
				for (int i = 0; i < bullets.size(); i++) {
					bullets.get(i).onUpdata();
					// 子弹碰撞处理
					if (bullets.get(i).getKinds() == 40) {
						if (bullets.get(i).getTarget()) {
							bullets.remove(i);
							skill_3(getSkillforId(LIGHT).getTx(),
									getSkillforId(LIGHT).getTy());
							getSkillforId(LIGHT).realseSetSkill();
							GameMedia.playSound(R.raw.starexplode, false);
							LogShow.d("3技能释放");
							screenShake();
						}
					}
					if (bullets.get(i).getKinds() == 60) {
						if (bullets.get(i).getTarget()) {
							skill_4(bullets.get(i).getX(), bullets.get(i)
									.getY());
							GameMedia.playSound(R.raw.starexplode, false);
							LogShow.d("4技能释放");
							screenShake();
							bullets.remove(i);
						}
					}
					if (bullets.get(i).getKinds() == 70) {
						if (bullets.get(i).getTarget()) {
							skill_zilu(bullets.get(i).getX(), bullets.get(i)
									.getY());
							GameMedia.playSound(R.raw.starexplode, false);
							LogShow.d("紫戮技能释放");
							screenShake();
							bullets.remove(i);
						}
					}
					// Expired bullets of any kind are dropped here.
					if (bullets.get(i).getDeath())
						bullets.remove(i);
				}

				// Ice explosion: every 5 ticks while charges remain, skill_2 fires one ring at the
				// stored point. The point then drifts by new Random().nextInt() % 40, between -39
				// and 39 px on each axis. With no charges left, the skill stops.
				if (getSkillforId(ICEEXPLODE).isSkill_realse()) {
					if (getSkillforId(ICEEXPLODE).getSkill_times() > 0) {
						if (updateCount % 5 == 0) {
							getSkillforId(ICEEXPLODE).cutSkill_times();
							skill_2(getSkillforId(ICEEXPLODE).getSx(),
									getSkillforId(ICEEXPLODE).getSy());
							getSkillforId(ICEEXPLODE).setSx(
									getSkillforId(ICEEXPLODE).getSx()
											+ (new Random().nextInt() % 40));
							getSkillforId(ICEEXPLODE).setSy(
									getSkillforId(ICEEXPLODE).getSy()
											+ (new Random().nextInt() % 40));
						}

					} else
						getSkillforId(ICEEXPLODE).setSkill_realse(false);
				}
				// Fire arrow: every 5 ticks, skill_1 fires one fan along the angle stored on
				// release, until the charges run out.
				if (getSkillforId(FIREARROW).isSkill_realse()) {
					LogShow.d("技能产生效果");
					if (getSkillforId(FIREARROW).getSkill_times() > 0) {
						if (updateCount % 5 == 0) {
							getSkillforId(FIREARROW).cutSkill_times();
							skill_1(getSkillforId(FIREARROW).getAngle());
						}

					} else
						getSkillforId(FIREARROW).setSkill_realse(false);
				}
				// Meteors: every 15 ticks one kind-60 bullet starts 50 px above the top edge, at x
				// between Tx - scope + 1 and Tx (301..400 for Tx 400, scope 100). It aims within
				// scope - 1 px of ppx horizontally and within half the scope of Ty vertically.
				if (getSkillforId(METEOR).isSkill_realse()) {
					if (getSkillforId(METEOR).getSkill_times() > 0) {
						if (updateCount % 15 == 0) {
							LogShow.d("创造流星");
							getSkillforId(METEOR).cutSkill_times();
							bullets.add(new bullet(getSkillforId(METEOR)
									.getTx()
									- new Random().nextInt(
											getSkillforId(METEOR).getScope()),
									-50, 60, 20, 60, w4, ppx
											+ new Random().nextInt()
											% getSkillforId(METEOR).getScope(),
									getSkillforId(METEOR).getTy()
											+ new Random().nextInt()
											% getSkillforId(METEOR).getScope()
											/ 2).setbCanCollides(false));
						}

					} else
						getSkillforId(METEOR).setSkill_realse(false);
				}
				// Demolition fist: every 3 ticks a kind-70 bullet leaves the bow at a random angle
				// of -59..59 degrees, which also turns the drawn weapon. Its target x is
				// LCD_WIDTH*130/800 plus nextInt(LCD_WIDTH), 130..929 at width 800, and its target
				// y falls anywhere in the screen height.
				if (getSkillforId(DEMOLITIONFIST).isSkill_realse()) {
					if (getSkillforId(DEMOLITIONFIST).getSkill_times() > 0) {
						if (updateCount % 3 == 0) {
							getSkillforId(DEMOLITIONFIST).cutSkill_times();
							angle = (new Random().nextInt() % 60);
							bullets.add(new bullet(wx, wy, angle, 55,
									70, w7, gameLogic.LCD_WIDTH
											* 130
											/ 800
											+ new Random()
													.nextInt(gameLogic.LCD_WIDTH),
									new Random().nextInt(gameLogic.LCD_HEIGHT))
									.setbCanCollides(false));
						}

					} else
						getSkillforId(DEMOLITIONFIST).setSkill_realse(false);
				}
			}

			// 敌方子弹命中造成伤害
			if (enemyBullets != null) {
				// An enemy bullet that reaches the player deals its damage and plays the fireball
				// animation at the hit point as ACTION_EXPLODE. It then shakes the screen and is
				// removed.
				for (int i = 0; i < enemyBullets.size(); i++) {
					enemyBullets.get(i).onUpdata();
					if (enemyBullets.get(i).getTarget()) {
						if (!bAtt)
							bAtt = true;
						player[playerIndex].cutHp(enemyBullets.get(i)
								.getDamage());
						actions.add((new mAction((int) enemyBullets.get(i)
								.getX(), (int) enemyBullets.get(i).getY(),
								BitmapTool.cellImage(BitmapTool
										.creatBitmap("fireball.png"), 84, 121),
								0)).setListener(this).setScale(1)
								.startAction().setFrameDelay(3));
						GameMedia.playSound(R.raw.starexplode, false);
						enemyBullets.remove(i);
						screenShake();
					}
				}
			}

			/* start礼物处理 */
			if (!getGifts().isEmpty()) {
				// Gifts are dropped once they turn invisible.
				for (int i = 0; i < getGifts().size(); i++) {
					getGifts().get(i).onUpdata();
					if (!getGifts().get(i).isVisible())
						getGifts().remove(i);
				}
			}

			/* 个人buff特效处理 */
			if (player[playerIndex].getBuffs() != null) {
				// Buffs are removed once disposed.
				for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
					player[playerIndex].getBuffs().get(i).onUpdata();
					if (player[playerIndex].getBuffs().get(i).getDispose())
						player[playerIndex].getBuffs().remove(i);
				}
			}

			// Resyncs the mute button frame with GameMedia.isMusicMute on every tick, so a mute
			// change made outside this button still shows.
			if (getButton(BOTTON_MUTE).getIframe() != (GameMedia.isMusicMute ? 1
					: 0))
				getButton(BOTTON_MUTE).setIframe(
						GameMedia.isMusicMute ? 1 : 0);

			if (sixStar != null) {
				sixStar.OnUpdata();
			}
		}
	}

	/**
	 * End-banner countdown in drawn frames: 200 from gameOver or gameFinish, 30 from
	 * setGameEndState. drawGameOver sets it to -2 once the next screen is queued.
	 */
	private int gameendCnt = 0;

	/**
	 * Shows the end banner for gameendCnt frames, then queues the next screen once. Starting from
	 * 200, the banner is drawn on 200 calls. The 201st call sees 0 and adds a loadingView that
	 * leads to the level choice in campaign mode or to the main menu otherwise, and the value -2
	 * stops later calls from queuing again.
	 */
	public void drawGameOver(Canvas canvas, Paint paint) {
		if (gameEndState != GAMERUNNING) {
			if (gameendCnt <= 0 && (gameendCnt != -1)) {
				if (gameendCnt == 0) {
					if (gameLogic.gameMode == gameLogic.CAMPAIGN) {
						loadingView load = new loadingView(getGameLogic());
						sceneChooseView sChooseView = new sceneChooseView(
								getGameLogic());
						load.setNextComponent(sChooseView, true, true);
						load.onInit();
						getGameLogic().addSubComponent(load, false);
						gameendCnt = -2;
					} else {
						loadingView load = new loadingView(getGameLogic());
						mainMenu menu = new mainMenu(getGameLogic());
						load.setNextComponent(menu, true, true);
						load.onInit();
						getGameLogic().addSubComponent(load, false);
						gameendCnt = -2;
					}
				}
			} else {
				// The banner image is drawn at twice its size and centred: a 200x50 image on an
				// 800x480 screen lands at (200, 190).
				if (gameEndState == GAMEOVER)
					BitmapTool.drawScale(canvas, paint, overBitmap,
							overBitmap.getWidth() * 2,
							overBitmap.getHeight() * 2,
							gameLogic.LCD_WIDTH - overBitmap.getWidth() * 2 >> 1,
							gameLogic.LCD_HEIGHT - overBitmap.getHeight() * 2 >> 1);
				else if (gameEndState == GAMEFINISH)
					BitmapTool.drawScale(canvas, paint, finisBitmap,
							finisBitmap.getWidth() * 2,
							finisBitmap.getHeight() * 2,
							gameLogic.LCD_WIDTH - finisBitmap.getWidth() * 2 >> 1,
							gameLogic.LCD_HEIGHT - finisBitmap.getHeight() * 2 >> 1);
				gameendCnt--;
			}
		}

	}

	/**
	 * Counts a loss, starts the 200-frame game-over banner and pauses music. The save is written,
	 * and bSaved set, only when gameChooseDifficulty is not 2.
	 */
	public void gameOver() {
		player[playerIndex].addLoseNum(1);
		gameEndState = GAMEOVER;
		gameendCnt = 200;
		if (gameLogic.gameChooseDifficulty != 2) {
			GameRecord.saveGame(SAVE_1, gameView.this);
			mainMenu.bSaved = true;
		}
		GameMedia.pauseMusic();
	}

	/**
	 * In campaign mode this acts once, while the game is still running. Clearing the highest
	 * unlocked level below 14 unlocks the next unless sceneChooseView.bDemo is set, awarding 勇士 at
	 * level 5 and 英雄 at level 10. Any other clear, such as a replayed level or level 14, awards
	 * 救世主 if it is still locked; then the game saves and starts the banner. In other modes play
	 * continues: challengeLevel rises, the save is written and the waves restart from 1.
	 */
	public void gameFinish() {

		if (gameLogic.gameMode == gameLogic.CAMPAIGN) {
			if (gameEndState == GAMERUNNING) {
				if (gameLogic.gameChooseLevel == gameLogic.gameCurLevel
						&& gameLogic.gameCurLevel < 14) {
					if (!sceneChooseView.bDemo) {
						if (gameLogic.gameCurLevel == 5) {
							if (!achievement.isUnlocked(Achievement.勇士))
								achievement.getAchicevement(Achievement.勇士);
						} else if (gameLogic.gameCurLevel == 10) {
							if (!achievement.isUnlocked(Achievement.英雄))
								achievement.getAchicevement(Achievement.英雄);
						}
						gameLogic.gameCurLevel++;
					}
				} else if (!achievement.isUnlocked(Achievement.救世主))
					achievement.getAchicevement(Achievement.救世主);
				GameRecord.saveGame(SAVE_1, gameView.this);
				mainMenu.bSaved = true;
				gameEndState = GAMEFINISH;
				gameendCnt = 200;
				GameMedia.pauseMusic();
			}
		} else {
			if (gameEndState == GAMERUNNING) {
				challengeLevel++;
				GameRecord.saveGame(SAVE_1, gameView.this);
				gameLevel.setWave(1);
				gameLevel.getWaveEnemy();

			}

		}
	}

	/**
	 * Clears buttons, lists and animation data and destroys the player; static bitmaps such as
	 * ssBitmap and the gift icons stay set.
	 */
	@Override
	public void onDestroy() {
		removeAllButton();
		removeAllMList();
		animationDatas.clear();
		bullets.clear();
		actions.clear();
		enemyBullets.clear();
		enemy.clear();
		player[playerIndex].destroy();
		System.out.println("gameView.onDestroy()");
	}

	/**
	 * Returns the live bullet list, so bullets that callers add are updated and drawn on the next
	 * tick.
	 */
	public ArrayList<bullet> getBullet() {
		return bullets;
	}

	/**
	 * Layers from back to front: background, weapon, kind-0 bullets, enemies sorted by y, other
	 * bullets, gifts, enemy bullets, buffs, debuffs, animations, player, range marker and hints.
	 * The exp bar, achievements, end banner and weather are drawn after canvas.restore, so the
	 * shake does not move them.
	 */
	@Override
	public void onDraw(Canvas canvas, Paint paint) {
		// 震动屏幕
		canvas.save();
		if (bShake) {
			// The shake runs for 9 frames, one canvas offset per frame, added to the canvas scale
			// and undone by the restore before the UI. On the tenth frame the shake ends.
			if (skakeTime < 10) {
				skakeTime++;
				Matrix matrix = new Matrix();
				if (skakeTime == 1) {
					matrix.postTranslate(-10, 0);
				}
				if (skakeTime == 2) {
					matrix.postTranslate(0, -10);
				}
				if (skakeTime == 3) {
					matrix.postTranslate(0, 10);
				}
				if (skakeTime == 4) {
					matrix.postTranslate(7, 10);
				}
				if (skakeTime == 5) {
					matrix.postTranslate(0, -10);
				}
				if (skakeTime == 6) {
					matrix.postTranslate(13, 5);
				}
				if (skakeTime == 7) {
					matrix.postTranslate(0, 8);
				}
				if (skakeTime == 8) {
					matrix.postTranslate(0, 3);
				}
				if (skakeTime == 9) {
					matrix.postTranslate(-8, -5);
				}
				canvas.concat(matrix);
			} else {
				skakeTime = 0;
				bShake = false;
			}
		}

		canvas.drawColor(Color.BLUE);
		// The background is drawn 30 px larger and shifted 15 px up and left, so shake offsets of
		// up to 13 px do not expose the blue fill.
		BitmapTool.drawScale(canvas, paint, gamebgBitmap, gameLogic.LCD_WIDTH + 30, gameLogic.LCD_HEIGHT + 30, -15, -15);
		// Drawn at the same point as wx, wy, turned by angle.
		BitmapTool.drawRotate(canvas, paint, weaponBitmap, 20, gameLogic.LCD_HEIGHT / 2, angle);

		if (bullets != null) {
			for (int i = 0; i < bullets.size(); i++) {
				if (bullets.get(i).getKinds() == 0) {
					bullets.get(i).onDraw(canvas, paint);
				}
			}
		}
		if (enemy != null) {
			// Replaces the enemy field with a copy sorted by y, so enemies lower on the screen are
			// drawn over those above them.
			enemy = getPaintList(enemy);
			for (int i = 0; i < enemy.size(); i++) {
				enemy.get(i).onDraw(canvas, paint);
			}
		}
		if (bullets != null) {
			for (int i = 0; i < bullets.size(); i++) {
				if (bullets.get(i).getKinds() != 0) {
					bullets.get(i).onDraw(canvas, paint);
				}
			}
		}
		if (!getGifts().isEmpty()) {
			for (int i = 0; i < getGifts().size(); i++) {
				getGifts().get(i).onDraw(canvas, paint);
			}
		}
		if (enemyBullets != null) {
			for (int i = 0; i < enemyBullets.size(); i++) {
				enemyBullets.get(i).onDraw(canvas, paint);
			}
		}
		if (player[playerIndex].getBuffs() != null) {
			for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
				// Buff icons form a row from the left edge just above the exp bar; debuff icons
				// form a row along the top, starting after the blood panel.
				player[playerIndex].getBuffs().get(i)
						.onDraw(canvas, 
								buff.width * i,
								gameLogic.LCD_HEIGHT - buff.height
										- explenth.getHeight(), paint);
			}
		}
		
		if (player[playerIndex].getBuffs() != null) {
			for (int i = 0; i < player[playerIndex].getDebuffs().size(); i++) {
				player[playerIndex].getDebuffs().get(i)
						.onDraw(canvas, 
								player[playerIndex].blood_panelBitmap.getWidth()+debuff.width * i,
								0, paint);
			}
		}
		if (actions != null) {
			for (int i = 0; i < actions.size(); i++) {
				actions.get(i).onDraw(canvas, paint);
			}
		}
		player[playerIndex].onDraw(canvas, paint);
		if (sixStar != null) {
			sixStar.Ondraw(canvas, paint);
		}

		/***************** draw_ui **********************/
		canvas.drawBitmap(lvBitmap, gameLogic.LCD_WIDTH - 60 - 250, 5, paint);
		BitmapTool.drawNum(canvas, paint, gBitmap, player[playerIndex]
				.getCurLevel(), gameLogic.LCD_WIDTH - 310
				+ lvBitmap.getWidth() + 5, 15);
		canvas.drawBitmap(ggBitmap, 650, 5, paint);
		BitmapTool.drawNum(canvas, paint, gBitmap, player[playerIndex].getGb(),
				ggBitmap.getWidth() + 650 + 5, 15);

		// The attack hint stays up while TEACH_ATT is false. The colour swaps between two values
		// on each frame whose game time is a multiple of 20, which makes the text blink.
		if (!gameLogic.TEACH_ATT) {
			if (getGameLogic().getGameTime() % 20 == 0) {
				if (teachColor == 0xaa0000)
					teachColor = 0xffdeb8;
				else
					teachColor = 0xaa0000;
			}
			mTextUtil.drawLable("按住屏幕并滑动来控制箭矢", canvas, 0, 0,
					getViewWidth(), getViewHeight(), teachColor, 32, true,
					mTextUtil.getTypeface());
		}

		// The skill hint is raised the first time MP equals exactly 1, and TEACH_SKILL is saved at
		// once so later sessions skip it; releasing any skill on ACTION_UP hides it.
		if (!gameLogic.TEACH_SKILL && player[playerIndex].getMp() == 1) {
			bShowTeach_skill = true;
			gameLogic.TEACH_SKILL = true;
			GameRecord.saveGame(SAVE_TEACH, teachSave);
		}
		if (bShowTeach_skill) {
			if (getGameLogic().getGameTime() % 20 == 0) {
				if (teachColor == 0xaa0000)
					teachColor = 0xffdeb8;
				else
					teachColor = 0xaa0000;
			}
			mTextUtil.drawLable("拖动技能图标来选择释放范围", canvas, 0, 0,
					getViewWidth(), getViewHeight(), teachColor, 32, true,
					mTextUtil.getTypeface());
			// Points the hand icon at the FIREARROW button; it bobs 10 px in step with the colour
			// swap.
			BitmapTool.drawRegoin(
					canvas,
					paint,
					shouzhi,
					2,
					getButton(BOTTON_SKILL1).getWidthMidlle()
							- shouzhi.getWidth() / 2,
					getButton(BOTTON_SKILL1).getPosy()
							- shouzhi.getHeight() - 20
							+ (teachColor == 0xaa0000 ? 10 : 0), 0, 0, shouzhi
							.getWidth(), shouzhi.getHeight());
		}

		if (bShowTeach_debuff) {
			if (getGameLogic().getGameTime() % 20 == 0) {
				if (teachColor == 0xaa0000)
					teachColor = 0xffdeb8;
				else
					teachColor = 0xaa0000;
			}
			mTextUtil.drawLable("双击负面状态图标可以快速消除负面状态", canvas, 0, 0,
					getViewWidth(), getViewHeight(), teachColor, 32, true,
					mTextUtil.getTypeface());
			// The hand points at the first debuff icon, and only while one exists.
			if (player[playerIndex].getDebuffs().size() > 0) {
				BitmapTool.drawRegoin(canvas, paint, shouzhi, 0,
						player[playerIndex].getDebuffs().get(0).getX() + 10,
						player[playerIndex].getDebuffs().get(0).getY() + 70
								+ (teachColor == 0xaa0000 ? 10 : 0), 0, 0,
						shouzhi.getWidth(), shouzhi.getHeight());
			}
		}

		if (bShowTeach_sp) {
			// The level-up hint lasts 4000 units of game time from showSpTime, then its flag is
			// cleared.
			if (gameLogic.getGameTime() - showSpTime < 4000) {
				if (getGameLogic().getGameTime() % 20 == 0) {
					if (teachColor == 0xaa0000)
						teachColor = 0xffdeb8;
					else
						teachColor = 0xaa0000;
				}
				mTextUtil.drawLable("恭喜升级，点击右上角按钮分配属性点", canvas, 0, 0,
						getViewWidth(), getViewHeight(), teachColor, 32, true,
						mTextUtil.getTypeface());
			} else
				bShowTeach_sp = false;
		}

		bscale = false;
		canvas.restore();

		// The exp bar width is LCD_WIDTH scaled by the level's progress in integer math: 30 of 120
		// exp at width 800 draws 200 px.
		BitmapTool.drawScale(canvas, paint, explenth, (gameLogic.LCD_WIDTH
				* player[playerIndex].getCurLevelExp() / player[playerIndex]
				.getCurLevelNeedExp()), explenth.getHeight(), 0, gameLogic.LCD_HEIGHT - explenth.getHeight());
		achievement.onDraw(canvas, paint);
		drawGameOver(canvas, paint);
		mWeather.DrawWeaher(canvas, paint);
	}

	/**
	 * Converts the touch from screen pixels to logical coordinates in integer math: touch x 1001
	 * with cw 1600 and LCD_WIDTH 800 gives 500. It then aims, and on lift releases the skill being
	 * aimed; touches are ignored once the player has lost.
	 */
	@Override
	public void onTouchEvent(MotionEvent event) {
		if (!player[playerIndex].isbLose()) {
			float px = Math.round(event.getX()) * gameLogic.LCD_WIDTH
					/ gameLogic.cw;
			float py = Math.round(event.getY()) * gameLogic.LCD_HEIGHT
					/ gameLogic.ch;
			ppx = px;
			ppy = py;
			int action = event.getAction();

			float degree = 0;
			// Aim angle from the bow to the touch; the 混乱 debuff negates it.
			degree = MathFP.angle(wx, wy, (int) px, (int) py);
			if (bHunluan) {
				degree = -degree;
			}
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Every debuff icon receives the press so that it can react to taps on itself.
				if (!player[playerIndex].getDebuffs().isEmpty()) {
					for (int i = 0; i < player[playerIndex].getDebuffs().size(); i++) {
						player[playerIndex].getDebuffs().get(i)
								.onClik(ppx, ppy);
					}
				}
				// While DEMOLITIONFIST is firing, a press neither aims nor shoots. Angles of 180
				// or more are shifted down by 360, so 270 becomes -90. If the interval has passed,
				// one shot goes at once and atTime restarts from now; bShoot then keeps onUpdata
				// firing.
				if (getSkillforId(DEMOLITIONFIST) != null) {
					if (!getSkillforId(DEMOLITIONFIST).isSkill_realse()) {
						if (degree >= 180)
							degree = degree - 360;
						angle = degree;
						if (gameLogic.getGameTime() - atTime >= player[playerIndex].getAttSpeed()) {
							player[playerIndex].att(gameView.this);
							atTime = gameLogic.getGameTime();
						}
						bShoot = true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Same shift as on press, so the weapon follows the finger. The range marker
				// follows too while any of the six active skills is picked.
				if (degree >= 180)
					degree = degree - 360;
				angle = degree;
				// 选择技能范围时，六芒星跟随手指
				if (getSkillforId(FIREARROW).isbSkill()
						|| getSkillforId(ICEEXPLODE).isbSkill()
						|| getSkillforId(LIGHT).isbSkill()
						|| getSkillforId(METEOR).isbSkill()
						|| getSkillforId(ICEWALL).isbSkill()
						|| getSkillforId(DEMOLITIONFIST).isbSkill())
					sixStar.setPostion((int) ppx, (int) ppy);
				break;
			// Lifting the finger releases whichever skill onClickDown picked. Its target comes
			// from the lift point, its MP cost is paid and the skill count rises. onUpdata then
			// fires the timed skills, while LIGHT and ICEWALL act right here.
			case MotionEvent.ACTION_UP:
				if (getSkillforId(FIREARROW).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(FIREARROW).setSx(ppx);
					getSkillforId(FIREARROW).setSy(ppy);
					getSkillforId(FIREARROW).setAngle(angle);
					getSkillforId(FIREARROW).realseSetSkill();
					sixStar.setVisible(false);
					player[playerIndex].cutMp(getSkillforId(FIREARROW)
							.getNeedMp());
					player[playerIndex].addSkillNum(1);
				}
				if (getSkillforId(ICEEXPLODE).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(ICEEXPLODE).setSx(ppx);
					getSkillforId(ICEEXPLODE).setSy(ppy);
					getSkillforId(ICEEXPLODE).realseSetSkill();
					sixStar.setVisible(false);
					player[playerIndex].cutMp(getSkillforId(ICEEXPLODE)
							.getNeedMp());
					player[playerIndex].addSkillNum(1);
				}
				if (getSkillforId(LIGHT).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(LIGHT).setbSkill(false);
					getSkillforId(LIGHT).setTx(ppx);
					getSkillforId(LIGHT).setTy(ppy);
					sixStar.setVisible(false);
					// LIGHT fires one kind-40 bullet from the bow to the lift point; onUpdata
					// bursts it at the stored target when it arrives.
					bullets.add(new bullet(wx, wy, angle, 40, 40,
							w5, ppx, ppy).setbCanCollides(false));
					player[playerIndex].cutMp(getSkillforId(LIGHT).getNeedMp());
					player[playerIndex].addSkillNum(1);
					LogShow.d("冰怒爆");
				}
				if (getSkillforId(METEOR).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(METEOR).setTx(ppx);
					getSkillforId(METEOR).setTy(ppy);
					getSkillforId(METEOR).realseSetSkill();
					LogShow.d("技能流星");
					sixStar.setVisible(false);
					player[playerIndex].cutMp(getSkillforId(METEOR)
							.getNeedMp());
					player[playerIndex].addSkillNum(1);
				}
				if (getSkillforId(ICEWALL).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(ICEWALL).setbSkill(false);
					sixStar.setVisible(false);
					getSkillforId(ICEWALL).setTx(ppx);
					getSkillforId(ICEWALL).setTy(ppy);
					// Ice wall acts at once: each enemy within scope of the lift point that is not
					// already under a skill is wrapped, up to getMaxNum of them. Each one gets a
					// random mark in 0..99999, shared with its ice-wall animation, which
					// endOfAction uses to find it again. The ice sound plays on every second one.
					getSkillforId(ICEWALL).setSkill_times(
							getSkillforId(ICEWALL).getSkill_maxtimes());
					getSkillforId(ICEWALL).setCurNum(0);
					bBreakSound = false;
					for (int i = 0; i < enemy.size(); i++) {
						if (!enemy.get(i).isbSkill()
								&& BitmapTool.distance2D(getSkillforId(ICEWALL)
										.getTx(),
										getSkillforId(ICEWALL).getTy(), enemy
												.get(i).getX(), enemy.get(i)
												.getY()) < getSkillforId(
										ICEWALL).getScope()) {
							if (getSkillforId(ICEWALL).getCurNum() >= getSkillforId(
									ICEWALL).getMaxNum())
								break;
							int icemark = new Random().nextInt(100000);
							actions.add(new mAction(enemy.get(i).getX(), enemy
									.get(i).getY(), iceWallBitmaps,
									ACTION_ICEWALL).setListener(gameView.this)
									.startAction().setScale(2).setMark(icemark));
							getSkillforId(ICEWALL).addCurNum();
							enemy.get(i).setbSkill(true);
							enemy.get(i).setIceMark(icemark);
							if (getSkillforId(ICEWALL).getCurNum() % 2 == 0)
								GameMedia.playSound(R.raw.ice, false);
						}
					}
					
					player[playerIndex].cutMp(getSkillforId(ICEWALL).getNeedMp());
					player[playerIndex].addSkillNum(1);
				}

				// DEMOLITIONFIST needs no target, because its bullets pick random points.
				if (getSkillforId(DEMOLITIONFIST).isbSkill()) {
					bShowTeach_skill = false;
					getSkillforId(DEMOLITIONFIST).realseSetSkill();
					sixStar.setVisible(false);
					player[playerIndex].cutMp(getSkillforId(DEMOLITIONFIST).getNeedMp());
					player[playerIndex].addSkillNum(1);
				}

				bShoot = false;
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			}

		}

	}

	/**
	 * A skill button picks its skill for aiming only when no 封印 debuff is in the list, disposed or
	 * not, and MP covers the cost; the range marker is centred on the button. Other buttons open
	 * the pause or skill screens, toggle music and sound together, or cycle the weapon.
	 */
	@Override
	public void onClickDown(mButton botton) {
		if (!player[playerIndex].isbLose()) {
			if (botton.getId() == skillresList[1]
					|| botton.getId() == skillresList[0]
					|| botton.getId() == skillresList[2]
					|| botton.getId() == skillresList[3]
					|| botton.getId() == skillresList[4]
					|| botton.getId() == skillresList[5]) {
				boolean lock = false;
				for (int i = 0; i < player[playerIndex].getDebuffs().size(); i++) {
					if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff.封印)
						lock = true;
				}

				if (!lock
						&& player[playerIndex].getMp() >= getSkillforButton(
								botton.getId()).getNeedMp()) {
					getSkillforButton(botton.getId()).setbSkill(true);
					LogShow.d(">>>>>>" + botton.getId());
					LogShow.d("开始发动技能"
							+ getSkillforButton(botton.getId()).getKinds());

					sixStar.setPostion(
							botton.getPosx() + botton.getWidth() / 2,
							botton.getPosy() + botton.getHeight() / 2);

					sixStar.setVisible(true);
				}
			}

			if (botton.getId() == BOTTON_TOMENU) {
				inGamePauseView inGamePauseView=new inGamePauseView(getGameLogic());
				getGameLogic().addSubComponent(inGamePauseView, true);
			} else if (botton.getId() == BOTTON_MUTE) {
				// Frame 0 means sound on: pressing mutes music and sound together, and pressing
				// again unmutes both.
				if (botton.getIframe() == 0) {
					botton.setIframe(1);
					GameMedia.muteMusic(true);
					GameMedia.muteSound(true);
				} else {
					botton.setIframe(0);
					GameMedia.muteMusic(false);
					GameMedia.muteSound(false);
				}
			} else if (botton.getId() == BOTTON_INTOSKILL) {
				skillView skillView = new skillView(getGameLogic());
				getGameLogic().addSubComponent(skillView, true);
			} else if (botton.getId() == BOTTON_CHANGE_ACE) {
				// Moves to the next unlocked weapon kind, wrapping at the end: with [16, 17, 18]
				// unlocked and 18 in use, 16 is chosen. If the current kind is not in the list,
				// nothing changes.
				for (int i = 0; i < player[playerIndex].getUnloceAce().size(); i++) {
					if (player[playerIndex].getWeaponKinds() == player[playerIndex].getUnloceAce().get(i)) {
						if(i < player[playerIndex].getUnloceAce().size()-1)
						player[playerIndex].setWeaponKinds(player[playerIndex].getUnloceAce().get(i+1));
						else
							player[playerIndex].setWeaponKinds(player[playerIndex].getUnloceAce().get(0));
						break;
					}
				}
			}
		}
	}

	/**
	 * Linear search of the player's skills by kind; returns the first match, or null when no skill
	 * has that kind.
	 */
	public skill getSkillforId(int id) {
		if (player[playerIndex].skillList != null) {
			for (int i = 0; i < player[playerIndex].skillList.size(); i++) {
				if (player[playerIndex].skillList.get(i).getKinds() == id)
					return player[playerIndex].skillList.get(i);
			}
		}
		return null;
	}

	/**
	 * Like getSkillforId, but keyed by button id and limited to isInitiative skills; returns null
	 * when no active skill owns the button.
	 */
	public skill getSkillforButton(final int buttonId) {
		if (player[playerIndex].skillList != null) {
			for (int i = 0; i < player[playerIndex].skillList.size(); i++) {
				if (player[playerIndex].skillList.get(i).isInitiative()
						&& player[playerIndex].skillList.get(i)
								.getButton_id() == buttonId)
					return player[playerIndex].skillList.get(i);
			}
		}
		return null;
	}

	/**
	 * Any button release stops auto-fire; while the player is alive, it also cancels every picked
	 * skill and hides the range marker.
	 */
	@Override
	public void onClickUp(mButton botton) {
		 bShoot = false;
		if (!player[playerIndex].isbLose()) {
			for (int i = 0; i < player[playerIndex].skillList.size(); i++) {
				player[playerIndex].skillList.get(i).setbSkill(false);
			}
			sixStar.setVisible(false);
		}
	}

	@Override
	public void onClickMove(mButton botton) {
	}

	/**
	 * Returns a new list sorted by ascending y with a swap-based selection sort, leaving the
	 * argument unchanged. Y values [300, 100, 200] come back as [100, 200, 300].
	 */
	public ArrayList<Enemy> getPaintList(ArrayList<Enemy> tempsptArrayList) {
		ArrayList<Enemy> tempsptArrayList_ = new ArrayList<Enemy>(
				tempsptArrayList);
		for (int i = 0; i < tempsptArrayList_.size() - 1; i++) {

			for (int j = i + 1; j < tempsptArrayList_.size(); j++) {
				// 按Y坐标从小到大排序
				if (tempsptArrayList_.get(i).getY() > tempsptArrayList_.get(j)
						.getY()) {
					Enemy tempsSprite = tempsptArrayList_.get(i);
					tempsptArrayList_.set(i, tempsptArrayList_.get(j));
					tempsptArrayList_.set(j, tempsSprite);
				}
			}
		}
		return tempsptArrayList_;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	// 解锁技能
	public void graspSkill(int skill_kinds) {
		// Learns the skill, then lays out the whole row again as onInit does, with each visible
		// button dimmed until the next onUpdata sets its real state. For PUNCTURE, the odds come
		// from the skill's damage multiplier cast to int.
		getSkillforId(skill_kinds).Grasp();
		int tempPx = gameLogic.LCD_WIDTH - bw * 2;
		int tempPy = gameLogic.LCD_HEIGHT - bh - explenth.getHeight();
		for (int i = 0; i < player[playerIndex].skillList.size(); i++) {

			if (player[playerIndex].skillList.get(i).isbGrasp()
					&& player[playerIndex].skillList.get(i).isInitiative()) {
				getButton(player[playerIndex].skillList.get(i).getButton_id())
						.setLocalPostion(tempPx, tempPy).setVisible(true).setFtShow(true);
				tempPx -= bw;
			}
		}

		if (skill_kinds == PUNCTURE) {
			puncturegrasp = true;
			punctureodds = (int) getSkillforId(PUNCTURE).getDamageTimes();
		}

	}

	/**
	 * Buff icons: buff_s2 for MIGHT, buff_s1 for LIGHTINGFURY, buff_s3 for WEAKNESS and buff_s4
	 * for DEADLY.
	 */
	Bitmap buff_s1;
	Bitmap buff_s2;
	Bitmap buff_s3;
	Bitmap buff_s4;

	/**
	 * Odds of 0..5 lead to a pick of 0..4: 0 does nothing, and 1 to 4 give MIGHT, LIGHTINGFURY,
	 * WEAKNESS or DEADLY if that skill is learned. Per shot from onUpdata that is 6/100 times 1/5,
	 * a 1.2 in 100 chance for each. A buff of the same kind is removed first, so the new one,
	 * built from the skill level minus 1 and 300, replaces it instead of stacking.
	 */
	public void buffTrigger(int odds) {
		if (odds <= 5) {
			int buffPick = new Random().nextInt(5);
			if (buffPick == 1 && getSkillforId(MIGHT).isbGrasp()) {
				for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
					if (player[playerIndex].getBuffs().get(i).getKinds() == buff.力量) {
						player[playerIndex].getBuffs().remove(i);
					}
				}
				player[playerIndex].getBuffs().add(
						new buff(buff.力量, getSkillforId(
								MIGHT).getCurLevel() - 1, buff_s2, 300));
				GameMedia.playSound(R.raw.hyperboom, false);
			}
			if (buffPick == 2 && getSkillforId(LIGHTINGFURY).isbGrasp()) {
				for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
					if (player[playerIndex].getBuffs().get(i).getKinds() == buff.急速) {
						player[playerIndex].getBuffs().remove(i);
					}
				}
				LogShow.d("==急速="
						+ getSkillforId(LIGHTINGFURY).getCurLevel());
				player[playerIndex].getBuffs().add(
						new buff(buff.急速, getSkillforId(
								LIGHTINGFURY).getCurLevel() - 1, buff_s1,
								300));
				GameMedia.playSound(R.raw.hyperboom, false);
			}
			if (buffPick == 3 && getSkillforId(WEAKNESS).isbGrasp()) {
				for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
					if (player[playerIndex].getBuffs().get(i).getKinds() == buff.弱点) {
						player[playerIndex].getBuffs().remove(i);
					}
				}
				player[playerIndex].getBuffs().add(
						new buff(buff.弱点, getSkillforId(WEAKNESS)
								.getCurLevel() - 1, buff_s3, 300));
				GameMedia.playSound(R.raw.hyperboom, false);
			}
			if (buffPick == 4 && getSkillforId(DEADLY).isbGrasp()) {
				for (int i = 0; i < player[playerIndex].getBuffs().size(); i++) {
					if (player[playerIndex].getBuffs().get(i).getKinds() == buff.致命) {
						player[playerIndex].getBuffs().remove(i);
					}
				}
				player[playerIndex].getBuffs().add(
						new buff(buff.致命, getSkillforId(DEADLY)
								.getCurLevel() - 1, buff_s4, 300));
				GameMedia.playSound(R.raw.hyperboom, false);
			}
		}
	}

	/**
	 * Replaces any debuff of the same kind with a fresh one built with that kind's icon and 300.
	 * The first debuff ever turns on the debuff hint and saves TEACH_DEBUFF; any later one turns
	 * the hint off.
	 */
	public void addDebuff(int debuff_kinds, int debuff_deletime) {

		for (int i = 0; i < player[playerIndex].getDebuffs().size(); i++) {
			if (player[playerIndex].getDebuffs().get(i).getKinds() == debuff_kinds) {
				player[playerIndex].getDebuffs().remove(i);
			}
		}

		player[playerIndex].getDebuffs().add(
				new debuff(debuff_kinds, getdebuffIcon(debuff_kinds),
						300));
		
		if(!gameLogic.TEACH_DEBUFF){
			gameLogic.TEACH_DEBUFF = true;
			bShowTeach_debuff = true;
			GameRecord.saveGame(SAVE_TEACH, teachSave);
		}else
			bShowTeach_debuff = false;
	}

	/**
	 * The kind is an index into debuffBitmaps, so only kinds 0..6 are accepted.
	 */
	public Bitmap getdebuffIcon(int kinds) {
		return debuffBitmaps[kinds];
	}

	/**
	 * Rebuilt on every tick in onUpdata from the undisposed debuffs.
	 */
	public boolean bZuzhou;
	public boolean bFanshi;
	public boolean bFankui;
	
	/**
	 * Fire-arrow fan from the bow: nine kind-1 bullets 5 degrees apart, from angle - 20 to angle +
	 * 20, plus a tenth again at angle - 20.
	 */
	public void skill_1(float angle) {
		GameMedia.playSound(R.raw.shoot, false);
		bullets.add(new bullet(wx, wy, angle - 20, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle - 15, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle - 10, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle - 5, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle, 50, 1, w2));
		bullets.add(new bullet(wx, wy, angle + 5, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle + 10, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle + 15, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle + 20, 50, 1,
				w2));
		bullets.add(new bullet(wx, wy, angle - 20, 50, 1,
				w2));
	}

	/**
	 * Ice ring: sixteen kind-2 bullets from (x, y), one every 22.5 degrees round the circle, each
	 * with survival time 8.
	 */
	public void skill_2(float x, float y) {
		GameMedia.playSound(R.raw.shoot2, false);
		bullets.add(new bullet(x, y, 0, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 22.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 45, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 67.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 90, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 112.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 135, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 157.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 180, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 202.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 225, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 247.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 270, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 292.5f, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 315, 40, 2, w3)
				.setSurvivalTime(8));
		bullets.add(new bullet(x, y, 337.5f, 40, 2, w3)
				.setSurvivalTime(8));
	}

	/**
	 * Light burst: a charge animation at scale 4 over a sixteen-bullet kind-3 ring, one every 22.5
	 * degrees. Fifteen more bullets run from 11.25 to 168.75 degrees in 11.25-degree steps, so the
	 * 0..180 half is covered more densely: 31 bullets, each with survival time 4.
	 */
	public void skill_3(float x, float y) {
		actions.add(new mAction((int) x, (int) y, chargeBitmaps, ACTION_EXPLODE)
				.setListener(this).setScale(4).startAction());
		bullets.add(new bullet(x, y, 0, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 180, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 202.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 225, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 247.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 270, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 292.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 315, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 337.5f, 40, 3).setSurvivalTime(4));

		bullets.add(new bullet(x, y, 11.25f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 33.75f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 56.25f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 78.75f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 101.25f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 123.75f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 146.25f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 3).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 168.75f, 40, 3).setSurvivalTime(4));
	}

	/**
	 * Meteor impact: the same 31-bullet pattern as skill_3, with kind 5, under the explosion
	 * animation.
	 */
	public void skill_4(float x, float y) {
		actions.add(new mAction((int) x, (int) y, boomsBitmaps,
				ACTION_EXPLODE).setListener(this).setScale(4).startAction());
		bullets.add(new bullet(x, y, 0, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 180, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 202.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 225, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 247.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 270, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 292.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 315, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 337.5f, 40, 5).setSurvivalTime(4));

		bullets.add(new bullet(x, y, 11.25f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 33.75f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 56.25f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 78.75f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 101.25f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 123.75f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 146.25f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 5).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 168.75f, 40, 5).setSurvivalTime(4));

	}

	/**
	 * The same 31-bullet pattern with kind 6, under zibaoBitmaps at scale 2, tagged ACTION_ZILU.
	 */
	public void skill_zilu(float x, float y) {
		actions.add(new mAction((int) x, (int) y, zibaoBitmaps, ACTION_ZILU)
				.setListener(this).setScale(2).startAction());
		bullets.add(new bullet(x, y, 0, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 180, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 202.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 225, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 247.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 270, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 292.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 315, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 337.5f, 40, 6).setSurvivalTime(4));

		bullets.add(new bullet(x, y, 11.25f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 22.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 33.75f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 45, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 56.25f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 67.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 78.75f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 90, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 101.25f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 112.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 123.75f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 135, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 146.25f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 157.5f, 40, 6).setSurvivalTime(4));
		bullets.add(new bullet(x, y, 168.75f, 40, 6).setSurvivalTime(4));

	}

	/**
	 * Aim in degrees; the touch handlers shift values of 180 or more down by 360. onDraw rotates
	 * the weapon by it, and FIREARROW stores it on release.
	 */
	public float angle;
	/**
	 * Lets the ice-break sound play once per ice-wall cast: ACTION_UP clears it, and the first
	 * frozen animation to end sets it.
	 */
	public boolean bBreakSound;
	public boolean bInitBreak;

	/**
	 * Restarts the shake from its first offset, even in the middle of a shake.
	 */
	public void screenShake() {
		bShake = true;
		skakeTime = 0;
	}
	
	private boolean bShake;
	private int skakeTime;
	/**
	 * Shared hint colour, swapped between two values by every active hint, so all hints blink
	 * together.
	 */
	int teachColor = 0xaa0000;
	/**
	 * Raised once by the skill tutorial in onDraw and lowered by any skill release.
	 */
	private boolean bShowTeach_skill;

	/**
	 * Called when an animation ends: the action's id picks the effect, and its mark finds the
	 * enemies it belongs to. An ending ice wall starts a frozen animation with the same mark and
	 * deals attack power times ICEWALL's multiplier. The end of the frozen animation frees the
	 * enemy and restarts its attack delay.
	 */
	@Override
	public void endOfAction(mAction action) {
		for (int i = 0; i < enemy.size(); i++) {
			if (enemy.get(i).getIceMark() == action.getMark()
					&& (action.getId() == ACTION_ICEWALL)) {

				actions.add(new mAction(enemy.get(i).getX(), enemy.get(i)
						.getY(), icefrozenBitmaps, ACTION_ICEFROZEN)
						.setFrameDelay(0, 100).setListener(this).setScale(1.4f)
						.startAction().setMark(action.getMark()));
				enemy.get(i).cutHp((int) (player[playerIndex].getAttPower()*getSkillforId(ICEWALL).getDamageTimes()),ICEWALL);
				enemy.get(i).setAction(Enemy.STAND);
				enemy.get(i).setbIce(true);
			}
		}

		for (int i = 0; i < enemy.size(); i++) {
			if (enemy.get(i).getIceMark() == action.getMark()
					&& (action.getId() == ACTION_ICEFROZEN)) {
				enemy.get(i).setbSkill(false);
				enemy.get(i).setbIce(false);
				enemy.get(i).setAttdelycutTime(gameLogic.getGameTime());
			}
		}
		if (!bBreakSound && (action.getId() == ACTION_ICEFROZEN)) {
			GameMedia.playSound(R.raw.icebreak, false);
			bBreakSound = true;

		}
		for (int i = 0; i < enemy.size(); i++) {
			if (enemy.get(i).getSoilMark() == action.getMark()
					&& (action.getId() == ACTION_SOIL)) {
				// Soil hit: attack power times crit power, cast to int, then times 5; with 10 and
				// 1.5 that is 75. The second argument is the ACE_SOIL id.
				enemy.get(i).cutHp(
						(int) (player[getPlayerIndex()].getAttPower() * player[getPlayerIndex()]
								.getCritPower()) * 5, 21);
			}
		}

		// Thunder deals five times attack power, tagged with the ACE_THUNDER id, then holds the
		// enemy under a dizzy animation that loops 5 times. When that animation ends, the enemy is
		// freed and its mark is reset to -1.
		if (action.getId() == ACTION_THUNDER) {
			for (int i = 0; i < enemy.size(); i++) {
				if (enemy.get(i).getDizzyMark() == action.getMark()) {
					enemy.get(i).cutHp((int) (player[getPlayerIndex()]
							.getAttPower() * 5), 19);
					actions.add(new mAction(enemy.get(i).getX(), enemy.get(i)
							.getFrameTopPos(), dizzyBitmaps, ACTION_DIZZY)
							.setListener(this).setLoop(5).startAction()
							.setMark(action.getMark()));
					enemy.get(i).setAction(Enemy.STAND);
					enemy.get(i).setbSkill(true);
				}
			}
		}
		if (action.getId() == ACTION_DIZZY) {
			for (int i = 0; i < enemy.size(); i++) {
				if (enemy.get(i).getDizzyMark() == action.getMark()) {
					enemy.get(i).setbSkill(false);
					enemy.get(i).setDizzyMark(-1);
					enemy.get(i).setAttdelycutTime(gameLogic.getGameTime());

				}
			}
		}
		// The finished animation leaves the list here, so onDraw stops drawing it.
		actions.remove(action);
		LogShow.d("end of action" + actions.size());
	}

	@Override
	public void endofLoopAction(mAction act, int endLoop) {
		// Plays the dizzy sound on every second finished loop of a dizzy animation.
		if (act.getId() == ACTION_DIZZY && endLoop % 2 == 0)
			GameMedia.playSound(R.raw.dizzy, false);
	}

	public ArrayList<gift> getGifts() {
		return gifts;
	}

	public void setGifts(ArrayList<gift> gifts) {
		this.gifts = gifts;
	}
	
	/**
	 * Ends the game with a short 30-frame banner, without the save or the music pause that
	 * gameOver performs.
	 */
	public void setGameEndState(int state){
		gameEndState = state;
		gameendCnt = 30;
	}
	
	public int getGameEndState(){
		return gameEndState;
		
	}


	@Override
	public void onMoveIn(mButton button) {

	}

	@Override
	public void onMoveOut(mButton botton) {
	}

	/**
	 * Created in onInit; onDraw draws its overlay after the shake has been undone.
	 */
	Achievement achievement;

	/** 写入存档 */
	@Override
	public void writefile(ObjectOutputStream p) throws Exception {
		// Copies the player and skill state into the static gameData fields, then writes them. The
		// stream has no field names, so the write order and types must match loadfile exactly: 18
		// player ints, 21 skill levels, 3 game ints, 2 base ints and 2 floats. A new field must go
		// in at the same spot in both methods.
		gameData.PLAYER_HP = player[playerIndex].getHp();
		gameData.PLAYER_MAXHP = player[playerIndex].getMaxHp();
		gameData.PLAYER_MP = player[playerIndex].getMp();
		gameData.PLAYER_MAXMP = player[playerIndex].getMaxMp();
		gameData.PLAYER_GAMETHER_BASE = player[playerIndex].getGather_base();
		gameData.PLAYER_EXP = player[playerIndex].getExp();
		gameData.PLAYER_KILLNUM = player[playerIndex].getKillNum();
		gameData.PLAYER_SKILLNUM = player[playerIndex].getSkillNum();
		gameData.PLAYER_HPADDNUM = player[playerIndex].getHpAddNum();
		gameData.PLAYER_SPKILLNUM = player[playerIndex].getSpKillNum();
		gameData.PLAYER_LOSENUM = player[playerIndex].getLoseNum();
		gameData.PLAYER_ICEKILLNUM = player[playerIndex].getIceKillNum();
		gameData.PLAYER_DEX = player[playerIndex].getDex();
		gameData.PLAYER_STR = player[playerIndex].getStr();
		gameData.PLAYER_CON = player[playerIndex].getCon();
		gameData.PLAYER_GB = player[playerIndex].getGb();
		gameData.PLAYER_SP = player[playerIndex].getSp();
		gameData.PLAYER_CURLEVEL = player[playerIndex].getCurLevel();

		gameData.FIREARROW_LV = getSkillforId(FIREARROW).getCurLevel();
		gameData.ICEEXPLODE_LV = getSkillforId(ICEEXPLODE).getCurLevel();
		gameData.LIGHT_LV = getSkillforId(LIGHT).getCurLevel();
		gameData.ICEWALL_LV = getSkillforId(ICEWALL).getCurLevel();
		gameData.WEAKNESS_LV = getSkillforId(WEAKNESS).getCurLevel();
		gameData.DEADLY_LV = getSkillforId(DEADLY).getCurLevel();
		gameData.DEMOLITIONFIST_LV = getSkillforId(DEMOLITIONFIST)
				.getCurLevel();
		gameData.METEOR_LV = getSkillforId(METEOR).getCurLevel();
		gameData.MIGHT_LV = getSkillforId(MIGHT).getCurLevel();
		gameData.LIGHTINGFURY_LV = getSkillforId(LIGHTINGFURY).getCurLevel();
		gameData.COHESION_LV = getSkillforId(COHESION).getCurLevel();
		gameData.PUNCTURE_LV = getSkillforId(PUNCTURE).getCurLevel();
		gameData.BEATBACK_LV = getSkillforId(BEATBACK).getCurLevel();
		gameData.MULTIARROW_LV = getSkillforId(MULTIARROW).getCurLevel();
		gameData.MPMAX_LV = getSkillforId(MPMAX).getCurLevel();
		gameData.ACE_NORMAL_LV = getSkillforId(ACE_NORMAL).getCurLevel();
		gameData.ACE_ICE_LV = getSkillforId(ACE_ICE).getCurLevel();
		gameData.ACE_FIRE_LV = getSkillforId(ACE_FIRE).getCurLevel();
		gameData.ACE_THUNDER_LV = getSkillforId(ACE_THUNDER).getCurLevel();
		gameData.ACE_WIND_LV = getSkillforId(ACE_WIND).getCurLevel();
		gameData.ACE_SOIL_LV = getSkillforId(ACE_SOIL).getCurLevel();

		// Game state, difficulty and unlocked campaign level are stored in the same record.
		gameData.GAMESTATE = gameEndState;
		gameData.GAMEDIFFCULT = gameLogic.gameDifficulty;
		gameData.GAMELEVEL = gameLogic.gameCurLevel;

		gameData.PLAYER_BASE_ATTPOWER = player[playerIndex].getBase_attPower();
		gameData.PLAYER_BASE_ATTSPEED = player[playerIndex].getBase_attSpeed();
		gameData.PLAYER_BASE_CRITODDS = player[playerIndex].getBase_critOdds();
		gameData.PLAYER_BASE_CRITPOWER = player[playerIndex]
				.getBase_critPower();

		p.writeInt(gameData.PLAYER_HP);
		p.writeInt(gameData.PLAYER_MAXHP);
		p.writeInt(gameData.PLAYER_MP);
		p.writeInt(gameData.PLAYER_MAXMP);
		p.writeInt(gameData.PLAYER_GAMETHER_BASE);
		p.writeInt(gameData.PLAYER_EXP);
		p.writeInt(gameData.PLAYER_KILLNUM);
		p.writeInt(gameData.PLAYER_SKILLNUM);
		p.writeInt(gameData.PLAYER_HPADDNUM);
		p.writeInt(gameData.PLAYER_SPKILLNUM);
		p.writeInt(gameData.PLAYER_LOSENUM);
		p.writeInt(gameData.PLAYER_ICEKILLNUM);
		p.writeInt(gameData.PLAYER_DEX);
		p.writeInt(gameData.PLAYER_STR);
		p.writeInt(gameData.PLAYER_CON);
		p.writeInt(gameData.PLAYER_GB);
		p.writeInt(gameData.PLAYER_SP);
		p.writeInt(gameData.PLAYER_CURLEVEL);

		p.writeInt(gameData.FIREARROW_LV);
		p.writeInt(gameData.ICEEXPLODE_LV);
		p.writeInt(gameData.LIGHT_LV);
		p.writeInt(gameData.ICEWALL_LV);
		p.writeInt(gameData.WEAKNESS_LV);
		p.writeInt(gameData.DEADLY_LV);
		p.writeInt(gameData.DEMOLITIONFIST_LV);
		p.writeInt(gameData.METEOR_LV);
		p.writeInt(gameData.MIGHT_LV);
		p.writeInt(gameData.LIGHTINGFURY_LV);
		p.writeInt(gameData.COHESION_LV);
		p.writeInt(gameData.PUNCTURE_LV);
		p.writeInt(gameData.BEATBACK_LV);
		p.writeInt(gameData.MULTIARROW_LV);
		p.writeInt(gameData.MPMAX_LV);
		p.writeInt(gameData.ACE_NORMAL_LV);
		p.writeInt(gameData.ACE_ICE_LV);
		p.writeInt(gameData.ACE_FIRE_LV);
		p.writeInt(gameData.ACE_THUNDER_LV);
		p.writeInt(gameData.ACE_WIND_LV);
		p.writeInt(gameData.ACE_SOIL_LV);

		p.writeInt(gameData.GAMESTATE);
		p.writeInt(gameData.GAMEDIFFCULT);
		p.writeInt(gameData.GAMELEVEL);

		p.writeInt(gameData.PLAYER_BASE_ATTPOWER);
		p.writeInt(gameData.PLAYER_BASE_ATTSPEED);
		p.writeFloat(gameData.PLAYER_BASE_CRITODDS);
		p.writeFloat(gameData.PLAYER_BASE_CRITPOWER);

	}

	/**
	 * Reads the record in writefile's order into gameData only. onInit rebuilds the player from
	 * those fields when a save exists and the game is not new, so loading must happen before that
	 * onInit.
	 */
	@Override
	public void loadfile(ObjectInputStream p) throws Exception {
		System.out.println("gameView.loadfile()");

		gameData.PLAYER_HP = p.readInt();
		gameData.PLAYER_MAXHP = p.readInt();
		gameData.PLAYER_MP = p.readInt();
		gameData.PLAYER_MAXMP = p.readInt();
		gameData.PLAYER_GAMETHER_BASE = p.readInt();
		gameData.PLAYER_EXP = p.readInt();
		gameData.PLAYER_KILLNUM = p.readInt();
		gameData.PLAYER_SKILLNUM = p.readInt();
		gameData.PLAYER_HPADDNUM = p.readInt();
		gameData.PLAYER_SPKILLNUM = p.readInt();
		gameData.PLAYER_LOSENUM = p.readInt();
		gameData.PLAYER_ICEKILLNUM = p.readInt();
		gameData.PLAYER_DEX = p.readInt();
		gameData.PLAYER_STR = p.readInt();
		gameData.PLAYER_CON = p.readInt();
		gameData.PLAYER_GB = p.readInt();
		gameData.PLAYER_SP = p.readInt();
		gameData.PLAYER_CURLEVEL = p.readInt();

		gameData.FIREARROW_LV = p.readInt();
		gameData.ICEEXPLODE_LV = p.readInt();
		gameData.LIGHT_LV = p.readInt();
		gameData.ICEWALL_LV = p.readInt();
		gameData.WEAKNESS_LV = p.readInt();
		gameData.DEADLY_LV = p.readInt();
		gameData.DEMOLITIONFIST_LV = p.readInt();
		gameData.METEOR_LV = p.readInt();
		gameData.MIGHT_LV = p.readInt();
		gameData.LIGHTINGFURY_LV = p.readInt();
		gameData.COHESION_LV = p.readInt();
		gameData.PUNCTURE_LV = p.readInt();
		gameData.BEATBACK_LV = p.readInt();
		gameData.MULTIARROW_LV = p.readInt();
		gameData.MPMAX_LV = p.readInt();
		gameData.ACE_NORMAL_LV = p.readInt();
		gameData.ACE_ICE_LV = p.readInt();
		gameData.ACE_FIRE_LV = p.readInt();
		gameData.ACE_THUNDER_LV = p.readInt();
		gameData.ACE_WIND_LV = p.readInt();
		gameData.ACE_SOIL_LV = p.readInt();

		gameData.GAMESTATE = p.readInt();
		gameData.GAMEDIFFCULT = p.readInt();
		gameData.GAMELEVEL = p.readInt();

		gameData.PLAYER_BASE_ATTPOWER = p.readInt();
		gameData.PLAYER_BASE_ATTSPEED = p.readInt();
		gameData.PLAYER_BASE_CRITODDS = p.readFloat();
		gameData.PLAYER_BASE_CRITPOWER = p.readFloat();

	}

}
