package com.soltator.jsonModels;

import java.io.Serializable;

public class WineStyleFriendsRankings implements Serializable {

}
