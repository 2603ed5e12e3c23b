/*
 * Inflates the footer layout through LayoutIds and looks up its views through ViewIds, so any
 * number in those classes that no longer matches the resources built for the app fails here.
 */
package com.ellavel;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers in the *Ids classes reach the resources that aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

	@Test
	public void inflatedLayoutViewIsFoundByItsViewIdsNumber() {
		View footer = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.footer, null);
		assertTrue(footer.findViewById(ViewIds.footer_text) instanceof TextView);
		// The info id is on the layout's root, so findViewById returns the inflated view itself.
		assertTrue(footer.findViewById(ViewIds.info) == footer);
	}
}
