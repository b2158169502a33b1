/*
 * Keeps a single, lazily built list of every achievement and checks it against the game.
 * investigate walks the list in order, asks each achievement not yet earned whether it is reached
 * for the given game and level, records each one that is, and keeps the name of the last for
 * getMessage. getList reloads every achievement's localized name and description before handing
 * the list out, so the strings follow the current locale.
 */
package com.selneza.game.gameplay.management;

import com.selneza.game.gameplay.achievement.CapitalAchievement;
import com.selneza.game.gameplay.achievement.CollectionAchievement;
import com.selneza.game.gameplay.achievement.EdgeAchievement;
import com.selneza.game.gameplay.achievement.FirstCosmicAchievement;
import com.selneza.game.gameplay.achievement.GoodStartAchievement;
import com.selneza.game.gameplay.achievement.HandAchievement;
import com.selneza.game.gameplay.achievement.HighAchievement;
import com.selneza.game.gameplay.achievement.LightningAchievement;
import com.selneza.game.gameplay.achievement.MillionaireAchievement;
import com.selneza.game.gameplay.achievement.PerfectAchievement;
import com.selneza.game.gameplay.achievement.SaveAchievement;
import com.selneza.game.gameplay.achievement.SprintAchievement;
import com.selneza.game.gameplay.achievement.TenAchievement;
import com.selneza.game.gameplay.achievement.TreasureAchievement;
import com.selneza.game.gameplay.achievement.base.BaseAchievement;
import com.selneza.game.gameplay.game.Game;

import java.util.ArrayList;

public class AchievementManager {
    public static AchievementManager instance;

    private ArrayList<BaseAchievement> list = new ArrayList<>();
    private String message;

    /**
     * Built on the first call; later calls return the same instance.
     */
    public static AchievementManager getInstance() {
        if (instance == null){
            instance = new AchievementManager();
        }

        return instance;
    }

    /**
     * List order is the check order in investigate, so when several achievements are reached in
     * one call, the later one here supplies the message.
     */
    private AchievementManager(){
        list.add(new TenAchievement());
        list.add(new HighAchievement());
        list.add(new CollectionAchievement());
        list.add(new LightningAchievement());

        list.add(new FirstCosmicAchievement());
        list.add(new HandAchievement());
        list.add(new SprintAchievement());
        list.add(new GoodStartAchievement());
        list.add(new SaveAchievement());
        list.add(new TreasureAchievement());
        list.add(new CapitalAchievement());
        list.add(new MillionaireAchievement());
        list.add(new EdgeAchievement());
        list.add(new PerfectAchievement());
    }

    public boolean investigate(Game game, int level) {
        boolean result = false;
        for (BaseAchievement a: list) {
            // Earned achievements are skipped and record sets hit, so each is recorded at most
            // once while this instance lives.
            if (!a.isHit()) {
                if (a.lookup(game, level)) {
                    a.record();

                    //the message keeps the name of the latest hit
                    result = true;
                    message = a.getName();
                }
            }
        }

        // message is only assigned on a hit, so after a false result getMessage still returns a
        // name from an earlier call, or null if there never was one.
        return result;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<BaseAchievement> getList() {
        for (BaseAchievement a: list) {
            a.refresh();
        }

        return list;
    }
}
