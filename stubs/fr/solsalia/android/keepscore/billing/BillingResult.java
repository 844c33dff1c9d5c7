/*
 * Pairs a response code with its message; every code other than RESPONSE_OK counts as failure.
 */
package fr.solsalia.android.keepscore.billing;

/**
 * Stand-in for the billing client's result: a response code (0 is success) and its message.
 */
public class BillingResult {

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (" + response + ")";
    }
}
