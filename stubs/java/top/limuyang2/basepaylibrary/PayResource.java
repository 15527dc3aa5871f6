/*
 * Stand-in for FastPay's PayResource (limuyang2, not served): a payment's state, never produced here.
 */
package top.limuyang2.basepaylibrary;

public class PayResource {
}
