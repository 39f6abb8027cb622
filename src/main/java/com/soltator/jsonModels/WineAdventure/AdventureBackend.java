package com.soltator.jsonModels.WineAdventure;

import java.io.Serializable;

public class AdventureBackend implements Serializable {

}
