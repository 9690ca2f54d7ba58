/*
 * Fills a GameLevel from level XML through SAX callbacks. The levels element sets the start time
 * and the wave count. Each waves element stores its id in the wave field. Each enemy element
 * builds a wavaData from the enemyData table row picked by enemy kind and level, tagged with the
 * current wave, and endElement appends it to the level's list. Because the wave id is carried over
 * in a field, an enemy is tagged with the id of the last waves start tag read before it.
 */
package com.quatelor.com;

import android.util.Log;

import mEngine.LogShow;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class levelHandler extends DefaultHandler {
	private GameLevel gameLevel;
	private  wavaData wData;
	public String preTag;
	public levelHandler(){
		
	}
	public levelHandler(GameLevel gameLevel){
		this.gameLevel=gameLevel;
		this.wData=new wavaData();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Holds the current element name until its end tag clears it.
		preTag= localName;
		LogShow.d("LocaName = "+localName);
		if("levels".equals(localName)){
			gameLevel.setLevelStartTime(Integer.parseInt(attributes.getValue("startTime")));
			gameLevel.setMaxWave(Integer.parseInt(attributes.getValue("maxWaves")));
		}else if("waves".equals(localName)){
			
			LogShow.d("gameLevel.getWave()="+gameLevel.getWave());
			LogShow.d("Integer.parseInt(attributes.getValue())= "+Integer.parseInt(attributes.getValue("id")));
			setWave(Integer.parseInt(attributes.getValue("id")));
			
		}else if ("enemy".equals(localName)){
	LogShow.d("他们相等了？");
			
int kinds = Integer.parseInt(attributes.getValue("kinds"));
		int row 		=	Integer.parseInt(attributes.getValue("row"));
	int col 			= Integer.parseInt(attributes.getValue("col"));
	
	int maxhp		;
		int speed ;
		int attpos;
		int attpower;
		boolean isLong;
		int attdely;
		int exp;
		int fightlevel;
		int lv;
		// In challenge mode the XML level attribute is ignored, and the level is the current
		// player's level plus one. At level 25 the hp is raised by 20% per challengeLevel, e.g.
		// challengeLevel 3 gives ×1.6.
		if(gameLogic.gameMode == gameLogic.CHALLENGE)
		{
			lv = gameLevel.view.player[gameLevel.view.playerIndex].getLevel()+1;
			System.out.println("Lv============"+lv);
			if(lv==25)
			{
				
				maxhp = (int) (enemyData.data[kinds][lv-1][MAXHP]*(1+gameView.challengeLevel*20.0f/100.0f));
			}else
			{
				maxhp = enemyData.data[kinds][lv-1][MAXHP];
			}
			
		}
		else 
		{
			// Levels are 1-based, hence lv-1 as the table index.
			lv = Integer.parseInt(attributes.getValue("level"));
			maxhp = enemyData.data[kinds][lv-1][MAXHP];
		}	
			speed = enemyData.data[kinds][lv-1][SPEED];
			attpos=enemyData.data[kinds][lv-1][ATTPOS];
			attpower =enemyData.data[kinds][lv-1][ATTPOWER];
			isLong = enemyData.data[kinds][lv-1][BLONG]==1;
			attdely=enemyData.data[kinds][lv-1][ATTDELY];
			exp=enemyData.data[kinds][lv-1][EXP];
			fightlevel=enemyData.data[kinds][lv-1][FIGHTLEVEL];

			// endElement sets wData to null after each enemy, so a new object is created here for
			// the next one.
			if(wData==null){
				wData=new wavaData();
			}		
			wData.setWave(getWave());
	
			wData.setKinds(kinds);;
			wData.setRow(row);
			wData.setCol(col);		
			wData.setLv(lv);
			wData.setMaxhp(maxhp);
			wData.setSpeed(speed);
			wData.setAttpos(attpos);
			wData.setAttpower(attpower);
			wData.setbLong(isLong);
			wData.setAttdely(attdely);
		wData.setExp(exp);
		wData.setFightlevel(fightlevel);					
		}
		
		
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		preTag="";
		if("enemy".equals(localName)){		
			// Stores the object filled in startElement. Nulling it afterwards keeps the next enemy
			// from overwriting the entry already stored.
			gameLevel.getWavaDatas().add(wData);
			wData = null;
			LogShow.d( "加入");
		}
		if("waves".equals(localName)){
			LogShow.d( "不相等了");
		}
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		Log.i("XML:", "文档开始");
		super.startDocument();
	}

	@Override
	public void endDocument() throws SAXException {
		Log.i("XML:", "文档结束");
		super.endDocument();
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
	}

	
	public void setWave(int wave) {
		this.wave = wave;
	}

	public int getWave() {
		return wave;
	}

	private int wave;
	/**
	 * Column indices into each enemyData.data[kinds][lv-1] row.
	 */
	int MAXHP=0;
	int SPEED = 1;
	int ATTPOS = 2;
	int ATTPOWER = 3;
	int BLONG = 4;
	int ATTDELY = 5;
	int EXP =6;
	int FIGHTLEVEL =7;
	private Enemy enemy;
	
}
