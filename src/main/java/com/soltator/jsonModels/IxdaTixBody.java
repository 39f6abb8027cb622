package com.soltator.jsonModels;

import java.io.Serializable;

public class IxdaTixBody implements Serializable {

}
