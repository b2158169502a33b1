/*
 * Unlocks once the game history's speed-bonus queue reaches 4 or more; the level argument is
 * ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class LightningAchievement extends BaseAchievement {
  public LightningAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {
    
    int minQueue = 4;  
    
    return game.getGameHistory().getSpeedBonusQueue() >= minQueue;
  } 
}
