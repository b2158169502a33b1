/*
 * Copies the current cursor row into a read-only record of a rectangular region: its id and
 * filename, an image id, its top-left x and y, its width and height, and a type string. Each
 * column is looked up by name, so the row must contain all eight columns.
 */
package com.selneza.game.model;

import android.database.Cursor;

public class FixpicSlice {

	private int id;
	private String filename;
	private int image_id;
	private int top_left_x;
	private int top_left_y;
	private int width;
	private int height;
	
	private String type;

	public FixpicSlice(Cursor cursor) {
		this.id = cursor.getInt(cursor.getColumnIndex("id"));
		this.filename = cursor.getString(cursor.getColumnIndex("filename"));
		// Kept as a plain number; no FixpicImage object is looked up or held.
		this.image_id = cursor.getInt(cursor.getColumnIndex("image_id"));
		this.top_left_x = cursor.getInt(cursor.getColumnIndex("top_left_x"));
		this.top_left_y = cursor.getInt(cursor.getColumnIndex("top_left_y"));
		this.width = cursor.getInt(cursor.getColumnIndex("width"));
		this.height = cursor.getInt(cursor.getColumnIndex("height"));
		this.type = cursor.getString(cursor.getColumnIndex("type"));
	}

	public int getId() {
		return id;
	}

	public String getFilename() {
		return filename;
	}

	public int getImageId() {
		return image_id;
	}

	public int getX() {
		return top_left_x;
	}
	
	public int getY() {
		return top_left_y;
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

	public String getType() {
		return type;
	}

}
