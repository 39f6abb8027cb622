package com.soltator.jsonModels;

import java.io.Serializable;

public class IxdaTixItem implements Serializable {

}
