/*
 * Static helpers for degree-based trigonometry, point angles, distances, random ranges and digit
 * counts.
 */
package mEngine;

import java.util.Random;

/** 角度单位为度，y 轴向下 */
public class MathFP {
	private static final Random random = new Random();

	public static int cos(int degree, int r) {
		return (int) Math.round(r * Math.cos(Math.toRadians(degree)));
	}

	public static int sin(int degree, int r) {
		return (int) Math.round(r * Math.sin(Math.toRadians(degree)));
	}

	public static float cos(float degree, float r) {
		return (float) (r * Math.cos(Math.toRadians(degree)));
	}

	public static float sin(float degree, float r) {
		return (float) (r * Math.sin(Math.toRadians(degree)));
	}

	/** 点1指向点2的角度 0..359 */
	public static int angle(int x1, int y1, int x2, int y2) {
		int d = (int) Math.round(Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)));
		// atan2 gives -180..180, and adding 360 then taking the remainder maps, for example, -90
		// to 270.
		return (d + 360) % 360;
	}

	/** 两点距离 */
	public static int sqrtValue(int x1, int y1, int x2, int y2) {
		return (int) Math.round(Math.hypot(x2 - x1, y2 - y1));
	}

	/** min..max，含两端 */
	public static int getRandom(int min, int max) {
		// getRandom(2, 5) draws nextInt(4) and returns 2, 3, 4 or 5.
		return min + random.nextInt(max - min + 1);
	}

	/** 十进制位数 */
	public static int getNumLenth(int n) {
		// abs keeps the minus sign out of the count, so -42 has 2 digits.
		return String.valueOf(Math.abs(n)).length();
	}
}
