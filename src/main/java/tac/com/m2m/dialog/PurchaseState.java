/*
 * States of the purchase dialog: offering the channel, then thanking after a successful purchase.
 */
package tac.com.m2m.dialog;

enum PurchaseState {
    PURCHASE,
    THANK_FOR_PURCHASE
}
