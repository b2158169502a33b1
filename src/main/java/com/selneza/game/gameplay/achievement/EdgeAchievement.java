/*
 * Unlocks when each of the last five levels, from record level down to level − 4, finished no more
 * than one second before its planned duration ran out.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;
import com.selneza.game.gameplay.game.GameHistoryRecord;

public class EdgeAchievement extends BaseAchievement {
  public EdgeAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {
    
    int numberOfLevels = 5;
    int numberOfMilliSeconds = 1000;
    
    if (level >= numberOfLevels) {
      
      for (int i = 0; i < numberOfLevels; i++) {
        
        GameHistoryRecord record = game.getGameHistory().getRecord(level - i);
        
        // For example, planned 10000, started 0 and finished 9200 leaves 800 ms and passes;
        // finishing at 8500 leaves 1500 and fails. Overrunning gives a negative value, which also
        // passes.
        final long diff = record.getFinishedAtMs() - record.getStartedAtMs();
        final long timeBeforeDeadline = record.getPlannedDurationMs() - diff;
      
        if (timeBeforeDeadline > numberOfMilliSeconds) {
          
          return false;
        }
      }
      
      return true;
      
    } else {
      return false;
    }
  }
}
