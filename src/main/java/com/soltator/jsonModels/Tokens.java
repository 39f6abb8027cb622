package com.soltator.jsonModels;

import java.io.Serializable;

/**
 * Tokens of a purchase order, by the status they move the order to (sent with the status update).
 */
public class Tokens implements Serializable {

    public String Cancelled;

    public String Confirmed;
}
