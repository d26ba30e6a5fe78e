package com.norvitro.objects;

/**
 * What a completed transaction reports to a registered Singleton listener.
 */
public class TransactionDetails {
}
