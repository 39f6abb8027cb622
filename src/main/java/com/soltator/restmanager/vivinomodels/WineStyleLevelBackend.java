package com.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class WineStyleLevelBackend implements Serializable {

}
