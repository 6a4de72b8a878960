package tac.com.m2m.fragment;

/**
 * PurchaseActionClickListener reports false only in THANK_FOR_PURCHASE.
 */
enum PurchaseState {
    PURCHASE,
    THANK_FOR_PURCHASE
}
