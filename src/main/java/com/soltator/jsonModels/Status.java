package com.soltator.jsonModels;


/** State of a purchase order. */
public enum Status {
    Unknown,
    New,
    Confirmed,
    Cancelled,
    Awaiting_Payment_Auth
}
