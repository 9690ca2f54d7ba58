/*
 * An enemy sprite that walks left toward the player, stops at a stop line, attacks, takes damage
 * from player bullets and pays out rewards when it dies. The game view calls onUpdata each frame,
 * which advances the animation, then runs onMove (walk or start an attack), then onCollides
 * (bullet hits routed into cutHp), then keeps the burn effect on the enemy. cutHp applies every
 * kind of damage and, on death, gives experience, gold and potions through the view's gift list.
 * Animation and effect callbacks finish the cycle: endofAnimation deals melee damage when an ATT
 * animation ends and sets bDeath when DEATH ends, and endofLoopAction applies burn ticks.
 */
package com.quatelor.com;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

import mEngine.Animation;
import mEngine.AnimationData;
import mEngine.BitmapTool;
import mEngine.GameMedia;
import mEngine.GameRecord;
import mEngine.LogShow;
import mEngine.MathFP;
import mEngine.actionListener;
import mEngine.mAction;
import mEngine.mAnimationListener;
import mEngine.mTextUtil;

public class Enemy extends Animation implements actionListener,mAnimationListener {
	public static final byte STAND=0;
	public static final byte MOVE=1;
	public static final byte ATT=2;
	public static final byte DEATH=3;
	public static final byte OUT=4;
	/**
	 * ATT2 has the same value 4 as OUT, so an action id of 4 reaching endofAnimation is handled by
	 * the ATT2 branch.
	 */
	public static final byte ATT2=4;//施放负面状态
	public static final int KINDS_SKELETON_SHIELD_NORMAL=0;
	public static final int KINDS_SKELETON_SHIELD_RAMPAGE=1;
	public static final int KINDS_SKELETON_SHIELD_SWORD=2;
	public static final int KINDS_SKELETON_SHIELD_SWORD_RAMPAGE=3;
	public static final int KINDS_CORPSEDOG=4; //僵尸狗
	public static final int KINDS_CORPSE=5; //僵尸man
	public static final int KINDS_SORCERESS=6; //女巫
	public static final int KINDS_WIZARD=7; //巫师
	public static final int KINDS_MUMMY=8; //木乃伊
	
	/**
	 * Pixels subtracted from x each frame by onMove; it also appears in the stop-line formula.
	 */
	private int speed=2;
	/**
	 * While true, onMove neither walks nor attacks, and the ice, fire, thunder and soil procs and
	 * knockback are skipped. Inside this class only initEnemy clears it; otherwise it is cleared
	 * through setbSkill.
	 */
	private boolean bSkill=false;
	private int hp;
	/**
	 * The ids in iceMark, soilMark and dizzyMark are random numbers from 0 to 99999, also passed
	 * to the spawned effect via setMark.
	 */
	private int iceMark;
	private int soilMark;
	private int dizzyMark;
	private boolean bIce=false; //冰冻状态
	private int kinds; //敌人的种类
	private boolean bDeath;
	private boolean isVisible;
	private int attpos;
	private int attpower;
	private int maxhp;
	/**
	 * Minimum time between attacks while standing, compared against attdelycutTime in onMove.
	 */
	private long attdely;
	private gameView view;
	private boolean bLong=false;//远程攻击状态
	private int level;
	private mAction fireActions;
	private int exp=0;
	private boolean bElite=false;
	private int fightLevel;
	mAction eliteAction;
	mAction eliteAction1;
	int ACTION_ELITE=10;
	
	private long attdelycutTime=0; //上次攻击时间
	boolean bCriticalhit=false;
	int offsetCrity=0;
	int hitHp=0;
	/**
	 * Orbit angle of the elite effects, stepped by 10 per draw and wrapped back to 0 after
	 * reaching 360.
	 */
	int agree=0;
	/**
	 * Number of draws left for the health bar; cutHp sets it to 5 on every hit.
	 */
	int battcnt=0; //战斗血条显示
	public static int MISS=0;
	public static int CRIT=1;
	int indexMissOrCrit=0;
	
	public Enemy(AnimationData data,int px,int py,gameView v,int kinds1) {
		super(data);
		view=v;
		kinds=kinds1;
		setPosition(px, py);
		setAction(MOVE);
		bDeath=false;
		setVisible(true);
		bSkill=false;
		isVisible=true;
		setDizzyMark(-1);
		setListener(this);
		// Both elite effects are created hidden with this enemy as listener; onDraw makes them
		// visible and moves them only for elite enemies.
		eliteAction=new mAction(0, 0, gameView.ssBitmap, ACTION_ELITE)
		.setVisible(false)
		.setListener(this)
		.startAction()
		.setLoop(-1);
		eliteAction1=new mAction(0, 0, gameView.ssBitmap, ACTION_ELITE)
		.setVisible(false)
		.setListener(this)
		.startAction()
		.setLoop(-1);	
	}
	/**
	 * 重新初始化敌人，用于复用对象
	 */
	public void initEnemy(AnimationData data,int px,int py,int kinds1){
		super.init(data);
		kinds=kinds1;
		setPosition(px, py);
		setAction(MOVE);
		bDeath=false;
		setVisible(true);
		bSkill=false;
		isVisible=true;
		setDizzyMark(-1);	
	}
	
	
	
	public int getKind(){
		return kinds;
	}
	
	/**
	 * The order matters: movement may start an attack before collisions are checked, and once
	 * bDeath is set the burn and elite effects are hidden instead of following the enemy.
	 */
	public void onUpdata(){
		update(true);
		onMove();
		onCollides();
		if(bDeath){
			if(fireActions!=null){
				fireActions.setVisible(false);
			}
			eliteAction.setVisible(false);
			eliteAction1.setVisible(false);
		}else{
			if(fireActions!=null){
				fireActions.setLocPostion(getX(), getY());
			}
		}
	}
	
	/**
	 * 碰撞检测
	 */
	public void onCollides(){
		if(bDeath||!isVisible()){
			return;
		}
		// Every bullet is tested against this enemy; frozen enemies skip the block below and are
		// handled by the ice-explode check at the end of the loop.
		for (int j = 0; j < view.getBullet().size(); j++) {
			if(!bDeath&&!isbIce()&&view.getBullet().get(j).collidesWith(this)&&getAction()!=DEATH){
	    		if(view.getBullet().get(j).getKinds()==0){
	    			// Hit test: a roll of 0–999 hits when it is at most odd, so 951 of 1000 normal
	    			// hits land, or 701 when bZuzhou is set. A miss shows the MISS marker and
	    			// moves on to the next bullet.
	    			int odd=950;
	    			// 称号 卓越的
		    		if(view.bZuzhou){
		    			odd=700;
		    		}
	    			int odds=new Random().nextInt(1000);
	    			if(odds>odd){ //未命中
	    				this.setCritHit(MISS);
	    				continue;
	    			}
	    			
	    			odds=new Random().nextInt(1000); //暴击
	    			// Critical when the roll is below the player's crit odds, read per 1000. For
	    			// example, attack 40 with crit power 1.5 gives hitHp 60.
	    			if(odds<view.player[view.getPlayerIndex()].getCritOdds()){
		    			// hitHp is the damage of this hit, crit or not. The life-steal step below
		    			// reads this field.
		    			hitHp=(int)(view.player[view.getPlayerIndex()].getAttPower()*view.player[view.getPlayerIndex()].getCritPower());
		    			this.cutHp(hitHp,0);
		    			this.setCritHit(CRIT);
		    			GameMedia.playSound(R.raw.explode_hit, false);
		    			view.actions.add(new mAction(getX(), getY(), view.battBitmaps, 4)
		    			.setListener(view)
		    			.setScale(0.2f)
		    			.startAction());
	    			}else{
	    				hitHp=(int)(view.player[view.getPlayerIndex()].getAttPower());
	    				this.cutHp(hitHp,0);
	    		   		view.actions.add(new mAction(getX(), getY(), view.battBitmaps, 4)
	    		   		.setListener(view)
		    			.startAction());
	    			}
	    			// Weapon proc: a roll of 980 or higher triggers it (20 in 1000), or 960 or
	    			// higher (40 in 1000) with bAllMagic. Ice spawns an ice wall, freezes the
	    			// enemy through bSkill and records the wall's mark.
	    			if(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_ICE){
	    				if(!isbSkill()){
	    					int odds1=new Random().nextInt(1000);
	    					// 全魔法
			    			if(Achievement.bAllMagic){
			    				if(odds1>=960){
			    					int icemark=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), getY(),
				    				view.iceWallBitmaps, view.ACTION_ICEWALL)
				    				.setListener(view)
					    			.startAction()
					    			.setScale(2f)
					    			.setMark(icemark));
				    				this.setbSkill(true); //处于技能状态
				    				this.setIceMark(icemark);
				    				view.bBreakSound=false;
				    				view.bInitBreak=false;
				    				GameMedia.playSound(R.raw.ice, false);
			    				}
			    			}else{
			    				if(odds1>=980){
			    					int icemark=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), getY(),
				    				view.iceWallBitmaps, view.ACTION_ICEWALL)
				    				.setListener(view)
					    			.startAction()
					    			.setScale(2f)
					    			.setMark(icemark));
				    				this.setbSkill(true); //处于技能状态
				    				this.setIceMark(icemark);
				    				view.bBreakSound=false;
				    				view.bInitBreak=false;
				    				GameMedia.playSound(R.raw.ice, false);
			    				}
			    			}
	    					
	    				}
	    			}else if(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_FIRE){ //火焰魔法
	    				if(!isbSkill()){
	    					int odds1=new Random().nextInt(1000);
	    					// 全魔法
			    			if(Achievement.bAllMagic){
			    				if(odds1>=960){
			    					// The first fire proc creates the burn effect, which calls
			    					// back into this enemy; later procs restart it with more loops
			    					// only if it has already been hidden. Burning does not set
			    					// bSkill, so the enemy keeps walking.
			    					if(fireActions==null){
			    						fireActions=new mAction(getX(), this.getFrameBottomPos(),
				    					view.fireBitmaps, view.ACTION_FIRE)
				    					.setListener(this)
				    					.setLoop(6)
						    			.startAction();
				    				}else{
						    			if(!fireActions.isVisible()){
						    				fireActions.setLocPostion(getX(), getY())
						    				.setLoop(15)
					    					.startAction();
						    			}
				    				}
				    				GameMedia.playSound(R.raw.firelast, false);
			    				}
			    			}else{
			    				if(odds1>=980){
			    					if(fireActions==null){
			    						fireActions=new mAction(getX(), this.getFrameBottomPos(),
				    					view.fireBitmaps, view.ACTION_FIRE)
				    					.setListener(this)
				    					.setLoop(6)
						    			.startAction();
				    				}else{
						    			if(!fireActions.isVisible()){
						    				fireActions.setLocPostion(getX(), getY())
						    				.setLoop(15)
					    					.startAction();
						    			}
				    				}
				    				GameMedia.playSound(R.raw.firelast, false);
			    				}
			    			}
	    				}
	    			}else if(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_WIND){ //追风矢魔法
	    			}else if(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_THUNDER){ //落雷魔法
	    				if(!isbSkill()){
	    					int odds1=new Random().nextInt(1000);
	    					// 全魔法
			    			if(Achievement.bAllMagic){
			    				if(odds1>=960){
			    					// Thunder also sets bSkill, stopping the enemy, and stores the
			    					// strike's mark in dizzyMark.
			    					int dizzyMark=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), this.getFrameBottomPos()+90-view.thunderBitmaps[0].getHeight(),
				    				view.thunderBitmaps, view.ACTION_THUNDER)
				    				.setListener(view)
					    			.startAction()
					    			.setMark(dizzyMark));
				    				this.setbSkill(true); //处于技能状态
				    				this.setDizzyMark(dizzyMark);
				    				GameMedia.playSound(R.raw.thunder, false);
			    				}
			    			}else{
			    				if(odds1>=980){
			    					int dizzyMark=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), this.getFrameBottomPos()+90-view.thunderBitmaps[0].getHeight(),
				    				view.thunderBitmaps, view.ACTION_THUNDER)
				    				.setListener(view)
					    			.startAction()
					    			.setMark(dizzyMark));
				    				this.setbSkill(true); //处于技能状态
				    				this.setDizzyMark(dizzyMark);
				    				GameMedia.playSound(R.raw.thunder, false);
			    				}
			    			}
	    					
	    				}
	    			}else if(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_SOIL){ //大地魔法
	    				if(!isbSkill()){
	    					int odds1=new Random().nextInt(1000);
	    					// 全魔法
			    			if(Achievement.bAllMagic){
			    				if(odds1>=960){
			    					// Soil records its mark but does not set bSkill.
			    					int soilmak=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), getY(),
				    				view.soilbitBitmaps, view.ACTION_SOIL)
				    				.setListener(view)
					    			.startAction()
					    			.setMark(soilmak));
				    				this.setSoilMark(soilmak);
				    				GameMedia.playSound(R.raw.soil, false); //大地音效
			    				}
			    			}else{
			    				if(odds1>=980){
			    					int soilmak=new Random().nextInt(100000);
				    				view.actions.add(new mAction(getX(), getY(),
				    				view.soilbitBitmaps, view.ACTION_SOIL)
				    				.setListener(view)
					    			.startAction()
					    			.setMark(soilmak));
				    				this.setSoilMark(soilmak);
				    				GameMedia.playSound(R.raw.soil, false); //大地音效
			    				}
			    			}
	    				}
	    			}
	    			
	    			// 技能击退效果
		    		if(!isbSkill()&&view.getSkillforId(gameView.BEATBACK).isbGrasp()){
		    			int shuai=new Random().nextInt(1000);
		    			if(shuai<view.getSkillforId(gameView.BEATBACK).getDamageTimes()){
		    				setX(getX()+40);
		    			}
		    		}
		    		//吸血：按伤害回复玩家血量
		    		if(Achievement.blood&&(view.player[view.playerIndex].getWeaponKinds()==Player.ACE_NORMAL
	    					||view.player[view.playerIndex].getWeaponKinds()==Player.ACE_FIRE
	    					||view.player[view.playerIndex].getWeaponKinds()==Player.ACE_ICE
	    					||view.player[view.playerIndex].getWeaponKinds()==Player.ACE_THUNDER
	    					||view.player[view.playerIndex].getWeaponKinds()==Player.ACE_SOIL
	    					||view.player[view.playerIndex].getWeaponKinds()==Player.ACE_WIND)){ //血色
	    				view.player[view.playerIndex].addHp((int)(hitHp*0.05));
	    			}
	    			// Normal bullets end here, so the skill-bullet branches below apply only to
	    			// kinds 1, 2, 3, 5 and 6.
	    			continue;
	    		}
	    		// Skill bullets deal attack power times the skill's damageTimes, truncated, and
	    		// pass the skill id as hurtType, so the Fankui and Fanshi effects in cutHp do not
	    		// trigger.
	    		if(view.getBullet().get(j).getKinds()==1){
	    			this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()
	    					*view.getSkillforId(gameView.FIREARROW).getDamageTimes()),gameView.FIREARROW);
	    		}
	    		if(view.getBullet().get(j).getKinds()==2){
	    			this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()
	    					*view.getSkillforId(gameView.ICEEXPLODE).getDamageTimes()),gameView.ICEEXPLODE);
	    		}
	    		if(view.getBullet().get(j).getKinds()==5){
	    			this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()
	    					*view.getSkillforId(gameView.METEOR).getDamageTimes()),gameView.METEOR);
	    		}
	    		if(view.getBullet().get(j).getKinds()==3){
	    			this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()*view.getSkillforId(gameView.LIGHT).getDamageTimes()),gameView.LIGHT);
	    			// A kind 3 hit also resets the attack timer, so a standing enemy waits a full
	    			// attdely again before its next attack.
	    			setAttdelycutTime(gameLogic.getGameTime());
	    		}
	    		if(view.getBullet().get(j).getKinds()==6){
	    			this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()*view.getSkillforId(gameView.DEMOLITIONFIST).getDamageTimes()),gameView.DEMOLITIONFIST);
	    		}
			}
			
			// Frozen enemies take ice-explode damage tripled after truncation; for example, attack
			// 40 with damageTimes 2.5 gives 100, then 300.
			if(!bDeath&&bIce&&getAction()!=DEATH&&view.getBullet().get(j).collidesWith(this)&&view.getBullet().get(j).getKinds()==2){ //冰冻状态才去吸收烈焰
				this.cutHp((int)(view.player[view.getPlayerIndex()].getAttPower()*view.getSkillforId(gameView.ICEEXPLODE).getDamageTimes())*3,gameView.ICEEXPLODE);
			}
		}
		
	}
	
	/**
	 * 移动状态处理
	 */
	public void  onMove(){
		// 判断死亡或向前移动
		if(bDeath||getAction()==DEATH){
			return;
		}
		// Stop line in integer math: with LCD_WIDTH 800, speed 2 and slot 1, it is 130+2+40+120 =
		// 292 px. Right of it the enemy walks; at or left of it the enemy attacks.
		int atts=gameLogic.LCD_WIDTH*130/800+speed+40+getAttpos()*120;
		if(!bSkill){
			if(getX()>atts){
				if(getAction()!=MOVE){
					setAction(MOVE);
				}
				setPosition(getX()-speed, getY());
			}else{ //已经到了你的跟前了
				// On arrival the first attack starts right away from MOVE. After that the enemy
				// sits in STAND (set in endofAnimation) and attacks again once attdely has passed.
				if(getAction()==MOVE){ //行走中攻击
					if(!isbSkill()){
						att();
					}
				}else if(getAction()==STAND){
					if(gameLogic.getGameTime()-getAttdelycutTime()>=attdely){
						if(!isbSkill()){
							att();
						}
					}
				}
				
			}
		}
	}
	
	/**
	 * Records the attack time first so onMove's cooldown counts from now. Melee only starts the
	 * ATT animation; its damage lands in endofAnimation.
	 */
	private void att(){
		System.out.println("攻击");
		this.setAttdelycutTime((int)gameLogic.getGameTime());
		if(this.isbLong()){ //远程攻击怪物
			if((getKind()==KINDS_WIZARD)||(getKind()==KINDS_SORCERESS)){ //巫师  重症
				int odss=MathFP.getRandom(0, 1000);
				// Casters: a roll of 500 or more casts a debuff animation. The debuff then lands
				// when a second roll is at most level*25 + difficulty*200; for example, level 4 on
				// difficulty 1 gives 300.
				if(odss>=500){ //巫师重症
					// 巫师攻击
					this.setAction(ATT2, 1);
					LogShow.d("增加负面状态");
					odss=MathFP.getRandom(0, 1000);
					if(odss<=(getLevel()*25+gameLogic.gameChooseDifficulty*200)){ //概率附加负面状态
						view.addDebuff(MathFP.getRandom(0, getDebuffNum(getLevel())), 300);
					}
				}else{
					this.setAction(ATT, 1);
					// The projectile starts at the enemy's left frame edge and aims at the
					// player's x of LCD_WIDTH*130/800, carrying this enemy's attack power.
					view.enemyBullets.add(new enemyBullet(
							this.getFrameLeftPos(), this.getY(), 180, 11, 0, view.w2, gameLogic.LCD_WIDTH*130f/800, this.getY(),
							this.getAttpower()));
				}
			}else{
				this.setAction(ATT, 1);
				view.enemyBullets.add(new enemyBullet(
				this.getFrameLeftPos(), this.getY(), 180, 11, 0, view.w2, gameLogic.LCD_WIDTH*130f/800, this.getY(),
				this.getAttpower()));
			}
			
		}else{  
			this.setAction(ATT, 1);
		}
	}
	
	/**
	 * 获取人物最大负面状态数
	 * @param lv
	 * @return
	 */
	public int getDebuffNum(int lv){
		// Maps enemy level to the upper bound of the debuff index: 1 or below gives 1, 2–5 gives
		// 3, 6–8 gives 4, 9–10 gives 5, and above 10 gives 6.
		int n=1;
		if(lv>1&&lv<=5){
			n=3;
		}else if(lv>5&&lv<=8){
			n=4;
		}else if(lv>8&&lv<=10){
			n=5;
		}else if(lv>10){
			n=6;
		}
		return n;
	}
	
	public void setSpeed(int s){
		speed=s;
	}
	/*受伤的类型 0普通攻击*/
	public boolean cutHp(int cuthp,int hurtType){
		// Returns true only on the hit that takes hp to 0 or below. The Fankui mana drain and the
		// Fanshi reflect apply only to hurtType 0; the reflect is damage × FANSHI_HP ×
		// (difficulty+1).
		boolean isdeath=false;
		battcnt=5;
		hp-=cuthp;
		if(view.bFankui&&hurtType==0){
			view.player[view.playerIndex].reducemMp(debuff.FANKUI_MP*(gameLogic.gameChooseDifficulty+1));
		}
		if(view.bFanshi&&hurtType==0){
			System.out.println("Enemy.cutHp()");
			view.player[view.playerIndex].cutHp((int)(cuthp*debuff.FANSHI_HP*(gameLogic.gameChooseDifficulty+1)));
		}
		if(hp>0){
			bDeath=false;
			
		}else{
			hp=0;
			isdeath=true;
			// The frozen-kill counter counts only hurtType 2 while bIce is set.
			if(hurtType==2&&bIce){ //使用了冰冻状态 烈焰杀的计数
				view.player[view.playerIndex].addIceKillNum(1);
			}
			if(!gameLogic.TEACH_ATT){
				gameLogic.TEACH_ATT=true;
				GameRecord.saveGame(gameView.SAVE_TEACH, view.teachSave);
			}
			// These kinds die at once with a death effect and bDeath. The others play the DEATH
			// animation, and bDeath is set when it ends.
			if(getKind()==KINDS_WIZARD||getKind()==KINDS_CORPSEDOG||getKind()==KINDS_CORPSE||getKind()==KINDS_MUMMY||
					getKind()==KINDS_SORCERESS||getKind()==KINDS_SKELETON_SHIELD_SWORD||getKind()==KINDS_SKELETON_SHIELD_SWORD_RAMPAGE){
				view.actions.add(new mAction(getX(), getY(),
   					view.enemydeath, view.ACTION_ENEMYDEATH)
   				.setListener(view)
   				.setScale(2f)
	   			.startAction());
				bDeath=true;
			}else{
				setAction(DEATH,1);
			}
			//击杀数+1
			view.player[view.playerIndex].addKillNum(1);
			
			// Kill achievements are checked against exact counts of 100, 1000 and 10000, since
			// each kill adds one.
			if(!view.achievement.isUnlocked(Achievement.奋勇杀敌)){
				if(view.player[view.playerIndex].getKillNum()==100){
					view.achievement.getAchicevement(Achievement.奋勇杀敌);
				}
			}
			if(!view.achievement.isUnlocked(Achievement.无人能挡)){
				if(view.player[view.playerIndex].getKillNum()==1000){
					view.achievement.getAchicevement(Achievement.无人能挡);
				}
			}
			if(!view.achievement.isUnlocked(Achievement.无可匹敌)){
				if(view.player[view.playerIndex].getKillNum()==10000){
					view.achievement.getAchicevement(Achievement.无可匹敌);
				}
			}
			//精英击杀计数
			if(isbElite()){
				view.player[view.playerIndex].addSpKillNum(1);
			}
			//死亡爆炸 加经验 加金币 加血
			int getexp=getTheExp()*(isbElite()?2:1)*(view.player[view.playerIndex].isbDoubleExp()?2:1);
			view.player[view.playerIndex].addExp(getexp);
			view.getGifts().add(new gift(getexp, this.getFrameLeftPos(), this.getFrameTopPos(), 0));
			//金币掉落
			int dx=MathFP.getRandom(0, 1000);
			// Gold drops when a roll of 0–1000 is below getTheGBV (tripled for elites); the amount
			// is getTheGB, also tripled for elites.
			if(dx<(getTheGBV()*(isbElite()?3:1))){
				int gb=getTheGB()*(isbElite()?3:1);
				view.getGifts().add(new gift(gb, this.getFrameLeftPos(), this.getFrameTopPos(), 1));
				view.player[view.playerIndex].addGb(gb);
			}
			//增加血瓶 10%
			dx=MathFP.getRandom(0, 1000);
			if(dx<100){
				int mlv=view.player[view.playerIndex].getLevel();
				// Potion heal is a random 8–20 times (player level + 1); this local hp hides the
				// enemy's hp field.
				int hp=MathFP.getRandom(8, 20)*(mlv+1);
				view.getGifts().add(new gift(hp, this.getFrameLeftPos(), this.getFrameTopPos(), 2));
				view.player[view.playerIndex].addHp(hp);
				//血瓶+1
				view.player[view.playerIndex].addHpAddNum(1);
			}
			dx=new Random().nextInt(100);
			// Values 71 to 99 set bscale, 29 of 100 outcomes.
			if(dx>70){
				view.bscale=true;
			}
			
		}
		return isdeath;
	}
	
	public int getHp(){
		return hp;
	}
	
	public boolean getDeath(){
		return bDeath;
	}
	
	public boolean getbCrit(){
		return bCriticalhit;
	}
	
	public void onDraw(Canvas canvas,Paint paint){
		if(!bDeath&&isVisible()){
			if(isbElite()){
				// Elites get a shadow centred on the frame bottom and two effects orbiting at
				// opposite phases, using the same cos term with sin offsets of 45 and 270 degrees.
				BitmapTool.drawScale(canvas, paint, gameView.yingziBitmap, gameView.yingziBitmap.getWidth(), 
						gameView.yingziBitmap.getHeight(), getX()-gameView.yingziBitmap.getWidth()/2, 
						getFrameBottomPos()-gameView.yingziBitmap.getHeight()/2);
			}
			paint(canvas, paint, getX(), getY());
			if(isbElite()){
				eliteAction.setVisible(true);
				eliteAction.setLocPostion(getX()+MathFP.cos(agree, 30), getY()+MathFP.sin(agree+45, 40));
				eliteAction.onDraw(canvas, paint);
				eliteAction1.setVisible(true);
				eliteAction1.setLocPostion(getX()+MathFP.cos(agree, 30), getY()+MathFP.sin(agree+270, 40));
				eliteAction1.onDraw(canvas, paint);
				if(agree<360){
					agree+=10;
				}else{
					agree=0;
				}
			}
		}
		
		if(fireActions!=null){
			fireActions.onDraw(canvas, paint);
		}
		// The MISS or CRIT marker rises 10 px per draw and is cleared after the draw at offset 50,
		// so it shows for 6 draws.
		if(bCriticalhit){ //暴击
			if(indexMissOrCrit==CRIT){
				canvas.drawBitmap(view.criticalhitBitmap, getX()-view.criticalhitBitmap.getWidth()/2,
						getFrameTopPos()-offsetCrity, paint);
			}else if(indexMissOrCrit==MISS){
				canvas.drawBitmap(view.missBitmap, getX()-view.missBitmap.getWidth()/2, 
						getFrameTopPos()-offsetCrity, paint);
			}
			
			if(offsetCrity<50){
				offsetCrity+=10;
			}else{
				offsetCrity=0;
				bCriticalhit=false;
			}
		}
		if(battcnt>0){
			
			battcnt--;
			//画血条
			paint.setColor(Color.YELLOW);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(getX()-25, getFrameTopPos(), getX()-25+50, getFrameTopPos()+10, paint);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			// Fill width is hp*50/maxhp, so hp 30 of 120 draws 12 px. setMaxhp must have set a
			// positive maxhp before any hit, because this divides by it.
			canvas.drawRect(getX()-25+1, getFrameTopPos()+1, getX()-25+hp*50/maxhp, getFrameTopPos()+10, paint);
			mTextUtil.drawLable("lv"+getLevel(), 
					canvas, getX()-25, getFrameTopPos(), 50, 10, 0xFFFFFF, 10, true, mTextUtil.getTypeface());
		}
		
	}
	
	public void setCritHit(int in){
		// Restarts the marker animation even if one is already showing.
		bCriticalhit=true;
		offsetCrity=0;
		indexMissOrCrit=in;
	}

	public void setbSkill(boolean bSkill) {
		this.bSkill = bSkill;
	}

	public boolean isbSkill() {
		return bSkill;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public int getIceMark() {
		return iceMark;
	}

	public void setIceMark(int iceMark) {
		this.iceMark = iceMark;
	}

	public int getSoilMark() {
		return soilMark;
	}

	public void setSoilMark(int soilMark) {
		this.soilMark = soilMark;
	}

	@Override
	public void endOfAction(mAction action) {
		// Hides the burn effect whichever listened action ended.
		fireActions.setVisible(false);
	}

	@Override
	public void endofLoopAction(mAction action, int loop) {
		// Each loop count divisible by 3 deals one attack-power tick with hurtType 18, so the
		// normal-hit side effects in cutHp do not fire.
		if(loop%3==0&&getAction()!=DEATH){ //火焰持续掉血
			cutHp((int)view.player[view.getPlayerIndex()].getAttPower(),18);
			GameMedia.playSound(R.raw.firelast, false);
		}
	}

	public int getDizzyMark() {
		return dizzyMark;
	}

	public void setDizzyMark(int dizzyMark) {
		this.dizzyMark = dizzyMark;
	}

	public boolean isbIce() {
		return bIce;
	}

	public void setbIce(boolean bIce) {
		this.bIce = bIce;
	}

	public int getAttpos() {
		// Clamps the stored slot to 4, so the stop line moves at most 480 px right.
		if(attpos>4){
			attpos=4;
		}
		return attpos;
	}

	public void setAttpos(int attpos) {
		this.attpos = attpos;
	}

	public int getAttpower() {
		return attpower;
	}

	public void setAttpower(int attpower) {
		this.attpower = attpower;
	}

	public int getMaxhp() {
		return maxhp;
	}

	public void setMaxhp(int maxhp) {
		this.maxhp = maxhp;
		// Also refills hp, which is how a reused enemy gets its health back.
		this.hp=maxhp;
	}

	public long getAttdely() {
		return attdely;
	}

	public void setAttdely(long attdely) {
		this.attdely = attdely;
	}

	public void setbLong(boolean bLong) {
		this.bLong = bLong;
	}

	public boolean isbLong() {
		return bLong;
	}

	@Override
	public void endofAnimation(Animation animation) {
		System.out.println("======="+animation.getAction());
		// Melee damage lands when the swing animation ends, not when it starts. Each of the three
		// listed kinds then has a roll of 800 or more to add its debuff. Any finished attack goes
		// back to STAND, handing timing to onMove.
		if(animation.getAction()==ATT){
			if(!isbLong()){
				//对人物扣血
				 if(!view.bAtt){
					 view.bAtt=true;
				 }
				view.player[view.playerIndex].cutHp(getAttpower());
				// 增加状态
				if(getKind()==KINDS_SKELETON_SHIELD_SWORD_RAMPAGE){
					if(MathFP.getRandom(0, 1000)>=800){
						view.addDebuff(debuff.混乱, 300);
					}
				}
				if(getKind()==KINDS_MUMMY){
					if(MathFP.getRandom(0, 1000)>=800){
						view.addDebuff(debuff.封印, 300);
					}
				}
				if(getKind()==KINDS_CORPSE){
					if(MathFP.getRandom(0, 1000)>=800){
						view.addDebuff(debuff.迟缓, 300);
					}
				}
				
				 
			}
			this.setAction(Enemy.STAND);
		}else if(animation.getAction()==DEATH){
			bDeath=true;	
		}else if(animation.getAction()==ATT2){ //施放负面状态结束
			this.setAction(Enemy.STAND);
		}
	}

	public void setAttdelycutTime(long attdelycutTime) {
		this.attdelycutTime = attdelycutTime;
	}

	public long getAttdelycutTime() {
		return attdelycutTime;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public int getExp() {
		return exp;
	}
	
	public int getTheExp(){ //计算经验值
		// The level gap is player level/2.5 minus fightLevel, truncated. A gap beyond ±2 yields 1.
		// Otherwise the result is exp*(1+gap/10)+1; for example, player 10, fightLevel 3, exp 20
		// gives gap 1 and 23.
		int xz=(int)(view.player[view.playerIndex].getLevel()/2.5f-getFightLevel());
		return (Math.abs(xz)>2?0:1)*((int)(((xz/10f)+1)*getExp()))+1;
	}
	
	public int getTheGB(){//获取金币
		int xz=view.player[view.playerIndex].getLevel()-getLevel();
		// A level gap beyond ±5 yields 3. Otherwise a random amount in ((level+1)(d+1),
		// (level+20)(d+1)) is scaled by 1−gap/10, plus 3. For example, enemy 5, player 7,
		// difficulty 0 and a roll of 20 give 16+3 = 19.
		return (Math.abs(xz)>5?0:1)*((int)(((-xz/10f)+1)*
					MathFP.getRandom((getLevel()+1)*(gameLogic.gameChooseDifficulty+1), (getLevel()+20)*(gameLogic.gameChooseDifficulty+1))))+3;
	}
	
	public int getTheGBV(){//获取金币掉落概率
		int xz=view.player[view.playerIndex].getLevel()-getLevel();
		// The cast truncates 1−gap/10 before the ×100, so gaps from −5 to 0 give 150 per 1000 and
		// every other gap gives 50.
		return (Math.abs(xz)>5?0:1)*((int)((-xz/10f)+1)*100)+50;
	}

	public void setFightLevel(int fightLevel) {
		this.fightLevel = fightLevel;
	}

	public int getFightLevel() {
		return fightLevel;
	}

	public void setbElite(boolean bElite) {
		this.bElite = bElite;
	}

	public boolean isbElite() {
		return bElite;
	}

}
