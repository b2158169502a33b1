/*
 * Unlocks when twelve levels are finished within 50 seconds, measured from the start of one record
 * to the finish of another.
 */
package com.selneza.game.gameplay.achievement;

import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;
import com.selneza.game.gameplay.game.GameHistoryRecord;

public class SprintAchievement extends BaseAchievement {
  
  public SprintAchievement() {
    super.init();
  }
  
  @Override
  public boolean lookup(Game game, int level) {

    int numberOfLevels = 12;
    int numberOfMilliSeconds = 50000;

    if (level >= numberOfLevels) {
      
      GameHistoryRecord finishRecord = game.getGameHistory().getRecord(level);
      // The start record is indexed from game.getLevelNumber(), not from level. When both are 12,
      // it spans records 1 to 12; for example, a start of 10000 and a finish of 58000 give 48000 ≤
      // 50000, which passes.
      GameHistoryRecord startRecord = game.getGameHistory().getRecord(game.getLevelNumber() - 11);
      
      // A finish time of 0 means the current level is not finished yet, so the check fails.
      if (finishRecord.getFinishedAtMs() != 0) {
        
        final long diff = finishRecord.getFinishedAtMs() -  startRecord.getStartedAtMs();
         
        
        if (diff <= numberOfMilliSeconds) {
          return true;
        } else {
          return false;
        }
         
      } else {
        return false;
      }
      
    } else {
      return false;
    }
  }
}
