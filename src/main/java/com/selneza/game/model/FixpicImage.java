/*
 * Reads the id and filename columns of a database cursor's current row into a read-only value
 * holder.
 */
package com.selneza.game.model;

import android.database.Cursor;

public class FixpicImage {

	private int id;
	private String filename;

	public FixpicImage(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("id"));
		this.filename = cursor.getString(cursor.getColumnIndex("filename"));
	}

	public int getId() {
		return id;
	}

	public String getFilename() {
		return filename;
	}
}
