/*
 * Unlocks once the game's level number reaches 10 or more; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class TenAchievement extends BaseAchievement {
  public TenAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    int numberOfLevels = 10;
    
    return game.getLevelNumber() >= numberOfLevels;
  }  
}
