/*
 * Unlocks once the game total reaches 500000 or more; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class TreasureAchievement extends BaseAchievement {
  public TreasureAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {
    
    long minTotal = 500000;

    return game.getTotal() >= minTotal;
  } 
}
