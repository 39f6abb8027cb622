// Stands in for Firebase A/B Testing's error (com.google.firebase:firebase-abt), which no registry here serves.
package com.google.firebase.abt;

public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }
}
