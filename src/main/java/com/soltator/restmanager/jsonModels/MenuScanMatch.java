package com.soltator.restmanager.jsonModels;

import java.io.Serializable;

public class MenuScanMatch implements Serializable {

}
