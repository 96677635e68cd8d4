/*
 * Fragment for the statistics page. It builds an intent that carries the page URL and flags, turns
 * it into the model through WebloaderAction, and then lets EJSFragment set itself up.
 */
package com.quaralia.zb.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaralia.mobileoa.utils.MOABaseInfo;
import com.quaralia.webloader.action.WebloaderAction;
import com.quaralia.webloader.view.EJSFragment;

public class ZB_TJCXFtagment extends EJSFragment {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		getNbBar().nbBack.setVisibility(View.GONE);
		Intent intent = new Intent();
		intent.putExtra("PAGE_URL",
				MOABaseInfo.getPageUrl() + "/html/centralClient/statisticalSurvey/bidding_statisticalSurvey.html");
		Class c = null;
		try {
			c = Class.forName(getActivity().getLocalClassName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		intent.setClass(getActivity(), c);
		intent.putExtra("viewtitle", "ssss");
		intent.putExtra("hrefEnable", true);
		// The model is assigned before the superclass call, so it is already in place when that
		// setup runs.
		model = WebloaderAction.getEJSModel(intent);
		super.onActivityCreated(savedInstanceState);
	}
}
