package com.soltator.jsonModels;

import java.io.Serializable;

public class BannerBase implements Serializable {

}
