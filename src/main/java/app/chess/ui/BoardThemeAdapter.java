/*
 * Supplies four board-theme drawables to a list or grid, one ImageView per position, stretched
 * with FIT_XY to fill its cell. The constructor also logs a random countdown through Log.e, using
 * two mutually recursive helpers that never touch the adapter's data.
 */
package app.chess.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cymevia.ChessKingMasterChinese.R;

public final class BoardThemeAdapter extends BaseAdapter {
 
	private Context context;
	private int[] themeDrawables;

	public BoardThemeAdapter(Context c) {
		themeDrawables = new int[]

		{ R.drawable.chonban_banmacdinh, R.drawable.chonban_ban1,
				R.drawable.chonban_ban2, R.drawable.chonban_ban3 };

		context = c;
		// Math.random()*10 truncates to 0..9. For 9, levels 8, 7 and 6 lead to logStepsLong(5),
		// which logs 0 through 5; this method then logs 6, 7, 8 and 9.
		int maxRecursion = (int) (Math.random() * 10);
		if (maxRecursion > 0) {
			int level1 = maxRecursion - 1;
			if (level1 > 0) {
				int level2 = level1 - 1;
				if (level2 > 0) {
					int level3 = level2 - 1;
					if (level3 > 0) {
						logStepsLong(level3 - 1);
					}
					Log.e("1515", String.valueOf(level3));
				}
				Log.e("1494", String.valueOf(level2));
			}
			Log.e("1520", String.valueOf(level1));
		}
		Log.e("1545", String.valueOf(maxRecursion));
	}
 
	@Override
	public final int getCount() {
		return themeDrawables.length;
	}
 
	@Override
	public final Object getItem(int position) {
		// The item is just its position; getView maps it to a drawable.
		return position;
	}
 
	@Override
	public final long getItemId(int position) {
		return position;
	}
 
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call, and a position outside 0..3 throws
		// ArrayIndexOutOfBoundsException.
		ImageView imgView = new ImageView(this.context);
		imgView.setImageResource(this.themeDrawables[position]);
		imgView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imgView;
	}

	// Logs a short countdown, handing deeper steps to logStepsLong.
	private void logSteps(int maxRecursion)
	{
	    if(maxRecursion > 0) {
	    	int level1 = maxRecursion - 1;
	    	if(level1 > 0) {
	    		// The recursion always ends, because logSteps passes n-2 and logStepsLong passes
	    		// n-6, and neither recurses below 2 or 6.
	    		logStepsLong(level1 - 1);
	    	}
	    	Log.e("1515",String.valueOf(level1));
	    }
	    Log.e("1494",String.valueOf(maxRecursion));
	}

	// Logs a longer countdown, handing deeper steps back to logSteps.
	private void logStepsLong(int maxRecursion)
	{
	    if(maxRecursion > 0) {
	    	int level1 = maxRecursion - 1;
	    	if(level1 > 0) {
	    		int level2 = level1 - 1;
	    		if(level2 > 0) {
	    			int level3 = level2 - 1;
	    			if(level3 > 0) {
	    				int level4 = level3 - 1;
	    				if(level4 > 0) {
	    					int level5 = level4 - 1;
	    					if(level5 > 0) {
	    						logSteps(level5 - 1);
	    					}
	    					Log.e("1497",String.valueOf(level5));
	    				}
	    				Log.e("1495",String.valueOf(level4));
	    			}
	    			Log.e("1511",String.valueOf(level3));
	    		}
	    		Log.e("1509",String.valueOf(level2));
	    	}
	    	Log.e("1532",String.valueOf(level1));
	    }
	    Log.e("1500",String.valueOf(maxRecursion));
	}
	
}
