/*
 * Unlocks once the game's level number reaches 20 or more; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class HighAchievement extends BaseAchievement {
  public HighAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    int minLevelNumber = 20;  
    
    return game.getLevelNumber() >= minLevelNumber;
  } 
}
