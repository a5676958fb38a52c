/*
 * ArrayAdapter over a new, empty list. It binds item text to android.R.id.text1 inside the given
 * layout and reports each item's ID as its position.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

final class StableArrayAdapter extends ArrayAdapter {

	  public StableArrayAdapter(Context context, int textViewResourceId) {
	    super(context, textViewResourceId, android.R.id.text1, new java.util.ArrayList());
	  }

	  @Override
	  public final boolean hasStableIds() {
	    return true;
	  }


	  @Override
	  public final long getItemId(int position) {
	    // The ID is the position, so after a reorder an ID belongs to the slot, not the item.
	    return position;
	  }

	}
