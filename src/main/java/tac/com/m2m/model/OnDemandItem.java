/*
 * Values are set once in the constructor and only read afterwards; nothing checks them, so nulls
 * and any resource id pass through.
 */
package tac.com.m2m.model;

/**
 * One on-demand entry of the on-demand list: its name, subscription, type and a local logo.
 */
public class OnDemandItem {

	private String name;
	private String subscription;
	private String type;
	private int logoResId;

	public OnDemandItem(String name, String subscription, String type, int logoResId) {
		this.name = name;
		this.subscription = subscription;
		this.type = type;
		this.logoResId = logoResId;
	}

	public String getName() {
		return name;
	}

	public String getSubscription() {
		return subscription;
	}

	public String getType() {
		return type;
	}

	public int getLogoResId() {
		return logoResId;
	}
}
