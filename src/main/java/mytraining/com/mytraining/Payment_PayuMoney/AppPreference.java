package mytraining.com.mytraining.Payment_PayuMoney;

/**
 * Holder of the payment screens' preferences. The screens create one, but read and write
 * nothing through it, so it has no members.
 */
public class AppPreference {
}
