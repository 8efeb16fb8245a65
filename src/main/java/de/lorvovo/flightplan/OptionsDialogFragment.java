/*
 * Shows the options list from resources and starts the screen at the same position in SCREENS when
 * an item is picked.
 */
package de.lorvovo.flightplan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * The settings menu of every screen: FAQ, Feedback and Impressum.
 */
public class OptionsDialogFragment extends DialogFragment {
	/**
	 * Indexed by the tapped item's position, so its order must match the entries of
	 * R.array.options. A longer resource array would index past the end.
	 */
	private static final Class<?>[] SCREENS = {FAQActivity.class, FeedbackActivity.class, ImpressumActivity.class};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setItems(R.array.options, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(getActivity(), SCREENS[which]));
					}
				})
				.create();
	}
}
