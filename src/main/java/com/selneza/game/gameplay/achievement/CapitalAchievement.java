/*
 * Unlocks once the game total reaches 750000 or more; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class CapitalAchievement extends BaseAchievement {
  
  public CapitalAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    long minTotal = 750000;
    
    return game.getTotal() >= minTotal;
  }

  
}
