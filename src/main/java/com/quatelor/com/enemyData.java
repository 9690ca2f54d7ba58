package com.quatelor.com;

import java.util.Scanner;

import mEngine.mActivity;

/**
 * The enemy table [kind][level-1][field], fields in levelHandler's order. res/raw/enemydata holds
 * its numbers as text, kind by kind, one level a line; it is read on first use.
 */
public class enemyData {
	public static int[][][] data = new int[10][25][8];

	static {
		// Needs mActivity.context, so first use must follow mActivity.onCreate. The file must hold
		// 10 x 25 x 8 = 2000 integers or nextInt throws.
		Scanner in = new Scanner(mActivity.context.getResources().openRawResource(R.raw.enemydata));
		for (int k = 0; k < data.length; k++)
			for (int l = 0; l < data[k].length; l++)
				for (int f = 0; f < data[k][l].length; f++)
					data[k][l][f] = in.nextInt();
		in.close();
	}
}
