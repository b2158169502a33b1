/*
 * Supplies image tiles for a grid of slices, with each tile's drawable looked up by the slice's
 * filename. Tile size and the grid's horizontal spacing are derived from the screen width.
 */
package com.selneza.game.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selneza.GuessThePic.R;
import com.selneza.game.model.FixpicSlice;

import java.util.ArrayList;

public class TaskVariantsAdapter extends BaseAdapter {
  
  private Context mContext;
  private ArrayList<FixpicSlice> items;
  private float scale;
  
  public TaskVariantsAdapter(Context context, float scaleFactor, ArrayList<FixpicSlice> itemsList) {
    scale = scaleFactor;
    mContext = context;
    items = itemsList;
  }
  
  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public FixpicSlice getItem(int position) {
    return items.get(position);
    
  }

  /**
   * Item ids are the slice ids, not the positions.
   */
  @Override
  public long getItemId(int position) {
    return items.get(position).getId();
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    ImageView imageView;

    if (convertView == null) {
      
      imageView = new ImageView(mContext);
      
      DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
      
      // The parent is cast to GridView, so this adapter only works inside a GridView; the spacing
      // is set on it each time a new tile is created.
      GridView grid = (GridView) parent;
      
      int horSpacing = (int) Math.round(metrics.widthPixels * 0.03);
      
      grid.setHorizontalSpacing(horSpacing);
      
      
      // The integer division happens before Math.floor. For example, at 1080 px the spacing is
      // round(32.4) = 32, the width is (1080 − 192) / 3 = 296, and the next line gives a height of
      // round(222.0) = 222.
      int columnWidth = (int) Math.floor((metrics.widthPixels - (horSpacing * 6) )/3);
      
      int columnHeight = (int) Math.round(columnWidth * 75.0 / 100.0);
      
      AbsListView.LayoutParams lp = new AbsListView.LayoutParams(columnWidth, columnHeight);
      
      imageView.setAdjustViewBounds(true);
      imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      imageView.setLayoutParams(lp);
      // The 2 px padding lets the variant_border background show as a frame around the image.
      imageView.setPadding(2,2,2,2);
      imageView.setBackgroundColor(mContext.getResources().getColor(R.color.variant_border));

    } else {
      imageView = (ImageView) convertView;
    }

    
    // The filename must name a drawable in this package, because getIdentifier returns 0 when
    // nothing matches.
    final int resId = mContext.getResources().getIdentifier(items.get(position).getFilename(), "drawable", mContext.getPackageName());
    
    imageView.setImageResource( resId );
        
    return imageView;
  }

}
