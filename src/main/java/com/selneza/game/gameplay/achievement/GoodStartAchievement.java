/*
 * Unlocks once the game total reaches 100000 or more; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class GoodStartAchievement extends BaseAchievement {
  public GoodStartAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    long minTotal = 100000;  
    
    return game.getTotal() >= minTotal;
  } 
}
