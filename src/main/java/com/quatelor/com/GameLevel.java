/*
 * Tracks campaign level and wave progress and turns per-wave enemy entries into spawned enemies.
 * getWaveEnemy clears wavaDatas, resets the wave to 1 and parses the level's XML asset with
 * levelHandler, which is handed this object. nextWave then spawns each entry tagged with the
 * current wave into view.enemy and advances the counter. nextLevel bumps the level and zeroes the
 * wave, so getWaveEnemy must run before the next nextWave.
 */
package com.quatelor.com;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mEngine.LogShow;
import mEngine.MathFP;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GameLevel {

	private int maxWave;
	private int level;
	private int wave;

	public gameView view;
	private int wavaStartTime;
	private int levelStartTime;
	private int maxLevel = 3;
	private ArrayList<wavaData> wavaDatas;
	int eliteNum = 0;

	SAXParserFactory factory = SAXParserFactory.newInstance();

	public GameLevel(gameView v) {
		setView(v);
		setWave(1);
		setLevel(1);

		setWavaDatas(new ArrayList<wavaData>());
	}

	public void getWaveEnemy() {
		SAXParser saxParser;
		try {
			factory.setNamespaceAware(true);
			saxParser = factory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(new levelHandler(this));
			// In challenge mode the level counter is overwritten with a random pick, so the asset
			// file no longer follows campaign order.
			if (gameLogic.gameMode == gameLogic.CHALLENGE)
				level = MathFP.getRandom(1, 15);
			wavaDatas.clear();
			setWave(1);

			LogShow.d("等级：" + level + " 波次：" + wave);
			InputStream inputStream = defendActivity.assetsAssetManager
					.open("level/lev" + level + ".xml");
			// Try-with-resources on the existing stream closes it after parsing, even when parse
			// throws.
			try (inputStream) {
				xmlReader.parse(new InputSource(inputStream));
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置关卡等级
	 * 
	 * @param level
	 *            等级
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * 设置波次
	 * 
	 * @param wave
	 *            当前波次
	 */
	public void setWave(int wave) {
		this.wave = wave;
	}

	/**
	 * 载入下一次进攻
	 * 
	 * @return 是否还有下一波
	 */
	public boolean nextWave() {

		// Waves run up to maxWave inclusive: with maxWave 3, calls spawn waves 1, 2 and 3, and the
		// fourth call returns false.
		if (wave > maxWave)
			return false;
		else {
			System.out.println("下一波=" + maxWave + "wave =" + wave);
			eliteNum = 0;
			for (int i = 0; i < wavaDatas.size(); i++) {
				if (wavaDatas.get(i).getWave() == wave) {
					// Each column pushes the spawn 100 further past the right screen edge, e.g.
					// col 2 gives LCD_WIDTH + 200.
					int posx = gameLogic.LCD_WIDTH
							+ wavaDatas.get(i).getCol() * 100;
					// Row 1 sits at y 100 and rows are a quarter of (LCD_HEIGHT - 250) apart; with
					// height 650, row 3 gives 100 + 2 * 400 / 4 = 300.
					int posy = 100 + (wavaDatas.get(i).getRow() - 1)
							* (gameLogic.LCD_HEIGHT - 250) / 4;
					Enemy e = new Enemy(
							getView().animationDatas.get(wavaDatas.get(i)
									.getKinds()), posx, posy, getView(),
							wavaDatas.get(i).getKinds());

					// Chance is per thousand: difficulty 0 gives 50 (5%), difficulty 2 gives 150
					// (15%).
					int eliteChance = 50 * gameLogic.gameChooseDifficulty + 50;
					if (MathFP.getRandom(1, 1000) <= eliteChance) {// 几率出精英
						// Caps elites per wave at difficulty + 1; eliteNum was reset above for
						// this wave.
						if (eliteNum < gameLogic.gameChooseDifficulty + 1) {
							e.setbElite(true);
							eliteNum++;
						}
					}

					int maxhp = wavaDatas.get(i).getMaxhp();
					// Elites get double the listed hit points.
					e.setMaxhp(maxhp * (e.isbElite() ? 2 : 1));
					e.setSpeed(wavaDatas.get(i).getSpeed());
					e.setAttpos(wavaDatas.get(i).getAttpos());
					e.setAttpower(wavaDatas.get(i).getAttpower());
					e.setbLong(wavaDatas.get(i).isbLong());
					e.setAttdely(wavaDatas.get(i).getAttdely());
					e.setExp(wavaDatas.get(i).getExp());
					e.setFightLevel(wavaDatas.get(i).getFightlevel());
					e.setLevel(wavaDatas.get(i).getLv());

					view.enemy.add(e);
				}
			}
			wave++;
		}
		return true;
	}

	/**
	 * 载入下一关
	 * 
	 * @return 是否还有下一关
	 */
	public boolean nextLevel() {
		if (level < maxLevel) {
			level++;
			wave = 0;
			return true;
		} else
			return false;
	}

	public int getWave() {
		return wave;
	}

	public void setLevelStartTime(int v) {
		this.levelStartTime = v;
	}

	public int getLevelStartTime() {
		return levelStartTime;
	}

	public void setWavaStartTime(int v) {
		this.wavaStartTime = v;
	}

	public int getWavaStartTime() {
		return wavaStartTime;
	}

	public void setView(gameView view) {
		this.view = view;
	}

	public gameView getView() {
		return view;
	}

	public void setMaxWave(int maxWave) {
		this.maxWave = maxWave;
	}

	public int getMaxWave() {
		return maxWave;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

	public void setWavaDatas(ArrayList<wavaData> wavaDatas) {
		this.wavaDatas = wavaDatas;
	}

	public ArrayList<wavaData> getWavaDatas() {
		return wavaDatas;
	}

}
