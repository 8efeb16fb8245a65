/*
 * Shows a confirmation dialog for the route given to setRoute, with both cities as its message.
 * The positive button opens WebViewActivity on a flight booking search address built from the two
 * airports' IATA codes. setRoute must be called before the dialog is shown, because onCreateDialog
 * reads the route directly.
 */
package de.lorvovo.flightplan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import de.lorvovo.flightplan.model.Route;

import java.util.Locale;

/**
 * Offers to book the route; choosing that opens a flight booking search for its airports.
 */
public class BookingDialogFragment extends DialogFragment {
	private Route route;

	public void setRoute(Route route) {
		this.route = route;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.bookingTitle)
				.setMessage(route.getOrigin().getCity() + " - " + route.getDestination().getCity())
				.setPositiveButton(R.string.bookingBook, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(getActivity(), WebViewActivity.class);
						// The codes are lower-cased with Locale.ROOT so the path does not depend
						// on the device language; FRA and JFK give the path segments fra/jfk/.
						intent.putExtra("url", "https://www.skyscanner.net/transport/flights/"
								+ route.getOrigin().getIata().toLowerCase(Locale.ROOT) + "/"
								+ route.getDestination().getIata().toLowerCase(Locale.ROOT) + "/");
						startActivity(intent);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
