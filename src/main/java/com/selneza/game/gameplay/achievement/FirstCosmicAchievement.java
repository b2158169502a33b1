/*
 * Unlocks once the game history counts at least 8 speed bonuses; the level argument is ignored.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

public class FirstCosmicAchievement extends BaseAchievement {
  public FirstCosmicAchievement() {
    super.init();
  }

  @Override
  public boolean lookup(Game game, int level) {
    
    int minSpeedBonusNumber = 8;
    
    return game.getGameHistory().getSpeedBonusNumber() >= minSpeedBonusNumber;
  } 
}
