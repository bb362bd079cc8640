package mytraining.com.mytraining.Payment_PayuMoney;

/**
 * The payment environment BaseApplication runs against.
 */
public enum AppEnvironment {
    /**
     * This is the only constant, so anything that picks its behaviour by environment always gets
     * the sandbox.
     */
    SANDBOX
}
