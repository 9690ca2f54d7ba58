/*
 * Stores one skill's settings and its state while it is being cast, chosen by an integer kind;
 * kinds 1 to 21 are configured. The constructor fills in the data that does not depend on level,
 * plus a preview of level 1. setCurLevel, reached through Grasp and levelUp, then writes the
 * current level's stats, the next level's preview and the upgrade price. For several passive kinds
 * it also changes the current player directly through gameView. The current-level stats stay zero
 * until setCurLevel runs, so a skill must be grasped before it is cast. Casting then uses
 * realseSetSkill to refill shots, and callers count with cutSkill_times and addCurNum.
 */
package com.quatelor.com;

public class skill {
	/**
	 * Picks the branch in both the constructor and setCurLevel. Any kind outside 1 to 21 matches
	 * no case and keeps Java defaults: zero, false or null.
	 */
	private int kinds; //技能类型
	/**
	 * Shots per cast at the current level, written by setCurLevel. realseSetSkill copies it into
	 * skill_times at each release.
	 */
	private int skill_maxtimes; //主动技能最大发射次数
	private int skill_times; //主动技能当前发射次数
	/**
	 * curNum is reset to 0 by realseSetSkill and raised by addCurNum. maxNum gets a value inside
	 * this class only for kind 4, so other kinds keep 0 unless setMaxNum is called.
	 */
	private int curNum; //主动技能自身限制数量
	private int maxNum; //主动技能自身最大数量
	/**
	 * Read through getNeedMp, which can report one less than the stored value for the ICEWALL
	 * kind.
	 */
	private int needMp; //所需怒气
	private int maxLevel; //最大等级
	private int curLevel; //当前等级
	/**
	 * The next* fields and costMoney describe the upgrade still to buy, not the level in effect.
	 * Each level rewrites them, and the top level leaves them at the previous level's values.
	 */
	private int nextSkill_maxtimes;
	/**
	 * Holds the multiplier for active kinds. Passive kinds reuse it for other per-level amounts,
	 * such as 30, 60 and 100 for kind 11, which are passed to setGather.
	 */
	private float damageTimes; //技能倍率
	private float angle; //技能旋转角度
	private float sx,sy,tx,ty; //技能起始点、目标点坐标
	/**
	 * Given a value in setCurLevel only for kinds 4 and 5.
	 */
	private int scope; //技能作用范围
	private int button_id; //技能关联按钮ID
	private int nextNeedMp; //下级所需怒气
	private float nextSkill_damageTimes;//下级技能倍率
	/**
	 * True for kinds 1 to 6 and false for kinds 7 to 21.
	 */
	private boolean initiative; //技能是否主动
	private boolean skill_realse;//主动技能是否施放
	private boolean bSkill;//主动技能是否激活
	/**
	 * Set only by Grasp; nothing in this class clears it.
	 */
	private boolean bGrasp;//技能是否学会
	/**
	 * Dereferenced only in setCurLevel, for kinds 11 and 14 to 21, to reach the current player. It
	 * must be non-null with a valid player index before those kinds are leveled.
	 */
	gameView view;//游戏窗口
	private String nameString;//技能名称
	private String info; //技能描述
	/**
	 * Price of the next upgrade. For example, kind 1 starts at 100 before it is learned, and level
	 * 1 then sets 140 for moving to level 2.
	 */
	private int costMoney; //升级费用
	
	/**
	 * Sets the level cap, the name text, the level-1 preview, the first price and whether the
	 * skill is active. It leaves skill_maxtimes, damageTimes and needMp at 0; the Grasp call is
	 * what fills them.
	 */
	public skill(int kind,gameView view){
		kinds = kind;
		this.view = view;
		switch (kinds) {
		case 1:
			maxLevel = 5;//设置技能最高等级
			nameString = "火箭狂袭(主动技能)\n" +
					"发射威力强劲的火箭袭击敌人。\n";
			info = "消耗怒气<1>,威力150%,作用次数<1>\n," +
					"需要水晶100";
			nextNeedMp = 1;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 1.5f; //设置下级技能倍率
			costMoney = 100;
			initiative = true;//设置技能主动
			break;
		case 2:
			maxLevel = 5;//设置技能最高等级
			nameString = "冰怒爆(主动技能)\n" +
					"释放大量冰块杀伤敌人。\n";
			info = "消耗怒气<1>,威力150%,作用次数<1>\n," +
					"需要水晶220";
			nextNeedMp = 1;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 1.5f; //设置下级技能倍率
			costMoney = 220;
			initiative = true;//设置技能主动
			break;
		case 3:
			maxLevel = 3;//设置技能最高等级
			nameString = "神圣之光(主动技能)\n" +
					"射出威力无比神圣属性的光线。\n";
			info = "消耗怒气<2>,威力500%,作用次数<1>\n," +
					"需要水晶320";
			nextNeedMp = 2;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 5; //设置下级技能倍率
			costMoney = 320;
			initiative = true;//设置技能主动
			break;	
		case 4:
			maxLevel = 2;//设置技能最高等级
			nameString = "无极冰锥(主动技能)\n" +
			"召唤无尽的冰锥刺击敌人，并且使敌人被冰冻。\n";
			info = "消耗怒气<2>,威力400%,作用次数<1>\n," +
			"需要水晶700";
			nextNeedMp = 2;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 4; //设置下级技能倍率
			costMoney = 700;
			initiative = true;//设置技能主动
			break;
		case 5:
			maxLevel = 3;//设置技能最高等级
			nameString = "灭世陨星(主动技能)\n" +
					"以神之力召唤火流星毁灭敌人。\n";
			info = "消耗怒气<3>,威力600%,作用次数<6>\n," +
			"需要水晶900";
			nextNeedMp = 3;//下级技能所需怒气
			nextSkill_maxtimes = 6;//设置下级技能发射次数
			nextSkill_damageTimes = 6; //设置下级技能倍率
			costMoney = 900;
			initiative = true;//设置技能主动
			break;
		case 6:
			maxLevel = 3;//设置技能最高等级
			nameString = "紫微杀戮(主动技能)\n" +
					"获得紫微之力，疯狂地杀戮敌人。\n";
			info = "消耗怒气<5>,威力700%,作用次数<20>\n," +
			"需要水晶1500";
			nextNeedMp = 5;//下级技能所需怒气
			nextSkill_maxtimes = 20;//设置下级技能发射次数
			nextSkill_damageTimes = 7; //设置下级技能倍率
			costMoney = 1500;
			initiative = true;//设置技能主动
			break;
		case 7:
			maxLevel = 3;//设置技能最高等级
			nameString = "力量觉醒(被动触发技能)\n" +
					"射手力量觉醒，攻击力暂时增加。\n";
			info = "普通攻击时有机率暂时提高10%攻击强度。\n" +
			"需要水晶300";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			// Kinds 7 to 10 take their preview from column 0 of the matching buff.buffResult row.
			// setCurLevel(n) later reads column n of the same row.
			nextSkill_damageTimes = buff.buffResult[buff.力量][0]; //设置下级技能倍率
			costMoney = 300;
			initiative = false;//设置技能被动
			break;
		case 8:
			maxLevel = 3;//设置技能最高等级
			nameString = "闪电之速(被动触发技能)\n" +
					"以闪电之力暂时激发攻击速度。\n";
			info = "普通攻击时有机率暂时增加30急速等级。\n" +
			"需要水晶600";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = buff.buffResult[buff.急速][0]; //设置下级技能倍率
			costMoney = 600;
			initiative = false;//设置技能被动
			break;	
		case 9:
			maxLevel = 3;//设置技能最高等级
			nameString = "弱点侦测(被动触发技能)\n" +
					"发现敌人弱点，增加致命伤害机率。\n";
			info = "普通攻击时有机率暂时提高5%暴击概率。\n" +
			"需要水晶400";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = buff.buffResult[buff.弱点][0]; //设置下级技能倍率
			costMoney = 400;
			initiative = false;//设置技能被动
			break;
		case 10:
			maxLevel = 3;//设置技能最高等级
			nameString = "致命伤害(被动触发技能)\n" +
					"致命攻击的时候增加致命伤害。\n";
			info = "普通攻击时有机率暂时提升10%暴击威力。\n" +
			"需要水晶400";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = buff.buffResult[buff.致命][0]; //设置下级技能倍率
			costMoney = 400;
			initiative = false;//设置技能被动
			break;
		case 11:
			maxLevel = 3;//设置技能最高等级
			nameString = "战斗意志(被动技能)\n" +
			"加快怒气恢复速度。\n";
			info = "怒气恢复速度加快30点。\n" +
			"需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 30; //设置下级技能倍率
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;
			
		case 12:
			maxLevel = 3;//设置技能最高等级
			nameString = "穿刺之伤(被动技能)\n" +
			"普通攻击时一定机率穿透目标对其身后目标造成伤害。\n";
			info = "普通攻击时有1%机率穿透目标\n" +
			"需要水晶300";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			nextSkill_damageTimes = 15; //设置下级技能倍率
			initiative = false;//设置技能被动
			costMoney = 300;
			break;
			
		case 13:
			maxLevel = 1;//设置技能最高等级
			nameString = "击 退(被动技能)\n" +
					"普通攻击时有一定机率击退目标。\n";
			info = "普通攻击时有3%机率击退目标\n" +
			"需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			// Kind 13 has one level, so this preview is only shown before it is learned.
			nextSkill_damageTimes = 30; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;
			
		case 14:
			maxLevel = 2;//设置技能最高等级
			nameString = "多 重 箭 (被动技能)\n" +
					"攻击时同时发射多支箭矢。\n";
			info = "普通攻击时可以同时发射两支箭矢\n" +
			"需要水晶2200";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 2.0f; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			initiative = false;//设置技能被动
			costMoney = 2200;
			break;
			
		case 15:
			maxLevel = 6;//设置技能最高等级
			nameString = "怒气上限 (被动技能)\n" +
					"增加怒气上限。\n";
			info = "普增加<1>怒气上限\n" +
			"需要水晶1200";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 1; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			initiative = false;//设置技能被动
			costMoney = 1200;
			break;
			
		case 16:
			maxLevel = 1;//设置技能最高等级
			nameString = "普通箭矢(被动技能)\n" +
					"能发射普通的无属性弓箭。\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			// Kinds 16 to 21 carry no multiplier. Their level effect is the unLockAce call made by
			// setCurLevel at level 1.
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;	
		case 17:
			maxLevel = 1;//设置技能最高等级
			nameString = "寒冰箭(被动技能)\n" +
					"能发射带有寒冰属性的箭矢，有5%机率冰冻目标\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;
		case 18:
			maxLevel = 1;//设置技能最高等级
			nameString = "烈焰箭(被动技能)\n" +
					"能发射带有火属性的箭矢，有5%机率对目标造成持续灼伤。\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;
		case 19:
			maxLevel = 1;//设置技能最高等级
			nameString = "落雷箭(被动技能)\n" +
					"能发射带有雷电属性的箭矢，有5%机率对目标造成雷击。\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;	
		case 20:
			maxLevel = 1;//设置技能最高等级
			nameString = "疾风箭(被动技能)\n" +
					"能发射带有风属性的箭矢，急速等级提升50。\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;	
		case 21:
			maxLevel = 1;//设置技能最高等级
			nameString = "大地箭(被动技能)\n" +
					"能发射带有土属性的箭矢，有5%机率对目标进行地刺攻击。\n";
			info = "需要水晶1000";
			nextNeedMp = 0;//下级技能所需怒气
			nextSkill_damageTimes = 0; //设置下级技能倍率
			nextSkill_maxtimes = 1;//设置下级技能发射次数
			costMoney = 1000;
			initiative = false;//设置技能被动
			break;
		default:
			break;
		}
		// These resets run for every kind, including unknown ones. No branch above sets
		// skill_maxtimes, so skill_times starts at 0 until realseSetSkill refills it.
		bSkill = false;//设置技能激活状态
		skill_realse = false;//设置技能发射状态
		skill_times = skill_maxtimes;//设置当前发射次数
		bGrasp = false;//设置技能状态
	}
	
	/**
	 * Applies the given level's stats for this kind and returns this for chaining. Inside a level
	 * block, the plain fields describe that level, while next* and costMoney describe the one
	 * after it. Each block tests for exact level numbers, so an unlisted level changes none of the
	 * fields; only the final check decides whether curLevel moves.
	 */
	public skill setCurLevel(int curLevel){
		switch (kinds) {
		case 1:
			if (curLevel == 1) {
				skill_maxtimes = 1;
				damageTimes = 1.5f; //设置技能倍率
				setNeedMp(1);
				// Example for kind 1 at level 1: 1 shot at 1.5x for 1 rage. The preview shows 2
				// shots at 2x, and buying that costs 140.
				costMoney = 140;
				info = "消耗怒气<1>，威力150%，作用次数<1>\n" +
				"下一级消耗怒气<1>,威力200%,作用次数<2>\n，需要水晶140" ;
				nextSkill_maxtimes = 2;
				nextSkill_damageTimes = 2;
				nextNeedMp = 1;
			}
			if (curLevel == 2) {
				skill_maxtimes = 2;
				damageTimes = 2f; //设置技能倍率
				setNeedMp(1);
				info = "消耗怒气<1>，威力200%，作用次数<2>\n" +
						"下一级消耗怒气<1>,威力250%,作用次数<3>\n，需要水晶200";
				costMoney = 200;
				nextSkill_maxtimes = 3;
				nextSkill_damageTimes = 2.5f;
				nextNeedMp = 1;
			}
			if (curLevel == 3) {
				skill_maxtimes = 3;
				damageTimes = 2.5f; //设置技能倍率
				setNeedMp(1);
				costMoney = 280;
				info = "消耗怒气<1>，威力250%，作用次数<3>\n" +
						"下一级消耗怒气<2>,威力300%,作用次数<4>\n，需要水晶280" ;
				nextSkill_maxtimes = 4;
				nextSkill_damageTimes = 3;
				nextNeedMp = 2;
			}
			if (curLevel == 4) {
				skill_maxtimes = 4;
				damageTimes = 3f; //设置技能倍率
				setNeedMp(2);
				costMoney = 360;
				info = "消耗怒气<2>，威力300%，作用次数<4>\n" +
						"下一级消耗怒气<2>,威力400%,作用次数<4>\n，需要水晶360" ;
				nextSkill_maxtimes = 4;
				nextSkill_damageTimes = 4f;
				nextNeedMp = 2;
			}
			// Top level: only the current stats are rewritten. The preview and costMoney keep the
			// values from level 4: multiplier 4, 4 shots, price 360.
			if (curLevel == 5) {
				 info = "消耗怒气<2>，威力400%，作用次数<4>\n" +
				 "已经达到最高等级";
				 skill_maxtimes = 4;
				 damageTimes = 4f; //设置技能倍率
				 setNeedMp(2);
			}
			break;
		case 2:
			if (curLevel == 1) {
				info = "消耗怒气<1>，威力150%，作用次数<1>\n" +
						"下一级消耗怒气<1>,威力200%,作用次数<2>\n，需要水晶260" ;
				skill_maxtimes = 1;
				damageTimes = 1.5f; //设置技能倍率
				setNeedMp(1);
				costMoney = 260;
				nextSkill_maxtimes = 2;
				nextSkill_damageTimes = 2f;
				nextNeedMp = 1;
			}
			if (curLevel == 2) {
				info = "消耗怒气<1>，威力200%，作用次数<2>\n" +
						"下一级消耗怒气<2>,威力300%,作用次数<3>\n，需要水晶340" ;
				skill_maxtimes = 2;
				damageTimes = 2f; //设置技能倍率
				setNeedMp(1);
				costMoney = 340;
				nextSkill_maxtimes = 3;
				nextSkill_damageTimes = 3f;
				nextNeedMp = 2;
			}
			if (curLevel == 3) {
				info = "消耗怒气<2>，威力300%，作用次数<3>\n" +
						"下一级消耗怒气<2>,威力350%,作用次数<4>\n，需要水晶420" ;
				skill_maxtimes = 3;
				damageTimes = 3f; //设置技能倍率
				setNeedMp(2);
				costMoney = 420;
				nextSkill_maxtimes = 4;
				nextSkill_damageTimes = 3.5f;
				nextNeedMp = 2;
			}
			if (curLevel == 4) {
				info = "消耗怒气<2>，威力350%，作用次数<4>\n" +
						"下一级消耗怒气<3>,威力550%,作用次数<4>\n，需要水晶500" ;
				skill_maxtimes = 4;
				damageTimes = 3.5f; //设置技能倍率
				setNeedMp(2);
				costMoney = 500;
				nextSkill_maxtimes = 4;
				nextSkill_damageTimes = 5.5f;
				nextNeedMp = 3;
			}
			if (curLevel == 5) {
				 info = "消耗怒气<3>，威力550%，作用次数<4>\n" +
				 "已经达到最高等级";
				 skill_maxtimes = 4;
				 damageTimes = 5.5f; //设置技能倍率
				 setNeedMp(3);
			}
			break;
		case 3:
			if (curLevel == 1) {
				info = "消耗怒气<2>，威力500%，作用次数<1>\n" +
						"下一级消耗怒气<2>,威力800%,作用次数<1>\n，需要水晶360" ;
				skill_maxtimes = 1;
				damageTimes = 5f; //设置技能倍率
				setNeedMp(2);
				costMoney = 360;
				nextSkill_maxtimes = 1;
				nextSkill_damageTimes = 8f;
				nextNeedMp = 2;
			}
			if (curLevel == 2) {
				info = "消耗怒气<2>，威力800%，作用次数<1>\n" +
					     "下一级消耗怒气<3>,威力1450%,作用次数<1>\n，需要水晶520" ;
				skill_maxtimes = 1;
				damageTimes = 8f; //设置技能倍率
				setNeedMp(2);
				costMoney = 520;
				nextSkill_maxtimes = 1;
				nextSkill_damageTimes = 14.5f;
				nextNeedMp = 3;
			}
			if (curLevel == 3) {
				 info = "消耗怒气<3>，威力1450%，作用次数<1>\n" +
				 "已经达到最高等级";
				 skill_maxtimes = 1;
				 damageTimes = 14.5f; //设置技能倍率
				 setNeedMp(3);
			}
			break;
		case 4:
			if (curLevel == 1) {
				info = "消耗怒气<2>，威力400%，作用次数<1>\n" +
						"下一级消耗怒气<3>,威力600%,作用次数<1>\n，需要水晶1200" ;
				skill_maxtimes = 1;
				damageTimes = 4f; //设置技能倍率
				setNeedMp(2);
				// Kind 4 is the only kind that sets maxNum. Together with scope it goes from 6 and
				// 200 at level 1 to 11 and 250 at level 2.
				maxNum = 6;
				scope = 200;
				costMoney = 1200;
				nextSkill_maxtimes = 1;
				nextSkill_damageTimes = 6f;
				nextNeedMp = 3;
			}
			if (curLevel == 2) {
				 info = "消耗怒气<3>，威力600%，作用次数<1>\n" +
				 			"已经到达最高等级";
				 skill_maxtimes = 1;
				 damageTimes = 6f; //设置技能倍率
				 setNeedMp(3);
				 maxNum = 11;
				 scope = 250;
			}
			break;
		case 5:
			if (curLevel == 1) {
				info = "消耗怒气<3>，威力600%，作用次数<6>\n" +
						"下一级消耗怒气<3>,威力700%,作用次数<10>\n，需要水晶1300" ;
				skill_maxtimes = 6;
				damageTimes = 6f; //设置技能倍率
				setNeedMp(3);
				// Kind 5's scope is 350 at level 1 and 400 at levels 2 and 3, while shots go 6,
				// 10, 14.
				scope = 350;
				costMoney = 1300;
				nextSkill_maxtimes = 10;
				nextSkill_damageTimes = 7f;
				nextNeedMp = 3;
			}
			if (curLevel == 2) {
				skill_maxtimes = 10;
				damageTimes = 7f; //设置技能倍率
				scope = 400;
				setNeedMp(3);
				info = "消耗怒气<3>，威力700%，作用次数<10>\n" +
							"下一级消耗怒气<4>,威力850%,作用次数<14>\n，需要水晶1800" ;
				costMoney = 1800;
				nextSkill_maxtimes = 14;
				nextSkill_damageTimes = 8.5f;
				nextNeedMp = 4;
			}
			if (curLevel == 3) {
				 info = "消耗怒气<4>，威力850%，作用次数<14>\n" +
					 	"已经达到最高等级";
				 skill_maxtimes = 14;
				 damageTimes = 8.5f; //设置技能倍率
				 setNeedMp(4);
				 scope = 400;
			}
			break;
		case 6:
			if (curLevel == 1) {
				info = "消耗怒气<5>，威力700%，作用次数<20>\n" +
						"下一级消耗怒气<5>,威力700%,作用次数<30>\n，需要水晶3200" ;
				skill_maxtimes = 20;
				damageTimes = 7f; //设置技能倍率
				setNeedMp(5);
				costMoney = 3200;
				nextSkill_maxtimes = 30;
				nextSkill_damageTimes = 7f;
				nextNeedMp = 5;
			}
			if (curLevel == 2) {
				 info = "消耗怒气<5>，威力700%，作用次数<30>\n" +
				 "下一级消耗怒气<5>,威力850%,作用次数<40>\n，需要水晶6000" ;
				 skill_maxtimes = 30;
				 damageTimes = 7f; //设置技能倍率
				 setNeedMp(5);
				 costMoney = 6000;
				 nextSkill_maxtimes = 40;
				 nextSkill_damageTimes = 8.5f;
				 nextNeedMp = 5;
			}
			if (curLevel == 3) {
				 info = "消耗怒气<5>，威力850%，作用次数<40>\n" +
				 "已经达到最高等级";
				 skill_maxtimes = 40;
				 damageTimes = 8.5f; //设置技能倍率
				 setNeedMp(5);
			}
			break;
		case 7:
			// The guard keeps the buff.buffResult column below maxLevel, so kinds 7 to 10 read
			// columns 0 to 2 at most. At level 3 the preview keeps its level-2 values.
			if (curLevel<maxLevel) {
				nextNeedMp = 0; //设置下一级怒气消耗
				nextSkill_maxtimes = 1; //设置技能最多施放次数
				nextSkill_damageTimes = buff.buffResult[buff.力量][curLevel]; //设置技能攻击倍率	
			}
			if (curLevel == 1) {
		    	info = "普通攻击时有机率暂时提高10%攻击强度。\n" +
		    	"下一级普通攻击时有机率暂时提高15%攻击强度。需要水晶450";
		    	costMoney = 450;
			}else if (curLevel == 2) {
				info = "普通攻击时有机率暂时提高15%攻击强度。\n" +
				"下一级普通攻击时有机率暂时提高20%攻击强度。需要水晶450";
				costMoney = 700;
			}else if (curLevel == 3) {
		    	 info = "普通攻击时有机率暂时提高20%攻击强度。\n";
			}
			break;
		case 8:
			if (curLevel<maxLevel) {
				nextNeedMp = 0; //设置下一级怒气消耗
				nextSkill_maxtimes = 1; //设置技能最多施放次数
				nextSkill_damageTimes = buff.buffResult[buff.急速][curLevel]; //设置技能攻击倍率	
			}
			if (curLevel == 1) {
		    	info = "普通攻击时有机率暂时提高30急速等级。\n" +
		    	"下一级普通攻击时有机率暂时提高60急速等级。需要水晶900";
		    	costMoney = 900;
			}else if (curLevel == 2) {
				info = "普通攻击时有机率暂时提高60急速等级。\n" +
				"下一级普通攻击时有机率暂时提高90急速等级。需要水晶1200";
				costMoney = 1200;
			}else if (curLevel == 3) {
		    	info = "普通攻击时有机率暂时提高90急速等级。\n";
			}
			break;
		case 9:
			if (curLevel<maxLevel) {
				nextNeedMp = 0; //设置下一级怒气消耗
				nextSkill_maxtimes = 1; //设置技能最多施放次数
				nextSkill_damageTimes = buff.buffResult[buff.弱点][curLevel]; //设置技能攻击倍率	
				// This 400 is overwritten by the level 1 and 2 branches below. At level 3 the
				// guard is false, so costMoney keeps the 900 set at level 2.
				costMoney = 400;
			}
			if (curLevel == 1) {
		    	info = "普通攻击时有机率暂时提高5%暴击概率。\n" +
		    	"下一级普通攻击时有机率暂时提高10暴击概率。需要水晶650";
		    	costMoney = 650;
			}else if (curLevel == 2) {
				info = "普通攻击时有机率暂时提高10%暴击概率。\n" +
				"下一级普通攻击时有机率暂时提高15暴击概率。需要水晶900";
				costMoney = 900;
			}else if (curLevel == 3) {
		    	info = "普通攻击时有机率暂时提高15%暴击概率。\n";
		    }
			break;
		case 10:
			if (curLevel<maxLevel) {
				nextNeedMp = 0; //设置下一级怒气消耗
				nextSkill_maxtimes = 1; //设置技能最多施放次数
				nextSkill_damageTimes = buff.buffResult[buff.致命][curLevel]; //设置技能攻击倍率	
			}
			if (curLevel == 1) {
		    	info = "普通攻击时有机率暂时提高10%暴击威力。\n" +
		    	"下一级普通攻击时有机率暂时提高20暴击威力。需要水晶650";
		    	costMoney = 650;
			}else if (curLevel == 2) {
				info = "普通攻击时有机率暂时提高20%暴击威力。\n" +
				"下一级普通攻击时有机率暂时提高30暴击威力。需要水晶900";
				costMoney = 900;
			}else if (curLevel == 3) {
		    	info = "普通攻击时有机率暂时提高30%暴击威力。\n";
		    }
			break;
		case 11:
			if (curLevel == 1) {
				 info = "怒气恢复速度加快30点。\n" +
				 		"下一级怒气恢复速度加快60点，需要水晶1400";
				 skill_maxtimes = 1;
				 damageTimes = 30f; //设置技能攻击倍率	
				 setNeedMp(0);
				 // Writes the value into the current player right away, cast from float, so level
				 // 2 passes 60. Calling setCurLevel again with the same level sends the same value
				 // again.
				 view.player[view.getPlayerIndex()].setGather((int) damageTimes);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 60f; //设置技能攻击倍率
				 costMoney = 1400;
			}else if (curLevel == 2) {
				info = "怒气恢复速度加快60点。\n" +
						"下一级怒气恢复速度加快100点，需要水晶2000";
				skill_maxtimes = 1;
				damageTimes = 60f; //设置技能攻击倍率	
				setNeedMp(0);
				view.player[view.getPlayerIndex()].setGather((int) damageTimes);
				nextNeedMp = 0; //设置下一级怒气消耗
				nextSkill_maxtimes = 1; //设置技能最多施放次数
				nextSkill_damageTimes = 100f; //设置技能攻击倍率
				costMoney = 2000;
			}else if (curLevel == 3) {
		    	 info = "怒气恢复速度加快100点。\n";
		    	 skill_maxtimes = 1;
				 damageTimes = 100f; //设置技能攻击倍率	
				 setNeedMp(0);
				 view.player[view.getPlayerIndex()].setGather((int) damageTimes);
		    }
			break;
		case 12:
				// Kind 12 stores 15, 25 and 35 in damageTimes for levels 1 to 3. It never sets
				// skill_maxtimes, which stays 0.
				if (curLevel == 1) {
					 info = "普通攻击时有1%机率穿透目标\n" +
					 		    "下一级普通攻击时有3%机率穿透目标。\n" +
					 			"需要水晶400";
					 damageTimes = 15f; //设置技能攻击倍率
					 setNeedMp(0);
					 nextNeedMp = 0; //设置下一级怒气消耗
					 nextSkill_maxtimes = 1; //设置技能最多施放次数
					 nextSkill_damageTimes = 25f; //设置技能攻击倍率
					 costMoney = 400;
				}else if (curLevel == 2) {
					 info = "普通攻击时有3%机率穿透目标\n" +
					 			"下一级普通攻击时有5%机率穿透目标。\n" +
					 			"需要水晶500";
					 damageTimes = 25f; //设置技能攻击倍率
					 setNeedMp(0);
					 nextNeedMp = 0; //设置下一级怒气消耗
					 nextSkill_maxtimes = 1; //设置技能最多施放次数
					 nextSkill_damageTimes = 35f; //设置技能攻击倍率
					 costMoney = 500;
				}else if (curLevel == 3) {
					 info = "普通攻击时有5%机率穿透目标\n";
					 damageTimes = 35f; //设置技能攻击倍率
					 setNeedMp(0);
					 nextNeedMp = 0; //设置下一级怒气消耗
					 nextSkill_maxtimes = 1; //设置技能最多施放次数
					 nextSkill_damageTimes = 35f; //设置技能攻击倍率
				}
				break;
		case 13:
				// Kind 13 has a single level, so this block runs only once, through Grasp.
				if (curLevel == 1) {
					 info = "普通攻击时有3%机率击退目标";
					 damageTimes = 50f; //设置技能攻击倍率
					 setNeedMp(0);
					 nextNeedMp = 0; //设置下一级怒气消耗
					 nextSkill_maxtimes = 1; //设置技能最多施放次数
					 nextSkill_damageTimes = 5f; //设置技能攻击倍率
					 costMoney = 1000;
				}
				break;
		case 14:
			if (curLevel == 1) {
				 info = "普通攻击时可以同时发射两支箭矢\n" +
				 		"下一级普通攻击时可以同时发射3支箭矢。\n" +
				 		"需要水晶4000";
				 damageTimes = 2f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 2f; //设置技能攻击倍率
				 // The number of arrows fired at once comes from the level: 2 at level 1 and 3 at
				 // level 2. It is set on the player held in view.player at view.playerIndex.
				 view.player[view.playerIndex].setWeaponNum(2);
				 costMoney = 4000;
			}else if (curLevel == 2) {
				 info = "普通攻击时可以同时发射3支箭矢\n";
				 damageTimes = 3f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 3f; //设置技能攻击倍率
				 view.player[view.playerIndex].setWeaponNum(3);
			}
			break;
		case 15:
			if (curLevel == 1) {
				 info = "普增加<1>怒气上限\n" +
				 		"下一级增加<2>怒气上限。\n" +
				 		"需要水晶2000";
				 damageTimes = 1f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 2f; //设置技能攻击倍率
				 costMoney = 2000; 
				 // Kind 15 sets the player's maximum rage to the level plus 3. Level 1 gives 4,
				 // level 5 gives 8 and level 6 gives 9.
				 view.player[view.playerIndex].setMaxMp(4);
			}else if (curLevel == 2) {
				 info = "普增加<2>怒气上限\n" +
				 		"下一级增加<3>怒气上限。\n" +
				 		"需要水晶3000";
				 damageTimes = 2f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 3f; //设置技能攻击倍率
				 costMoney = 3000; 
				 view.player[view.playerIndex].setMaxMp(5);
			}else if (curLevel == 3) {
				 info = "普增加<3>怒气上限\n" +
				 		"下一级增加<4>怒气上限。\n" +
				 		"需要水晶4000";
				 damageTimes = 3f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 4f; //设置技能攻击倍率
				 costMoney = 4000; 
				 view.player[view.playerIndex].setMaxMp(6);
			}else if (curLevel == 4) {
				 info = "普增加<4>怒气上限\n" +
				 		"下一级增加<5>怒气上限。\n" +
				 		"需要水晶5000";
				 damageTimes = 4f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 5f; //设置技能攻击倍率
				 costMoney = 5000;
				 view.player[view.playerIndex].setMaxMp(7);
			}else if (curLevel == 5) {
				 info = "普增加<5>怒气上限\n" +
						"下一级增加<6>怒气上限。\n" +
						"需要水晶6000";
				 damageTimes = 5f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 6f; //设置技能攻击倍率
				 costMoney = 6000;
				 view.player[view.playerIndex].setMaxMp(8);
			}else if (curLevel == 6) {
				 info = "普增加<6>怒气上限\n";
				 damageTimes = 6f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 7f; //设置技能攻击倍率
				 costMoney = 7000;
				 view.player[view.playerIndex].setMaxMp(9);
			}else if (curLevel == 7) {
				 info = "普增加<7>怒气上限\n";
				 damageTimes = 7f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 7f; //设置技能攻击倍率
				 costMoney = 8000;
				 view.player[view.playerIndex].setMaxMp(10);
			}
			break;
		case 16:
			if (curLevel == 1) {
				 // Kinds 16 to 21 clear info, so getNameString then shows only the name. Each of
				 // these kinds unlocks a different Player arrow constant.
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_NORMAL);
			}
			break;	
		case 17:
			if (curLevel == 1) {
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_ICE);
			}
			break;
		case 18:
			if (curLevel == 1) {
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_FIRE);
			}
			break;
		case 19:
			if (curLevel == 1) {
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_THUNDER);
			}
			break;
		case 20:
			if (curLevel == 1) {
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_WIND);
			}
			break;
		case 21:
			if (curLevel == 1) {
				 info = "";
				 damageTimes = 0f; //设置技能攻击倍率
				 setNeedMp(0);
				 nextNeedMp = 0; //设置下一级怒气消耗
				 nextSkill_maxtimes = 1; //设置技能最多施放次数
				 nextSkill_damageTimes = 0f; //设置技能攻击倍率
				 costMoney = 1000;
				 view.player[view.playerIndex].unLockAce(Player.ACE_SOIL);
			}
			break;
		default:
			break;
		}
		// This check runs after the switch, so every field write and player call above happens
		// even for a rejected level; only curLevel is guarded. Levels above maxLevel are rejected.
		// Zero or negative values pass and are stored.
		if (curLevel <= maxLevel) {
			this.curLevel = curLevel;
		}
		return this;
	}
	
	/**
	 * Starts a cast: clears the activation flag, marks the skill as released, refills the
	 * remaining shots and zeroes curNum. For example, kind 5 at level 3 refills to 14 shots.
	 */
	public void realseSetSkill(){
		bSkill = false;
		skill_realse = true;
		skill_times = skill_maxtimes;
		curNum = 0;
	}
	/**
	 * 设置技能激活状态
	 * @param bSkill
	 */
	public void setbSkill(boolean bSkill) {
		this.bSkill = bSkill;
	}
	public boolean isbSkill() {
		return bSkill;
	}
	
	/**
	 * 设置技能发射状态
	 * @param skill_realse
	 */
	public void setSkill_realse(boolean skill_realse) {
		this.skill_realse = skill_realse;
	}
	public boolean isSkill_realse() {
		return skill_realse;
	}
	
	/**
	 * 设置技能发射最大次数
	 * @param skill_maxtimes
	 */
	public void setSkill_maxtimes(int skill_maxtimes) {
		this.skill_maxtimes = skill_maxtimes;
	}
	public int getSkill_maxtimes() {
		return skill_maxtimes;
	}
	
	/**
	 * 设置技能发射剩余次数
	 * @param skill_times
	 */
	public void setSkill_times(int skill_times) {
		this.skill_times = skill_times;
	}
	/**
	 * No lower bound, so calling it at 0 makes the count negative.
	 */
	public void cutSkill_times() {
		this.skill_times--;
	}
	public int getSkill_times() {
		return skill_times;
	}
	
	/**
	 * 设置技能发射X坐标
	 * @param sx
	 */
	public void setSx(float sx) {
		this.sx = sx;
	}
	public float getSx() {
		return sx;
	}
	
	/**
	 * 设置技能发射Y坐标
	 * @param sy
	 */
	public void setSy(float sy) {
		this.sy = sy;
	}
	public float getSy() {
		return sy;
	}
	
	/**
	 * 设置技能发射目标X坐标
	 * @param tx
	 */
	public void setTx(float tx) {
		this.tx = tx;
	}
	public float getTx() {
		return tx;
	}
	
	/**
	 * 设置技能发射目标Y坐标
	 * @param ty
	 */
	public void setTy(float ty) {
		this.ty = ty;
	}
	public float getTy() {
		return ty;
	}
	
	/**
	 * 设置技能发射作用半径
	 * @param scope
	 */
	public void setScope(int scope) {
		this.scope = scope;
	}
	public int getScope() {
		return scope;
	}
	
	/**
	 * 设置技能发射数量限制
	 * @param maxNum
	 */
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	public int getMaxNum() {
		return maxNum;
	}
	
	/**
	 * 设置技能当前个数
	 * @param curNum
	 */
	public void setCurNum(int curNum) {
		this.curNum = curNum;
	}
	/**
	 * No upper bound here; callers compare the result with getMaxNum.
	 */
	public void addCurNum() {
		this.curNum++;
	}
	public int getCurNum() {
		return curNum;
	}
	
	/**
	 * 获得该技能
	 */
	public skill Grasp(){
		// Marks the skill as learned and applies level 1, including any player effect such as
		// unLockAce. Calling it again puts curLevel back to 1 and reapplies level 1.
		bGrasp = true;
		setCurLevel(1);
		return this;
	}
	/**
	 * 查看技能是否学会
	 * @return
	 */
	public boolean isbGrasp() {
		return bGrasp;
	}
	
	/**
	 * 设置技能最大等级
	 * @param maxLevel
	 */
	public void setMaxLevel(int maxLevel) {
		// Changes the cap checked by setCurLevel and levelUp. Stats are still written only for the
		// level numbers listed in setCurLevel.
		this.maxLevel = maxLevel;
	}
	public int getMaxLevel() {
		return maxLevel;
	}
	public int getCurLevel() {
		return curLevel;
	}
	
	/**
	 * 提升技能
	 */
	public boolean levelUp(){
		// Does not check bGrasp, so from level 0 it moves to level 1. For kind 4, a call at level
		// 1 goes to 2 and returns true. The next call sees 2 equal to maxLevel and returns false
		// without changing anything.
		if (curLevel<maxLevel) {
			setCurLevel(curLevel+1);
			return true;
		}
		return false;
	}
	
	/**
	 * 设置技能倍率
	 */
	public void setDamageTimes(float damageTimes) {
		this.damageTimes = damageTimes;
	}
	public float getDamageTimes() {
		return damageTimes;
	}
	public int getKinds() {
		// The switch has only a default branch, so the stored kind is always returned.
		switch (kinds) {
		default:
			return kinds;
		}
	}
	/**
	 * Returns this so the call can be chained after construction or Grasp.
	 */
	public skill setButton_id(int button_id) {
		this.button_id = button_id;
		return this;
	}
	public int getButton_id() {
		return button_id;
	}
	/**
	 * setCurLevel calls this at every level, so a value set here lasts only until the next level
	 * change.
	 */
	public void setNeedMp(int needMp) {
		this.needMp = needMp;
	}
	public int getNeedMp() {
		// The stored value is unchanged; only the reported cost drops. For example, a stored 3 is
		// reported as 2 while Achievement.bIceMagic is true.
		if (kinds == gameView.ICEWALL) {
			return Achievement.bIceMagic?needMp-1:needMp;
		}else {
			return needMp;
		}
	}
	public void setAngle(float angle) {
		this.angle = angle;
	}
	public float getAngle() {
		return angle;
	}
	public void setNameString(String nameString) {
		this.nameString = nameString;
	}
	public String getNameString() {
		// Every configured name ends with a newline, so info starts on its own line. For an
		// unknown kind both fields are null, and Java string concatenation gives "nullnull".
		return nameString+info;
	}
	public void setNextSkill_maxtimes(int nextSkill_maxtimes) {
		this.nextSkill_maxtimes = nextSkill_maxtimes;
	}
	public int getNextSkill_maxtimes() {
		return nextSkill_maxtimes;
	}
	public void setNextSkill_damageTimes(float nextSkill_damageTimes) {
		this.nextSkill_damageTimes = nextSkill_damageTimes;
	}
	public float getNextSkill_damageTimes() {
		return nextSkill_damageTimes;
	}
	public void setNextNeedMp(int nextNeedMp) {
		this.nextNeedMp = nextNeedMp;
	}
	public int getNextNeedMp() {
		return nextNeedMp;
	}
	public void setInitiative(boolean initiative) {
		this.initiative = initiative;
	}
	public boolean isInitiative() {
		return initiative;
	}
	public void setCostMoney(int costMoney) {
		this.costMoney = costMoney;
	}
	/**
	 * Read before an upgrade to get its price, which setCurLevel sets to the next level's cost.
	 */
	public int getCostMoney() {
		return costMoney;
	}
}
