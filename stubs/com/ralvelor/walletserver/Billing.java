/*
 * Stand-in for the billing service that charges the wallet's user for a transit card or a top-up
 * (none can be had here). Like every billing stand-in it answers unpaid: each charge is refused,
 * unless code among the tests has set it to paid. Nothing in the program or its start sets it.
 */
package com.ralvelor.walletserver;

public final class Billing {

    /** False refuses every charge; only a test sets it (WalletTransitAddTest, through reflection). */
    private static boolean paid;

    private Billing() {
    }

    /** Charges the user for what the wallet server is about to grant; true when it is paid. */
    static boolean charge() {
        return paid;
    }
}
