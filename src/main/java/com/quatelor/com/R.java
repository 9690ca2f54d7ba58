package com.quatelor.com;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon_1 = 2130837504;
		public static final int icon_demo = 2130837505;
		public static final int market_logo = 2130837506;
		public static final int the9 = 2130837507;
	}

	public static final class id {
		public static final int ImageView01 = 2131099652;
		public static final int adcontainer = 2131099649;
		public static final int frameLayout1 = 2131099651;
		public static final int game = 2131099648;
		public static final int logic = 2131099650;
	}

	public static final class layout {
		public static final int banner = 2130903040;
		public static final int jnmo = 2130903041;
		public static final int main = 2130903042;
		public static final int score_poster = 2130903043;
	}

	public static final class raw {
		public static final int arrow_shot = 2130968576;
		public static final int bm = 2130968577;
		public static final int boom = 2130968578;
		public static final int crit = 2130968579;
		public static final int die = 2130968580;
		public static final int dizzy = 2130968581;
		public static final int enemydata = 2130968582;
		public static final int explode_hit = 2130968583;
		public static final int firelast = 2130968584;
		public static final int hit06 = 2130968585;
		public static final int hit1 = 2130968586;
		public static final int hit2 = 2130968587;
		public static final int hyperboom = 2130968588;
		public static final int ice = 2130968589;
		public static final int icebreak = 2130968590;
		public static final int jj = 2130968591;
		public static final int levelup = 2130968592;
		public static final int press = 2130968593;
		public static final int s012 = 2130968594;
		public static final int shoot = 2130968595;
		public static final int shoot2 = 2130968596;
		public static final int soil = 2130968597;
		public static final int starexplode = 2130968598;
		public static final int starmove = 2130968599;
		public static final int teach = 2130968600;
		public static final int thunder = 2130968601;
	}

	public static final class string {
		public static final int KINDS_BARBARIAN = 2131034129;
		public static final int KINDS_DRAGON_BLACK = 2131034124;
		public static final int KINDS_DRAGON_BLUE = 2131034126;
		public static final int KINDS_DRAGON_GLOD = 2131034125;
		public static final int KINDS_DRAGON_GREEN = 2131034123;
		public static final int KINDS_DRAGON_RED = 2131034122;
		public static final int KINDS_FROGMAN = 2131034128;
		public static final int KINDS_GELINBU = 2131034127;
		public static final int KINDS_SKELETON_F_BLUE = 2131034120;
		public static final int KINDS_SKELETON_F_GREEN = 2131034121;
		public static final int KINDS_SKELETON_F_RED = 2131034119;
		public static final int KINDS_SKELETON_Z = 2131034117;
		public static final int KINDS_SKELETON_Z_CRZ = 2131034118;
		public static final int app_name = 2131034113;
		public static final int ask_exit_cancel = 2131034116;
		public static final int ask_exit_ok = 2131034115;
		public static final int ask_exit_title = 2131034114;
		public static final int hello = 2131034112;
	}
}
