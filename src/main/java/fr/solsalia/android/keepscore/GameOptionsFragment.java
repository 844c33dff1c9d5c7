/*
 * Shows a spinner for picking the game type and a button that toggles an options panel, which
 * applies only to rule 0. The panel's views are package-visible so GameOptionsClickListener can
 * fill them and wire their listeners. Picking a type goes through GameTypeSelectedListener, which
 * calls updateOptionsVisibility. collapsePanel animates the panel closed, and it is used both by
 * the toggle and when the rule changes away from 0.
 */
package fr.solsalia.android.keepscore;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

public class GameOptionsFragment extends Fragment {

	private Spinner typeSpinner;
	private ImageView optionsButton;
	Spinner buttonSetSpinner;
	/**
	 * Options panel; the GONE state counts as closed in both GameOptionsClickListener and
	 * collapsePanel.
	 */
	View settingsPanel;
	/**
	 * Label beside the order switch, set to the ascending or descending text.
	 */
	TextView orderValue;
	Switch orderSwitch;
	/**
	 * Label beside the total-column switch, set to the yes or no text.
	 */
	TextView colTotalValue;
	Switch colTotalSwitch;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_gametype, container, false);
		typeSpinner = (Spinner) view.findViewById(R.id.spinner);
		settingsPanel = view.findViewById(R.id.layoutUniversal);
		orderValue = (TextView) view.findViewById(R.id.tvOrderValue);
		orderSwitch = (Switch) view.findViewById(R.id.switchOrder);
		colTotalValue = (TextView) view.findViewById(R.id.tvColTotalValue);
		colTotalSwitch = (Switch) view.findViewById(R.id.switchColTotal);
		buttonSetSpinner = (Spinner) view.findViewById(R.id.spinnerButtonSet);
		optionsButton = (ImageView) view.findViewById(R.id.btnGameOptions);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Rebinding on each start makes the spinner and button match the current game.
		populate();
	}

	public void populate() {
		// Bind spinner for game type
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				getActivity(), R.array.gameTypes, R.layout.item_gametype);
		adapter.setDropDownViewResource(R.layout.item_gametype_dd);
		typeSpinner.setAdapter(adapter);
		// The spinner position equals the rule id, so the order of gameTypes must match the ids.
		typeSpinner.setSelection(getGame().getRuleId());
		typeSpinner.setOnItemSelectedListener(new GameTypeSelectedListener(this));

		// Wire button to toggle the game options panel
		optionsButton.setOnClickListener(new GameOptionsClickListener(this));
	}

	/**
	 * Shows the options button only for rule 0; for any other rule it hides the button and
	 * collapses the panel if it is open.
	 */
	final void updateOptionsVisibility() {
		if (getGame().getRuleId() == 0) {
			optionsButton.setVisibility(View.VISIBLE);
		}
		else {
			// Hide for all game types except the universal one
			optionsButton.setVisibility(View.GONE);
			// Collapse the options if it is currently shown and not applicable
			collapsePanel();
		}
	}

	final Game getGame() {
		return ((GameActivity) getActivity()).getGame();
	}

	public void collapsePanel() {
		// Does nothing when the panel is already GONE; otherwise it hands the current measured
		// height to CollapseAnimation and runs it for 400 ms.
		final View v = settingsPanel;
		if (v.getVisibility() != View.GONE) {
			int initialHeight = v.getMeasuredHeight();

			Animation a = new CollapseAnimation(this, v, initialHeight);
			a.setDuration(400);
			v.startAnimation(a);
		}
	}
}
