/*
 * Gives each achievement subclass its identity from its simple class name and uses that code for
 * two lookups: the localized "_name" and "_description" string resources, and a row in the
 * achievement table that marks it as already earned. The code field is assigned only in init, so
 * init must run before refresh or record use it. Subclasses supply lookup, which decides from a
 * game and level whether the achievement is reached; record then sets hit and writes the row that
 * a later init reads back.
 */
package com.selneza.game.gameplay.achievement.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selneza.game.application.MyApplication;
import com.selneza.game.database.DatabaseHelper;
import com.selneza.game.gameplay.game.Game;

public abstract class BaseAchievement {
    private String name;
    private String code;
    private String description;
    private boolean hit;


    public void init() {
        // For a subclass named TenAchievement the resource keys become TenAchievement_name and
        // TenAchievement_description, so each subclass needs both strings defined.
        code = getClass().getSimpleName();

        Context con = MyApplication.getAppContext();

        name = con.getResources().getString(con.getResources().getIdentifier(code + "_name", "string", con.getPackageName()));
        description = con.getResources().getString(con.getResources().getIdentifier(code + "_description", "string", con.getPackageName()));

        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.query(DatabaseHelper.TABLE_ACHIEVEMENT, null, " code = ? ", new String[]{code}, null, null, null);
        // Any matching row counts as earned, and no row leaves hit false.
        if (c.getCount() > 0) {
            hit = true;
        } else {
            hit = false;
        }
        c.close();
    }

    public void refresh() {
        //achievement will lookup string in current locale, so that if achievement was reached byu player in other locale he will still see its name in current
        Context con = MyApplication.getAppContext();

        name = con.getResources().getString(con.getResources().getIdentifier(code + "_name", "string", con.getPackageName()));
        description = con.getResources().getString(con.getResources().getIdentifier(code + "_description", "string", con.getPackageName()));
    }

    public void record() {
        hit = true;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("version", 1);

        db.insert(DatabaseHelper.TABLE_ACHIEVEMENT, null, values);
    }

    public abstract boolean lookup(Game game, int level);

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public boolean isHit() {
        return hit;
    }
}
