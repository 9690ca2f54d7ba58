/*
 * Holds one monster-wave entry as plain fields with a getter and setter for each. It describes
 * which wave, kind, row and column, and which level, health, speed and combat stats the monster
 * has. It also holds the experience reward and the battlefield index the monster belongs to.
 * Nothing here checks ranges or links fields together, so callers must keep the values consistent.
 * reset lets one instance be reused for another entry.
 */
package com.quatelor.com;

//本类定义了游戏中的怪物波。
public class wavaData {
	private int wave;		//第几波
	private int kinds;		//类型(为怪物预定义类型的索引)
	private int row;		//行(河道的行数)
	private int col;		//列(仅对地面有效)
	private int lv;			//等级
	private int maxhp;		//最大血量
	private int speed;		//走动的速度(仅对地面有效)
    private int attpos; //攻击方位，如果不为0那么只能攻击指定射箭号的塔。为0表示无限制(仅对飞行有效)
    private int attpower; //攻击力(仅对飞行有效)
    private boolean bLong;//是否为远程攻击(仅对飞行有效)
    private int attdely;  //攻击延迟(仅对飞行有效)
    private int exp;      //死亡后获得的经验值
    private int fightlevel;//它应该出现的战场索引
	public void setWave(int wave) {
		this.wave = wave;
	}
	/**
	 * Sets every field back to the value a new instance starts with: zero for the ints and false
	 * for bLong.
	 */
	public void reset() {
		this.wave = 0;
		this.kinds = 0;
		this.row = 0;
		this.col = 0;
		this.lv = 0;
		this.maxhp = 0;
		this.speed = 0;
		this.attpos = 0;
		this.attpower = 0;
		this.bLong = false;
		this.attdely = 0;
		this.exp = 0;
		this.fightlevel = 0;
	}
	public int getWave() {
		return wave;
	}
	public void setMaxhp(int maxhp) {
		this.maxhp = maxhp;
	}
	public int getMaxhp() {
		return maxhp;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public int getSpeed() {
		return speed;
	}
	public void setAttpos(int attpos) {
		this.attpos = attpos;
	}
	public int getAttpos() {
		return attpos;
	}
	public void setAttpower(int attpower) {
		this.attpower = attpower;
	}
	public int getAttpower() {
		return attpower;
	}
	public void setbLong(boolean bLong) {
		this.bLong = bLong;
	}
	public boolean isbLong() {
		return bLong;
	}
	public void setAttdely(int attdely) {
		this.attdely = attdely;
	}
	public int getAttdely() {
		return attdely;
	}
	public void setExp(int exp) {
		this.exp = exp;
	}
	public int getExp() {
		return exp;
	}
	public void setFightlevel(int fightlevel) {
		this.fightlevel = fightlevel;
	}
	public int getFightlevel() {
		return fightlevel;
	}
	public void setKinds(int kinds) {
		this.kinds = kinds;
	}
	public int getKinds() {
		return kinds;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getRow() {
		return row;
	}
	public void setCol(int col) {
		this.col = col;
	}
	public int getCol() {
		return col;
	}
	public void setLv(int lv) {
		this.lv = lv;
	}
	public int getLv() {
		return lv;
	}
}
