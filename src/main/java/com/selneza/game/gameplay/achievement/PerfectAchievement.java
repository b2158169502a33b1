/*
 * Unlocks when the eighteen records from level down to level − 17 all have zero errors. A level
 * below 18 never unlocks it.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;
import com.selneza.game.gameplay.game.GameHistoryRecord;

public class PerfectAchievement extends BaseAchievement {
  
  public PerfectAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {
    
    int numberOfLevels = 18;

    if (level >= numberOfLevels) {
      
      // The check stops at the first record with an error; with level 18 the records 18 through 1
      // are examined.
      for (int i = 0; i < numberOfLevels; i++) {
        
        GameHistoryRecord record = game.getGameHistory().getRecord(level - i);
        
        if (record.getNumberOfErrors() > 0) {
          return false;
        }
      }
      
      return true;
      
    } else {
      return false;
    }
  }
  
}
