package tac.com.m2m.view;

/**
 * Dias a partir da data atual
 */
public enum DayOffset {
	/**
	 * Ordinals 0 to 3 follow day order, from today to three days ahead.
	 */
	TODAY, TOMORROW, AFTER_TOMORROW, AFTER_AFTER_TOMORROW
}
