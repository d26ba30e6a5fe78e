/*
 * Holds one shared instance carrying the payment outcome listener; callers check
 * isListenerRegistered before using getListener to report an outcome through the nested interface.
 */
package com.norvitro;

import com.norvitro.objects.TransactionDetails;

/**
 * Process-wide holder of the listener told about the outcome of a payment.
 */
public class Singleton {

    private static Singleton instance;
    private TransactionListener listener;

    /**
     * Synchronized so two threads calling at once cannot each create their own instance.
     */
    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    public boolean isListenerRegistered() {
        return listener != null;
    }

    public TransactionListener getListener() {
        return listener;
    }

    public interface TransactionListener {

        void onTransactionSuccess();

        void onTransactionSubmitted();

        void onTransactionFailed();

        void onTransactionCancelled();

        void onTransactionCompleted(TransactionDetails details);
    }
}
