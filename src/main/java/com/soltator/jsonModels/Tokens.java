package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * Tokens the server hands out with a purchase order; the cancel token authorises cancelling it.
 */
public class Tokens implements Serializable {

    public String Cancelled;
}
