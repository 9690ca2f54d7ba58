package com.quatelor.com;

import android.graphics.Bitmap;

/** An enemy's shot at the player; it carries the damage it deals on arrival. */
public class enemyBullet extends bullet {
	private int damage;

	/**
	 * Same as bullet, plus the damage, which is fixed at creation and only read back.
	 */
	public enemyBullet(float px, float py, float degree, float speed, int kind, Bitmap bitmap,
			float tx, float ty, int damage) {
		super(px, py, degree, speed, kind, bitmap, tx, ty);
		this.damage = damage;
	}

	public int getDamage() {
		return damage;
	}
}
