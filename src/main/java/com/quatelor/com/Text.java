/*
 * Holds static help and about strings for the game's text screens.
 */
package com.quatelor.com;

/** 
 * 游戏描述，关于游戏的描述。
 * 包含关于游戏的说明，玩法等
 */
public class Text {
	public static String HELPTEXT = "游戏方法：\n滑动屏幕来释放箭矢攻击敌人，升级后有5点属性可以到属性界面分配也可以使用宝石学习技能来提高战斗力，学习了属性箭以后可以通过点游戏界面左上角的的属性字来切换箭矢属性。";
	public static String ABOUTTEXT = "谢谢使用！！";
}
