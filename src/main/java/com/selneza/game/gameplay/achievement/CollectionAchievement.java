/*
 * Unlocks once the game's level number reaches 30 or more; the level argument plays no part.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class CollectionAchievement extends BaseAchievement {
  public CollectionAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    int minLevelNumber = 30;  
    
    return game.getLevelNumber() >= minLevelNumber;
  }  

  
}
