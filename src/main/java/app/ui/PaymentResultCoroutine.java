package app.ui;

/**
 * Implemented by the Application of an app that uses the SDK: the scanner asks it what to do when
 * the trial licence is no longer valid.
 */
public interface PaymentResultCoroutine {
    /**
     * Tells the user that the trial licence is invalid.
     *
     * @return true if the scanner stays open, false if it closes
     */
    boolean showInvalidTrialLicenceOnOpen();
}
