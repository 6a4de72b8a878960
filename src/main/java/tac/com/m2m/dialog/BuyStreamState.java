/*
 * The two views of the buy-stream dialog; BuyStreamActionClickListener reports false only for
 * THANK_FOR_PURCHASE.
 */
package tac.com.m2m.dialog;

enum BuyStreamState {

    PURCHASE,
    THANK_FOR_PURCHASE
}
