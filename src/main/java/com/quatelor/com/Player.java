/*
 * Holds one player's combat state for the game view. Base attributes (dex, str, con) produce
 * derived attack, speed, crit and max HP, and the getters combine these with the active buff and
 * debuff lists each time they are read. The per-frame onUpdata turns accumulated energy (mMp) into
 * whole charge points (mp) up to maxMp, then runs the level-up check against a fixed experience
 * table. Damage goes through cutHp, which either lowers hp, opens a revive prompt on the view's
 * game logic, or ends the game through lose. Counters for kills, skills, heals and deaths unlock
 * achievements on the shared view when they reach exact thresholds, and onDraw paints the HP,
 * energy and charge bars from the same fields.
 */
package com.quatelor.com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import mEngine.BitmapTool;
import mEngine.mGameLogic;

public class Player {
	/**
	 * Weapon element indices. They index both the ace and ace_icon arrays, so each value must stay
	 * within 0..5 because both arrays have 6 slots.
	 */
	public static final int ACE_NORMAL = 0;
	public static final int ACE_ICE = 1;
	public static final int ACE_FIRE = 2;
	public static final int ACE_THUNDER = 3;
	public static final int ACE_WIND = 4;
	public static final int ACE_SOIL = 5;
	
	/**
	 * Energy needed for one charge point. It is static, so every Player shares it, and the
	 * constructor overwrites it from the chosen difficulty: difficulty 2 gives 2*500+1000 = 2000.
	 */
	private static int mMp_Max = 1000;
	
	/**
	 * Scaling factors that init and updata use to turn attributes into derived stats. For example,
	 * str 10 gives attPower 40 and critPower 0.3, dex 10 gives attSpeed 470 and critOdds 20, and
	 * con 10 gives 380 HP before baseMaxhp is added.
	 */
	private static float att_str=4f;
	private static float crit_str = 0.03f;
	private static float speed_dex = 3f;
	private static float odds_dex = 2;
	private static float hp_con = 38f;
	
	//能量
	private int mMp;
	
	//已解锁的武器
private ArrayList<Integer>unlockAce;	
	/**
	 * Current weapon's bullet image. setWeaponKinds sets it together with ace_backBitmap, and att
	 * passes it to every bullet it spawns.
	 */
	private Bitmap aceBitmap;//武器图片
	Bitmap ace[];
	Bitmap ace_icon[];
	
	Bitmap ace_backBitmap;//武器图标背景
	/**基础属性：敏捷，力量，体质*/
	private int dex, str, con;

	Bitmap blood_panelBitmap,mpBitmap;
	Bitmap nullNuqiBitmap;
	Bitmap fullNuqiBitmap;
	
	//经验值
private  int exp=0;
	
	/**杀怪数量*/
	private int killNum=0;
	/**暴走次数*/
	private int skillNum=0;
	/**回血次数*/
	private int hpAddNum=0;
	/**杀特殊怪数量*/
	private int spKillNum=0;
	/**阵亡次数*/
	private int loseNum=0;
	/**杀死冰怪物次数*/
	private int iceKillNum=0;
	
	/**金币数量*/
	private int gb = 0;
	/**技能点*/
	private int sp = 0;
	/**当前等级*/
	private int curLevel = 0;
	
	/**每级增加的攻击力*/
	private int attPowerLevel = 10;
	/** 基础攻击力 */
	private int base_attPower = 10;
	/** 基础射击速度 */
	private int base_attSpeed = -30;
	/** 基础暴击率 */
	private float base_critOdds = 2f;
	/** 基础暴击力 */	
	private float base_critPower = 1.5f;	
	//等级上限
	private int maxLevel = 24;
	//等级
	private int level=0;	
	//等级上升一级能获得的技能点
	private int pLevelSp = 5;	
	/**
	 * Starts at 80 and moves 16 for each charge point gained in addOneMp.
	 */
	private int StarX=0;
	// 是否开启双倍经验
	private boolean bDoubleExp = false;
	/**
	 * When true, each level gained grants 7 skill points instead of pLevelSp (5).
	 */
	private boolean bLatent = false;
	
	/**
	 * Experience needed to leave each level, indexed by curLevel. It has 25 entries, so indices
	 * 0..24 cover maxLevel 24. Because checkLevelUp resets exp to 0 after each level, every entry
	 * is a per-level amount, not a running total.
	 */
	private int[]levelUpExp ={
			
		11000,23000,36000,62000,
			
		130000,130000,	150000,	180000,	220000,	
			
		250000,350000,350000,390000,440000,
			
		480000,600000,600000,640000,690000,850000,
			
		1000000,1300000,1600000,2000000,2000000,

			
	};
	/**攻击力*/	
	private int attPower=0;
	/**攻击速度*/
	private int attSpeed=0;
	/**暴击率*/
	private int critOdds=0;
	/**暴击力*/
	private float critPower=0;	
	/**基础血量*/
	private int baseMaxhp =0;	
	/**
	 * setHp and addHp cap hp at maxHp. updata rebuilds maxHp from con plus baseMaxhp.
	 */
	private int maxHp, hp;	
	/**
	 * mp counts whole charge points, capped at 10 by setMaxMp and addMaxMp. mMp is the partial
	 * energy toward the next point.
	 */
	private int maxMp, mp;
	//装备武器种类
	private int weaponKinds=0;
	//	武器攻击个数    
private int weaponNum=1;
//人物buff技能
	private ArrayList<buff>buffs;
//	人物减益技能对自身造成的影响
private ArrayList<debuff>debuffs;
//	技能列表
public ArrayList<skill>skillList;
	//是否挂了
private boolean bLose = false;
	/**
	 * Shared view, used for achievements, the revive prompt, game over and the bullet list.
	 */
	gameView view;
	
//	额外能量回复速度
private int gather;
// 能量回复速度
private int gather_base;	

Bitmap zhuanBitmap;

	/**
	 * Loads every image, sets the energy threshold from difficulty, and starts at level 0 with the
	 * normal weapon. It does not call init, so derived stats stay 0 until init runs; onDraw
	 * divides by maxHp, so init must come first.
	 */
	public Player(gameView _view) {
		view = _view;
		buffs = new ArrayList<buff>();
		debuffs = new ArrayList<debuff>();
		skillList = new ArrayList<skill>();
		StarX=80;
		blood_panelBitmap = BitmapTool.creatBitmap("blood_panel.png");
		mpBitmap = BitmapTool.creatBitmap("mp.png");
		nullNuqiBitmap = BitmapTool.creatBitmap("nullnuqi.png");
		zhuanBitmap = BitmapTool.creatBitmap("skillicon/zhuan2.png");
		ace = new Bitmap[6];
		ace[ACE_NORMAL] = BitmapTool.creatBitmap("ace/normal.png");
		ace[ACE_ICE] = BitmapTool.creatBitmap("ace/ice.png");
		ace[ACE_FIRE] = BitmapTool.creatBitmap("ace/fire.png");
		ace[ACE_THUNDER] = BitmapTool.creatBitmap("ace/thunder.png");
		ace[ACE_WIND] = BitmapTool.creatBitmap("ace/wind.png");
		ace[ACE_SOIL] = BitmapTool.creatBitmap("ace/soil.png");
		
		ace_icon = new Bitmap[6];
		ace_icon[ACE_NORMAL] = BitmapTool.creatBitmap("ace/icon_normal.png");
		ace_icon[ACE_ICE] = BitmapTool.creatBitmap("ace/icon_ice.png");
		ace_icon[ACE_FIRE] = BitmapTool.creatBitmap("ace/icon_fire.png");
		ace_icon[ACE_THUNDER] = BitmapTool.creatBitmap("ace/icon_thunder.png");
		ace_icon[ACE_WIND] = BitmapTool.creatBitmap("ace/icon_wind.png");
		ace_icon[ACE_SOIL] = BitmapTool.creatBitmap("ace/icon_soil.png");
	
		fullNuqiBitmap = BitmapTool.creatBitmap("fullnuqi.png");
		
		// Writes the shared static threshold, so the most recently built Player sets it for all.
		mMp_Max = gameLogic.gameChooseDifficulty*500+1000;
		
		setUnloceAce(new ArrayList<Integer>());
	
		
		
		
		setmMp(0);
		
		// setWeaponKinds reads ace and ace_icon, so both arrays must be filled before this call.
		setWeaponKinds(0);
		gather = 0;
		gather_base = 50;
		// level is still 0 here, so setLevel's maxLevel guard passes and both level and curLevel
		// become 0.
		setLevel(0);
		setCurLevel(0);
	}

	public void destroy() {
		buffs.clear();
		debuffs.clear();
		skillList.clear();
	}
	// 人物属性初始化
	public void init(int _dex, int _str, int _con) {
		// Derived stats are overwritten from the attributes. Anything set through setAttPower or
		// addAttSpeed is replaced the next time init or updata runs.
		dex = _dex;
		str = _str;
		con = _con;

		attPower = (int) (att_str * getStr());
		attSpeed = (int) (500 - speed_dex * getDex());
		critOdds = (int) (odds_dex * getDex());
		critPower = crit_str * getStr(); 
		maxHp = (int) (getCon()*hp_con)+baseMaxhp;
	}

/**
 * Repeats init's derivation without changing the attributes, and every attribute setter calls it.
 * maxHp keeps the baseMaxhp offset stored by setMaxHp, so level-up HP bonuses survive attribute
 * changes.
 */
public void updata(){
	// 人物属性初始化
    attPower = (int) (att_str * getStr());
	attSpeed = (int) (500 - speed_dex * getDex());
	critOdds = (int) (odds_dex * getDex());
	critPower = crit_str * getStr(); 
	maxHp = baseMaxhp+(int) (getCon()*hp_con);
	    System.out.println("MaxHp="+maxHp);	
}
	/* 人物属性设置与获取 */
	public void setHp(int hp) {
		// Only the upper bound is enforced; zero or negative values are stored as given.
		this.hp = hp;
		if (this.hp > maxHp)
			this.hp = maxHp;
	}
	public void addHp(int hp_) {
		hp += hp_;
		if (hp > maxHp)
			hp = maxHp;
	}
	
	public int getHp() {
		return hp;
	}

	/**
	 * Does nothing once bLose is set. If hp stays above 0 after the hit, it is reduced. Otherwise
	 * hp is left unchanged here, and either a revive dialog is added (paid build, or at least 5
	 * counted ads) or lose runs. Example: hp 100 and cp 100 give 0, which is not above 0, so the
	 * death branch runs.
	 */
	public void cutHp(int cp) {
		if(!bLose){
		if (hp - cp > 0) {
			hp -= cp;
			// Unlocks an achievement when hp falls below 5% of maxHp, e.g. below 50 when maxHp is
			// 1000.
			if(hp<getMaxHp()*0.05f&&!view.achievement.isUnlocked(Achievement.初临危险))
				view.achievement.getAchicevement(Achievement.初临危险);
		}
		else {
		if(Store.PAY){
				
		view.checkToRevive=null;
	// Replaces any earlier prompt with a new dialog and registers it as a sub-component of the
	// game logic.
	view.checkToRevive=new checkToRevive(view.getGameLogic(),"5机锋券原地复活");
		view.getGameLogic().addSubComponent(view.checkToRevive, true);;
	
		}
		else{
			if(defendActivity.AdCnt>=5){
			view.checkToRevive=null;
			view.checkToRevive=new checkToRevive(view.getGameLogic(),"是否免费复活");
				view.getGameLogic().addSubComponent(view.checkToRevive, true);;
			}else{
				 lose();
			}	
		}
	}
	}
	}   
	// 死亡
	public void lose()
	{
		// Checks the low-kill achievement (10 or fewer kills), sets bLose so later cutHp calls are
		// ignored, asks the view to run game over, and only then sets hp to 0.
		if(getKillNum()<=10&&!view.achievement.isUnlocked(Achievement.弱爆了))
			view.achievement.getAchicevement(Achievement.弱爆了);
		setbLose(true);
		// 游戏结算
		view.gameOver();
		hp = 0;
	}
	
	// 游戏复活
	public void revive(){
		// Refills hp to maxHp and charge points to maxMp.
		setHp(getMaxHp());
		setMp(getMaxMp());
	}

	/** 设置最大血量 */
	public void setMaxHp(int maxHp) {
		// Stores in baseMaxhp the part of the new maximum that con does not account for. Example:
		// with con 10 (380) and setMaxHp(390), baseMaxhp becomes 10, and updata later rebuilds
		// 390.
		baseMaxhp = maxHp-(int) (getCon()*hp_con);
		this.maxHp = maxHp;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	/** 消耗能量值 */
	public void cutMp(int cmp) {
		mp -= cmp;
	}
	
	/**
	 * Turns a full energy buffer into one charge point and empties the buffer.
	 */
	public void addOneMp(){
	mp++;
	mMp = 0;
	StarX+=16;
	}
	
	public int getMp() {
		return mp;
	}

	public void setMaxMp(int maxMp) {
		this.maxMp = maxMp;
		if(this.maxMp>10)
			this.maxMp=10;
	}
	
	public void addMaxMp(int maxMp_) {
		maxMp += maxMp_;
		if(maxMp>10)
			maxMp=10;
	}

	public int getMaxMp() {
		return maxMp;
	}
	public void onUpdata(){
		// Acts only when mMp is strictly above mMp_Max. If a slot is free, the energy becomes a
		// point; otherwise energy is held at mMp_Max so the bar stays full. After that come the
		// level check and two state achievements: maxHp of at least 3000, and exactly 1 gold.
		if(mMp>mMp_Max){
			if(mp<maxMp)	
			addOneMp();
			else
				mMp = mMp_Max;
		}
		checkLevelUp();
		if(getMaxHp()>=3000&&!view.achievement.isUnlocked(Achievement.血牛))
			view.achievement.getAchicevement(Achievement.血牛);
		if(getGb()==1&&!view.achievement.isUnlocked(Achievement.穷鬼))
			view.achievement.getAchicevement(Achievement.穷鬼);
	}

	/**
	 * Experience must strictly exceed the table entry for curLevel before level is raised.
	 */
	public void checkLevelUp()
	{
		// Adds at most one level per call, even if exp exceeds several table entries. addLevel
		// does nothing once level equals maxLevel.
		if(getExp() > levelUpExp[curLevel])
		{
			addLevel(1);
		}
		// Rewards levels gained through addLevel. Example with bLatent false and one level gained:
		// sp rises by 5, maxHp rises by 10 through setMaxHp so baseMaxhp keeps the bonus, hp is
		// refilled, exp is reset to 0, and the skill-point hint is shown with the current game
		// time.
		if(curLevel < level)
		{
			int i = level-curLevel;
			addSp((bLatent?7:pLevelSp) * i);
			setMaxHp(getMaxHp() + 10);
			hp = maxHp;
			curLevel = level;
			setExp(0);
			
			gameView.bShowTeach_sp = true;
			gameView.showSpTime = mGameLogic.getGameTime();
		}
	}
	public void onDraw(Canvas canvas, Paint paint) {
	paint.setStyle(Paint.Style.FILL);
paint.setColor(Color.RED);
// The HP bar is 180 px wide at full health. Example: hp 50 of maxHp 200 draws from x 60 to 105.
canvas.drawRect(60, 15, 60+hp*180/maxHp, 30, paint);

paint.setColor(Color.YELLOW);
// 能量条长度最多为154
int barEnd;
// Clamped because mMp can exceed mMp_Max between updates. Example: mMp 1000 of 2000 gives 77 px,
// so the bar ends at 143.
if(mMp*154/mMp_Max>154)
	barEnd=154;
else
	barEnd=mMp*154/mMp_Max;
barEnd+=66;

canvas.drawRect(66, 30, barEnd, 42, paint);
// The weapon icon and panel frame are drawn after the bars, so they sit on top of them.
canvas.drawBitmap(ace_backBitmap, 5, 5, paint);
canvas.drawBitmap(blood_panelBitmap, 0, 0, paint);

int sx = 70+0;

// The width of the empty-slot strip grows 16 px for each max charge point beyond 3. The filled
// strip uses the same 16 px step based on mp, e.g. maxMp 5 gives 41+32 = 73.
int bm =41+(maxMp-3)*16;
BitmapTool.drawRegoin(canvas, paint, nullNuqiBitmap, 0, sx, 45, 0, 0, bm, nullNuqiBitmap.getHeight());
BitmapTool.drawRegoin(canvas, paint, nullNuqiBitmap, 0, sx+bm, 45, 171-17, 0, 70-17, nullNuqiBitmap.getHeight());
BitmapTool.drawRegoin(canvas, paint, fullNuqiBitmap, 0, sx, 45, 0, 0, 41+(mp-2)*16, nullNuqiBitmap.getHeight());

	}

	
	
	public void setmMp(int mMp) {
		this.mMp = mMp;
	}
	/**
	 * Takes energy from the buffer. If the buffer is short and a charge point exists, one point is
	 * broken to cover it: mp drops by one and the buffer gains mMp_Max - rmp. Example: threshold
	 * 1000, mMp 100, rmp 300 leaves mMp at 800. With no points left, the buffer is emptied.
	 */
	public void reducemMp(int rmp) {
		if(mMp>=rmp){
			mMp -= rmp;
		}else if(mp>0){
			mp--;
			mMp+=(mMp_Max-rmp);		
		}else
			mMp=0;
	}
	/**
	 * Adds the base gain plus the bonus gain. With base 50 and threshold 1000, 21 calls are
	 * needed, because 1050 is the first total strictly above 1000.
	 */
	public void addmMp() {
		mMp += gather+gather_base;
	}
	//基础回复
	public void addmMp_base() {
		mMp += gather_base;
	}
	
	public int getmMp() {
		return mMp;
	}
	public void setGather(int gather) {
		this.gather = gather;
	}
	public int getGather() {
		return gather;
	}
	public void setGather_base(int gather_base) {
		this.gather_base = gather_base;
	}
	public int getGather_base() {
		return gather_base;
	}
	public void addGather_base(int gather_base) {
		this.gather_base += gather_base;
	}
	public void setAttSpeed(int attSpeed) {
		this.attSpeed = attSpeed;
	}
	public void addAttSpeed(int attSpeed) {
		this.attSpeed += attSpeed;
	}
	/**
	 * A lower value means faster shots. The result is base_attSpeed plus attSpeed, minus every 急速
	 * buff, minus 50 (or 100 with bAllMagic) for the wind weapon, plus the last matching 迟缓
	 * debuff, with a floor of 60. Example: -30+470-50 = 390.
	 */
	public int getAttSpeed() {
		int tempAttSpeed=0;
		for (int i = 0; i < buffs.size(); i++) {
			if (buffs.get(i).getKinds() == buff.急速) {
				tempAttSpeed-=buffs.get(i).getBuffResult();
			}
		}
//风系武器攻速加成
		if(getWeaponKinds()==ACE_WIND){
			tempAttSpeed-=Achievement.bAllMagic?100:50;
		}

		
		
		int tempsp=getBase_attSpeed()+attSpeed+tempAttSpeed;
	
		
		float cutspeed=0;
		for (int i = 0; i < debuffs.size(); i++) {
			if (debuffs.get(i).getKinds() == debuff.迟缓) {
				cutspeed=debuffs.get(i).getdeBuffResult();
			}
		}
		
		tempsp=(int)(tempsp+cutspeed);
		
		if(tempsp<60)
			tempsp=60;
		return tempsp;
	}
	
	public void setCritPower(int critPower) {
		this.critPower = critPower;
	}
	/**
	 * (base + critPower) is scaled by the summed 致命 buff percentage. Example: 1.5+0.3 with 20 in
	 * buffs gives 1.8*1.2 = 2.16.
	 */
	public float getCritPower() {
		float tempCritPower=0;
		for (int i = 0; i < buffs.size(); i++) {
			if (buffs.get(i).getKinds() == buff.致命) {
				tempCritPower+=buffs.get(i).getBuffResult();
			}
		}
		
		return (getBase_critPower()+critPower)*(1+tempCritPower/100);
	}
	/**
	 * Purely additive: base_critOdds plus critOdds plus every 弱点 buff result.
	 */
	public float getCritOdds() {
		int tempCritOdds=0;
		for (int i = 0; i < buffs.size(); i++) {
			if (buffs.get(i).getKinds() == buff.弱点) {
				tempCritOdds+=buffs.get(i).getBuffResult();
			}
		}
		return getBase_critOdds()+critOdds+tempCritOdds;
	}
	public void setAttPower(int attPower) {
		this.attPower = attPower;
	}
	
	/**
	 * 力量 buffs sum as a per-mille multiplier, and only the last 虚弱 debuff applies, as a fractional
	 * cut. Example: 10 + 10*(0+1) + 40 = 60, times 1.2 for 200 in buffs gives 72, and a 0.25 cut
	 * leaves 54.
	 */
	public float getAttPower() {
		
		int tempAttPower = 0;
		for (int i = 0; i < buffs.size(); i++) {
			if (buffs.get(i).getKinds() == buff.力量) {
				tempAttPower += buffs.get(i).getBuffResult();
			}
		}

		float cutpower=0;
		for (int i = 0; i < debuffs.size(); i++) {
			if (debuffs.get(i).getKinds() == debuff.虚弱) {
				cutpower=debuffs.get(i).getdeBuffResult();
			}

		}

		float power = (getBase_attPower()+attPowerLevel*(getCurLevel()+1)+attPower)*(tempAttPower/1000f+1)*(1-cutpower);
		return power;
	}

	public ArrayList<buff> getBuffs() {
		return buffs;
	}
	public int getWeaponKinds() {
		return weaponKinds;
	}
	/**
	 * The index must be 0..5. Changes the icon and the bullet image together with the kind.
	 */
	public void setWeaponKinds(final int weaponKinds) {
		ace_backBitmap = ace_icon[weaponKinds];
		aceBitmap = ace[weaponKinds];
		this.weaponKinds = weaponKinds;
	}
	/**
	 * Spawns bullets at the view's wx, wy and angle: 1 straight, 2 at ±2, or 3 at -5, 0 and +5.
	 * Any other weaponNum spawns nothing.
	 */
	public void att(gameView view){
		if(weaponNum==1)
			view.bullets.add(new bullet(view.wx,view.wy,view.angle,30,0,aceBitmap));
		else if(weaponNum==2){
			view.bullets.add(new bullet(view.wx,view.wy,view.angle-2,30,0,aceBitmap));
			view.bullets.add(new bullet(view.wx,view.wy,view.angle+2,30,0,aceBitmap));
		}
else if(weaponNum==3){
	view.bullets.add(new bullet(view.wx,view.wy,view.angle-5,30,0,aceBitmap));
	view.bullets.add(new bullet(view.wx,view.wy,view.angle,30,0,aceBitmap));
	view.bullets.add(new bullet(view.wx,view.wy,view.angle+5,30,0,aceBitmap));
	}
	}
public int getWeaponNum(){
	return weaponNum;
}
	public void setWeaponNum(int weaponNum) {
		this.weaponNum = weaponNum;
	}
	public Bitmap getAceBitmap() {
		return aceBitmap;
	}
	public void setAceBitmap(Bitmap aceBitmap) {
		this.aceBitmap = aceBitmap;
	}
	public int getDex(){
		return dex ;
	}

	
	public void addDex(int dex){
		this.dex += dex;
		updata();
	}
	
	public void setStr(int str_){
		this.str = str_;
		updata();
	}
	
	public int getStr(){
		return str;
	}
	public void addStr(int str){
		this.str += str;
		updata();
	}	
	
	public int getCon(){
		return con;
	}

	public void setCon(int con_){
		this.con = con_;
		updata();
	}
	
	public void setDex(int dex_){
		this.dex = dex_;
		updata();
	}
	/**
	 * Keeps the health percentage across a change in maxHp. Example: hp 50/100 with con +1 gives
	 * maxHp 138, so hp becomes 69.
	 */
	public void addCon(int con){
		
		float tempmaxhp=maxHp;
		
		this.con += con;
		updata();
		float hpRatio = hp/tempmaxhp;
		setHp((int) (maxHp*hpRatio));
	}
	
	public void setSp(int sp)
	{
		this.sp = sp;
	}
	public void addSp(int sp_add)
	{
		this.sp += sp_add;
	}
	public int getSp()
	{
		return sp;
	}
	
	public void addLevel(int level)
	{
		if(this.level != maxLevel)
			this.level += level;
	}
	/**
	 * Uses the same maxLevel guard as addLevel. It also sets curLevel, so checkLevelUp gives no
	 * reward for levels set this way.
	 */
	public void setLevel(int level)
	{
		if(this.level != maxLevel)
		{
			this.level = level;	
			curLevel = level;
		}
	}
	public int getLevel()
	{
		return level;
	}
	
	public void setMaxLevel(int maxLevel)
	{
		this.maxLevel = maxLevel;
	}
	public int getMaxLevel()
	{
		return maxLevel;
	}

	public void addKillNum(int killNum)
	{
		this.killNum += killNum;
	}
	public int getKillNum()
	{
		return killNum;
	}
	public void setKillNum(int killnum_)
	{
		killNum=killnum_;
	}
	
	public void setCurLevel(int curLevel)
	{
		this.curLevel = curLevel;
	}
	public int getCurLevel()
	{
		return curLevel;
	}	
	
	public void setGb(int gb)
	{
		this.gb = gb;
	}
	public int getGb()
	{
		return gb;
	}
	
	public void addGb(int gb)
	{
		this.gb += gb;
	}
	
	
	/**
	 * 500 minus the effective attack interval, floored at 0; e.g. 390 gives 110.
	 */
	public int getSpeedLevel()
	{
		return 500-getAttSpeed()>=0?500-getAttSpeed():0;
	}

	
	public void setDebuffs(ArrayList<debuff> debuffs) {
		this.debuffs = debuffs;
	}
	public ArrayList<debuff> getDebuffs() {
		return debuffs;
	}
	
	public void setExp(int exp)
	{
		this.exp = exp;
	}
	public void addExp(int exp)
	{
		this.exp += exp;
	}
	public int getExp()
	{
		return exp;
	}
	/**
	 * Valid only while curLevel is at most 24, the last table index.
	 */
	public int getCurLevelNeedExp()
	{
		return levelUpExp[curLevel];
	}
	public int getCurLevelExp()
	{
		return getExp();
	}

	public void setUnloceAce(ArrayList<Integer> unloceAce) {
		this.unlockAce = unloceAce;
	}
	public ArrayList<Integer> getUnloceAce() {
		return unlockAce;
	}
	/**
	 * Returns early on a duplicate, before the achievement check. The achievement is granted once
	 * the list holds 6 entries.
	 */
	public void unLockAce(int ace) 
	{
		System.out.println("Player.unLockAce()");
		if(!unlockAce.isEmpty())
		{
			for(int i = 0 ; i < unlockAce.size() ; i++)
			{
				if(unlockAce.get(i) == ace)
					return;
			}
			unlockAce.add(new Integer(ace));
		}
		else
		{
			unlockAce.add(new Integer(ace));
		}
		if(unlockAce.size()==6&&!view.achievement.isUnlocked(Achievement.元素掌控者))
			view.achievement.getAchicevement(Achievement.元素掌控者);
	}
	
	public void setbLose(boolean bLose) {
		this.bLose = bLose;
	}
	public boolean isbLose() {
		return bLose;
	}
	public void setBase_attPower(int base_attPower) {
		this.base_attPower = base_attPower;
	}
	
	public int getBase_attPower() {
		return base_attPower;
	}
	public void setBase_attSpeed(int base_attSpeed) {
		this.base_attSpeed = base_attSpeed;
	}
	public int getBase_attSpeed() {
		return base_attSpeed;
	}
	public void setBase_critOdds(float base_critOdds) {
		this.base_critOdds = base_critOdds;
	}
	public float getBase_critOdds() {
		return base_critOdds;
	}
	public void setBase_critPower(float base_critPower) {
		this.base_critPower = base_critPower;
	}
	public float getBase_critPower() {
		return base_critPower;
	}

	public void addBase_attPower(int base_attPower) {
		this.base_attPower += base_attPower;
	}
	
	
	public void addBase_attSpeed(int base_attSpeed) {
		this.base_attSpeed += base_attSpeed;
	}
	public void addBase_critOdds(float base_critOdds) {
		this.base_critOdds += base_critOdds;
	}
	public void addBase_critPower(float base_critPower) {
		this.base_critPower += base_critPower;
	}
	public void setSkillNum(int skillNum) {
		this.skillNum = skillNum;
	}

	public int getSkillNum() {
		return skillNum;
	}
	
	/**
	 * Thresholds are matched by exact equality (50, 500, 2000), so an increment that jumps past
	 * one skips its achievement.
	 */
	public void addSkillNum(int addnum) {
		skillNum +=addnum;
		if(skillNum==50&&!view.achievement.isUnlocked(Achievement.魔法学徒))
			view.achievement.getAchicevement(Achievement.魔法学徒);
		if(skillNum==500&&!view.achievement.isUnlocked(Achievement.魔法掌控者))
			view.achievement.getAchicevement(Achievement.魔法掌控者);
		if(skillNum==2000&&!view.achievement.isUnlocked(Achievement.魔法宗师))
			view.achievement.getAchicevement(Achievement.魔法宗师);
		
	}

	public void setHpAddNum(int hpAddNum) {
		this.hpAddNum = hpAddNum;
	}

	public int getHpAddNum() {
		return hpAddNum;
	}
	
	public void addHpAddNum(int addnum) {
		// Exact match at 1000 heals.
		hpAddNum +=addnum;
		if(hpAddNum==1000&&!view.achievement.isUnlocked(Achievement.浴血者))
			view.achievement.getAchicevement(Achievement.浴血者);
	}

	public void setSpKillNum(int spKillNum) {
		this.spKillNum = spKillNum;
	}

	public int getSpKillNum() {
		return spKillNum;
	}
	
	public void addSpKillNum(int addnum) {
		// Exact match at 200 special kills.
		spKillNum +=addnum;
		if(spKillNum==200&&!view.achievement.isUnlocked(Achievement.精英屠戮者))
			view.achievement.getAchicevement(Achievement.精英屠戮者);
	}

	public void setLoseNum(int loseNum) {
		this.loseNum = loseNum;
	}

	public int getLoseNum() {
		return loseNum;
	}
	
	public void addLoseNum(int addnum) {
		// Exact match at 10 deaths.
		loseNum +=addnum;
		if(loseNum==10&&!view.achievement.isUnlocked(Achievement.屡战屡败))
			view.achievement.getAchicevement(Achievement.屡战屡败);
	}

	public void setIceKillNum(int iceKillNum) {
		this.iceKillNum = iceKillNum;
	}

	public int getIceKillNum() {
		return iceKillNum;
	}
	
	public void addIceKillNum(int add) {
		// Exact match at 500 ice kills.
		iceKillNum += add;
		if(iceKillNum==500&&!view.achievement.isUnlocked(Achievement.魔法研究者))
			view.achievement.getAchicevement(Achievement.魔法研究者);
	}

	public void setbDoubleExp(boolean bDoubleExp) {
		this.bDoubleExp = bDoubleExp;
	}

	public boolean isbDoubleExp() {
		return bDoubleExp;
	}

	public void setbLatent(boolean bLatent) {
		this.bLatent = bLatent;
	}

	public boolean isbLatent() {
		return bLatent;
	}

}
