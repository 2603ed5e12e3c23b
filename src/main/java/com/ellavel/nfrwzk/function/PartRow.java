/*
 * Groups the parts that one child list row shows, one per checkbox slot.
 */
package com.ellavel.nfrwzk.function;

import java.util.List;

class PartRow {
	public List parts;

	PartRow(OfflineReadingActivity activity) {
	}
}
