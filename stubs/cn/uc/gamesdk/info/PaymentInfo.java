// Stand-in for the UC game SDK (an outside sign-in and payment service): only what the game calls.
package cn.uc.gamesdk.info;

/** A payment request given to pay. The stand-in only keeps it. */
public class PaymentInfo {
	private boolean allowContinuousPay;
	private String customInfo;

	public void setAllowContinuousPay(boolean allowContinuousPay) {
		this.allowContinuousPay = allowContinuousPay;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}
}
