package com.soltator.jsonModels;

import java.io.Serializable;

public class DiscoverSection implements Serializable {

}
