/*
 * Stand-in for the Gfan coupon payment service, which is not rebuilt here. It takes an order
 * and answers at once: unpaid, unless a test has called answerPaid(true).
 */
package gfan;

public final class GfanPay {

	public interface PayListener {
		void onPayResult(int payId, boolean paid);
	}

	private static boolean paid = false;

	/** For tests and tries only: the answer that the following orders get. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public static void pay(int payId, String name, String desc, int price, String orderId,
			PayListener listener) {
		listener.onPayResult(payId, paid);
	}
}
