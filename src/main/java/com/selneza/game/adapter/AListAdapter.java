/*
 * Feeds a list of achievements to a list view, one row per item, with each row showing the name
 * and description. Unlocked items get light-yellow text, and locked ones get grey text plus a lock
 * icon.
 */
package com.selneza.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selneza.GuessThePic.R;
import com.selneza.game.gameplay.achievement.base.BaseAchievement;

import java.util.ArrayList;

public class AListAdapter extends BaseAdapter {

  ArrayList<BaseAchievement> items;
  LayoutInflater inflater;
  Context context;
  
  /**
   * The list is taken as a raw ArrayList and read back as BaseAchievement, so every element must
   * be one.
   */
  public AListAdapter(Context ctx, ArrayList itemsList) {
    context = ctx;
    items = itemsList;
    inflater =  (LayoutInflater)ctx.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  
  @Override
  public boolean isEnabled(int position) {
      // Every row reports itself disabled, so rows cannot be selected or clicked.
      return false;
  }
  

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
  
    View view = convertView;
    
    // Recycled rows are reused as they are; only a missing view is inflated.
    if (view == null) {
      view = inflater.inflate(R.layout.a_list_item, parent, false);
    }
    
    
    BaseAchievement ach = (BaseAchievement) getItem(position);
    TextView aTitle = (TextView) view.findViewById(R.id.aName);
    aTitle.setText(ach.getName());
    TextView aDesc = (TextView) view.findViewById(R.id.aDesc);
    aDesc.setText(ach.getDescription());
    
    ImageView unlocked = (ImageView) view.findViewById(R.id.unlocked);
    
    // Both branches set the colours and the lock icon's visibility, because a recycled row still
    // carries the look of the achievement it showed before.
    if (ach.isHit()) {
      aTitle.setTextColor(context.getResources().getColor(R.color.lightyellow));
      aDesc.setTextColor(context.getResources().getColor(R.color.lightyellow));
      
      unlocked.setVisibility(View.INVISIBLE);
    
    } else {
      aTitle.setTextColor(context.getResources().getColor(R.color.medgrey));
      aDesc.setTextColor(context.getResources().getColor(R.color.medgrey));
      
      unlocked.setImageResource(android.R.drawable.ic_lock_lock);
      unlocked.setVisibility(View.VISIBLE);
    }
    
    return view;
    
  }
  
  

}
